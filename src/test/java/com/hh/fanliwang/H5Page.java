package com.hh.fanliwang;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hh.fanliwang.server.AppTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays an H5 page for the app as the device's browser would. Robolectric's WebView runs no script, so this fetches
 * the page a WebView loaded from the stand-in backend (it serves the app's own H5 hosts by path) and makes each
 * bridge call of the page's script ({@code android.method('a', 1)}) on the interface the app added, from a thread
 * of its own, as the browser's bridge thread does.
 */
public final class H5Page {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern CALL = Pattern.compile("\\b(\\w+)\\.(\\w+)\\(([^()]*)\\)");
    private static final Pattern REFRESH = Pattern.compile("http-equiv=\"refresh\" content=\"\\d+;url=([^\"]*)\"");
    private static final Pattern ARG = Pattern.compile("\\s*('(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"|[^,]+?)\\s*(?:,|$)");

    private H5Page() {
    }

    /** The first shown WebView under root (X5's WebView holds a system one). */
    public static WebView find(View root) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page at this URL as the stand-in backend serves it: by its path and query, whatever the app's host. */
    public static String fetch(String url) throws IOException {
        URL given = new URL(url);
        String path = given.getPath().replaceFirst("^/", "") + (given.getQuery() == null ? "" : "?" + given.getQuery());
        try (InputStream in = new URL(AppTestRunner.SERVER.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The browser's load of the page the WebView was given last: its clients hear it start, reach 100% and finish. */
    public static void load(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        if (shadowOf(view).getWebChromeClient() != null) {
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
        AppDriver.idle(java.time.Duration.ofMillis(300));
    }

    /** Plays the scripts of the page the WebView loaded last; returns what each bridge call returned, in order. */
    public static List<Object> play(WebView view) throws Exception {
        List<Object> results = new ArrayList<>();
        Matcher script = SCRIPT.matcher(fetch(shadowOf(view).getLastLoadedUrl()));
        while (script.find()) {
            Matcher call = CALL.matcher(script.group(1));
            while (call.find()) {
                if (shadowOf(view).getJavascriptInterface(call.group(1)) != null) {
                    results.add(call(view, call.group(1), call.group(2), args(call.group(3))));
                }
            }
        }
        return results;
    }

    /** Taps the link of the loaded page that shows this text: the browser goes where it leads (see {@link #open}). */
    public static void tap(WebView view, String text) throws Exception {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(fetch(shadowOf(view).getLastLoadedUrl()));
        if (!link.find()) {
            throw new AssertionError("the page has no link " + text);
        }
        open(view, link.group(1).replace("&amp;", "&"));
    }

    /** Goes to url as the browser does: the app's WebViewClient may take it over, else the page loads and a refresh leads on. */
    public static void open(WebView view, String url) throws Exception {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client != null && client.shouldOverrideUrlLoading(view, url)) {
            return;
        }
        view.loadUrl(url);
        Matcher refresh = REFRESH.matcher(fetch(url));
        if (refresh.find()) {
            open(view, refresh.group(1).replace("&amp;", "&"));
        }
    }

    /** Makes one bridge call as a page does, on a thread of its own, while the app's main thread runs. */
    public static Object call(WebView view, String bridgeName, String method, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface(bridgeName);
        if (bridge == null) {
            throw new AssertionError("the page has no bridge " + bridgeName);
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], m.getParameterTypes()[i]);
                }
                m.setAccessible(true);
                FutureTask<Object> task = new FutureTask<>(() -> m.invoke(bridge, values));
                new Thread(task, "JavaBridge").start();
                AppDriver.waitFor(task::isDone);
                AppDriver.idle(java.time.Duration.ofMillis(300));
                try {
                    return task.get();
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
                }
            }
        }
        throw new AssertionError("the bridge " + bridgeName + " has no method " + method + " of " + args.length + " arguments");
    }

    /** The arguments of a call in the page's script: quoted strings, numbers, booleans, null. */
    private static Object[] args(String text) {
        List<Object> args = new ArrayList<>();
        if (!text.trim().isEmpty()) {
            Matcher m = ARG.matcher(text);
            while (m.find() && m.end() > m.start()) {
                String arg = m.group(1);
                if (arg.startsWith("'") || arg.startsWith("\"")) {
                    args.add(arg.substring(1, arg.length() - 1).replaceAll("\\\\(.)", "$1"));
                } else {
                    args.add("null".equals(arg) ? null : arg);
                }
                if (m.end() >= text.length()) {
                    break;
                }
            }
        }
        return args.toArray();
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg == null || type.isInstance(arg)) {
            return arg;
        }
        String s = String.valueOf(arg);
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(s);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(s);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(s);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(s);
        }
        return s;
    }
}
