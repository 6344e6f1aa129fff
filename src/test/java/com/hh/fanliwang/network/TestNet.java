package com.hh.fanliwang.network;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginByPhoneActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.network.api.ApiService;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the network tests share: a view that records its calls, a login, and a service whose host refuses. */
public final class TestNet {
    private TestNet() {
    }

    /** A view of this contract that records each call (method name to arguments). */
    public static <V> V view(Class<V> type, Map<String, Object[]> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(calls, args);
            }
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    /**
     * Logs in on the phone login screen with the SMS code the server issued; returns the screen. A phone without an
     * account gets one first (accounts come from WeChat sign-in, which binds the phone).
     */
    public static Activity login(String phone) throws Exception {
        ServerState server = AppTestRunner.SERVER.state();
        server.registered(phone);
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        AppDriver.waitFor(() -> server.smsCodeFor(phone) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.smsCodeFor(phone));
        screen.findViewById(R.id.tv_confirm).performClick();
        if (!AppDriver.waitFor(() -> server.userByPhone(phone) != null
                && server.userByPhone(phone).userId.equals(UserSession.getUserId()))) {
            throw new AssertionError("login failed");
        }
        return screen;
    }

    /** Authorises Taobao for the logged-in user as a user does in the settings (its Taobao row, then the OAuth page). */
    public static Activity authoriseInSettings() throws Exception {
        PackageInfo taobao = new PackageInfo(); // the device has Taobao, which the app's Taobao sign-in opens
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        AppDriver.waitFor(() -> AppDriver.shows(settings.findViewById(R.id.tv_alibc_state), "未授权"));
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        settings.findViewById(R.id.alibc_msg).performClick();
        authoriseTaobao(settings);
        ServerState.User user = AppTestRunner.SERVER.state().user(UserSession.getUserId());
        if (!AppDriver.waitFor(() -> user.tbBound)) {
            throw new AssertionError("Taobao was not authorised");
        }
        return settings;
    }

    /** Authorises Taobao as the user does: taps 授权 on the OAuth page the app opened from caller, and hands the page's result back to caller. */
    public static void authoriseTaobao(Activity caller) throws Exception {
        answerTaobaoAuthorisation(caller, "授权");
    }

    /** Taps this link (授权 or 取消) on the Taobao OAuth page the app opened from caller, and hands the page's result back to caller. */
    public static void answerTaobaoAuthorisation(Activity caller, String link) throws Exception {
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        if (!AppDriver.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
            opened[0] = next != null && next.requestCode >= 0 ? next : opened[0];
            return opened[0] != null;
        })) {
            throw new AssertionError("no authorisation page was opened");
        }
        Activity page = AppDriver.start(opened[0].intent);
        H5Page.tap(H5Page.find(page.getWindow().getDecorView()), link);
        shadowOf(caller).receiveResult(opened[0].intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Runs a call whose requests go to a localhost port nobody listens on (the app's client, another base URL). */
    public static void offline(Runnable call) throws Exception {
        Field service = RetrofitUtils.class.getDeclaredField("httpService");
        service.setAccessible(true);
        Object served = RetrofitUtils.getHttpService();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        service.set(null, BaseRetrofit.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:" + port + "/").build()
                .create(ApiService.class));
        try {
            call.run();
        } finally {
            service.set(null, served);
        }
    }

    /** A phone number no account has yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }
}
