package com.hh.fanliwang.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric with the stand-in backend: one StubServer on a free localhost port for the whole JVM, started before
 * any app is created, and the app's host settings pointed at it. The server's package stays outside Robolectric's
 * sandbox, so a test reads the very server the app talks to through {@link #SERVER}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final StubServer SERVER;

    static {
        try {
            SERVER = new StubServer(0).start();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("fanliwang.api.url", SERVER.baseUrl());
        System.setProperty("fanliwang.event.url", SERVER.baseUrl());
        System.setProperty("fanliwang.splash.ad.url", SERVER.baseUrl() + "xmqd/ad");
        System.setProperty("mdsdk.host", "http://127.0.0.1:" + SERVER.port());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The app's classes whose static state a new process starts without (see beforeTest). */
    private static final String[] PROCESS_STATE = {"org.greenrobot.eventbus.EventBus",
            "butterknife.internal.DebouncingOnClickListener", "com.hh.fanliwang.utils.Utils",
            "com.hh.fanliwang.common.AppDefine", "com.hh.fanliwang.network.api.UserSession",
            "com.drabevia.sdk.mdsdk.AdManager"};
    /** Their static fields as a new process has them, per sandbox class loader. */
    private static final Map<ClassLoader, Map<Field, Object>> FIRST = new HashMap<>();

    /**
     * A device starts each test afresh, but the app's static state lives on in the sandbox: the screens an earlier
     * test left open stay on the event bus (they would hear a later test's login and ask for its data), the
     * double-tap guards (the app's and ButterKnife's) keep an earlier clock, the session and the new-user guide's
     * flags an earlier user, the task-wall SDK an earlier application. Each test starts with the values these classes
     * had when first loaded, and without the background work an earlier test left running.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader app = sandbox.getRobolectricClassLoader();
        stopBackgroundWork(app);
        if (!FIRST.containsKey(app)) {
            Map<Field, Object> first = new HashMap<>();
            for (String type : PROCESS_STATE) {
                for (Field field : app.loadClass(type).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        first.put(field, field.get(null));
                    }
                }
            }
            FIRST.put(app, first);
        }
        for (Map.Entry<Field, Object> e : FIRST.get(app).entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * Ends RxJava's timers and requests and Glide's loads, as the earlier test's process would have ended them: a late
     * result of theirs would reach the main looper while Robolectric sets up the next test, and run there before that
     * test has an application.
     */
    private static void stopBackgroundWork(ClassLoader app) throws Exception {
        Class<?> schedulers = app.loadClass("io.reactivex.schedulers.Schedulers");
        schedulers.getMethod("shutdown").invoke(null);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx")) {
                thread.join(2000);
            }
        }
        schedulers.getMethod("start").invoke(null);
        app.loadClass("com.bumptech.glide.Glide").getMethod("tearDown").invoke(null);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.hh.fanliwang.server").build();
    }
}
