/*
 * Checks how replies reach presenter views, using LoginByPhonePresenter and MinePresenter attached
 * to recording views from TestNet.view, which record view calls in calls keyed by method name with
 * their arguments. The tests cover a successful reply passed to the view, a server error shown as
 * its description with the network flag false, and a connection failure flagged true. They also
 * cover an expired token that logs the session out, posts event code 57 on the EventBus and shows
 * an alert. Each test starts logged out with the login presenter attached.
 */
package com.hh.fanliwang.network;

import android.app.Activity;
import android.content.Intent;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.auth.phone.LoginByPhoneContract;
import com.hh.fanliwang.module.auth.phone.LoginByPhonePresenter;
import com.hh.fanliwang.module.mine.activity.AboutActivity;
import com.hh.fanliwang.module.mine.contract.MineContract;
import com.hh.fanliwang.module.mine.presenter.MinePresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope's rules as the base observers apply them, through real presenters and models. */
@RunWith(AppTestRunner.class)
public class EnvelopeTest {
    private final Map<String, Object[]> calls = new HashMap<>();
    private final LoginByPhonePresenter login = new LoginByPhonePresenter();
    private final ServerState server = AppTestRunner.SERVER.state();

    @Before
    public void attach() {
        UserSession.loginOut();
        login.attachView(TestNet.view(LoginByPhoneContract.View.class, calls));
    }

    @Test
    public void successGoesToTheViewAndAServerErrorShowsItsDesc() {
        // Registers the phone on the server without logging in, so the server knows it and has an
        // SMS code for it.
        String phone = server.registered(TestNet.newPhone()).phone;
        login.getVerificationCode(phone);
        assertTrue(waitFor(() -> calls.containsKey("getVerificationCode")));
        // The verification-code callback gets 0 as its first argument.
        assertEquals(0, calls.get("getVerificationCode")[0]);

        // Appending 9 to the real code makes it wrong; for example 1234 becomes 12349.
        login.login(HttpMap.phoneLoginParams(phone, server.smsCodeFor(phone) + "9"));
        assertTrue(waitFor(() -> calls.containsKey("showError")));
        // The server's description reaches showError, and the second argument false marks it as
        // not a network error.
        assertArrayEquals(new Object[]{"验证码错误或已失效", false}, calls.get("showError"));
        assertFalse(calls.containsKey("loginResult"));

        login.login(HttpMap.phoneLoginParams(phone, server.smsCodeFor(phone)));
        assertTrue(waitFor(() -> calls.containsKey("loginResult")));
        assertEquals(server.userByPhone(phone).userId, ((UserBean) calls.get("loginResult")[0]).userId);
    }

    @Test
    public void aConnectionFailureIsFlaggedAsANetworkError() throws Exception {
        // TestNet.offline runs the call while the connection fails.
        TestNet.offline(() -> login.getVerificationCode(TestNet.newPhone()));
        assertTrue(waitFor(() -> calls.containsKey("showError")));
        // A connection failure sets showError's second argument to true, and no success callback
        // follows.
        assertEquals(true, calls.get("showError")[1]);
        assertFalse(calls.containsKey("getVerificationCode"));
    }

    @Test
    public void anExpiredTokenEndsTheSession() throws Exception {
        TestNet.login(TestNet.newPhone()); // the login screen closes; the session's dialog needs a screen still open
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        Events events = new Events();
        MinePresenter mine = new MinePresenter();
        mine.attachView(TestNet.view(MineContract.View.class, calls));
        // A zero TTL makes the current token expire at once. The finally block restores the TTL
        // and unregisters the subscriber, so later tests get normal tokens and no stale listener.
        long ttl = server.tokenTtlMillis;
        server.tokenTtlMillis = 0;
        EventBus.getDefault().register(events);
        try {
            // The open About screen is passed so the session-ended dialog has a window to show in.
            mine.getUserInfo(UserSession.getToken(), screen);
            assertTrue(waitFor(() -> !UserSession.isLogin()));
        } finally {
            server.tokenTtlMillis = ttl;
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.codes.contains(57));
        assertEquals("当前账号已失效,请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An expired token reaches neither the view's success method nor showError; the session
        // handling takes it over.
        assertFalse(calls.containsKey("userResult") || calls.containsKey("showError"));
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getCode());
        }
    }
}
