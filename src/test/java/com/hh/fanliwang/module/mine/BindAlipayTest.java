/*
 * Binds an Alipay account from the settings, first with a wrong SMS code, then with the one the
 * server issued. bind() is shared with CashTest: it fills in the name and account, asks for a
 * code, enters the given code or the server's code for the phone, confirms, and accepts the
 * confirmation AlertDialog. forgetAlipay() runs before and after each test because the session
 * keeps a bound account across logouts. The test checks both the server's user record and the
 * settings' label.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.BindAlipayActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding an Alipay account after an SMS code check, from the settings. */
@RunWith(AppTestRunner.class)
public class BindAlipayTest {
    /**
     * CashTest reads this constant to check that the session holds the bound account.
     */
    static final String ACCOUNT = "pay@example.com";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        forgetAlipay();
    }

    @After
    public void tearDown() {
        forgetAlipay();
    }

    /** The session keeps a bound Alipay account past a logout (and so past a test). */
    public static void forgetAlipay() {
        // Also called by CashTest around its own tests.
        UserSession.setAlipayAccount("");
    }

    /** Fills in the binding screen, has a code sent to the phone, and confirms with it (or with code). */
    static void bind(Activity screen, String phone, String code) {
        ServerState server = AppTestRunner.SERVER.state();
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_alipay_account)).setText(ACCOUNT);
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        int sent = server.received("user/sendMessageCode").size();
        screen.findViewById(R.id.btn_code).performClick();
        // The code is read only after the server has received the send request, so smsCodeFor has
        // a code to return for the phone.
        assertTrue(waitFor(() -> server.received("user/sendMessageCode").size() > sent));
        ((EditText) screen.findViewById(R.id.et_code)).setText(code != null ? code : server.smsCodeFor(phone));
        screen.findViewById(R.id.tv_confirm).performClick();
        // The confirm click shows this dialog at once, so the latest dialog is the confirmation.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void bindsAfterTheCodeAndSettingsShowTheAccount() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = AppTestRunner.SERVER.state().userByPhone(phone);
        Activity settings = AppDriver.start(new Intent(app, SettingActivity.class));
        TextView state = settings.findViewById(R.id.tv_bind_alipay);
        assertTrue(waitFor(() -> "未绑定".equals(state.getText().toString())));
        settings.findViewById(R.id.rl_bind_alipay).performClick();
        Activity screen = next(app);
        assertTrue(screen instanceof BindAlipayActivity);

        // A wrong code: the server must refuse it, leave the user's account null and keep the
        // screen open for another try.
        bind(screen, phone, "000000");
        assertTrue(waitFor(() -> toasted("验证码错误或已失效")));
        assertNull(user.alipayAccount);
        assertFalse(screen.isFinishing());

        // The same screen is used again; null makes bind() enter the code the server issued, and
        // the 2 s idle inside bind() lets the repeated clicks pass the guard.
        bind(screen, phone, null);
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(ACCOUNT, user.alipayAccount);
        assertEquals("张三", user.realName);
        // The label changes only after the settings load the user again, so it is polled.
        assertTrue(waitFor(() -> ACCOUNT.equals(state.getText().toString()))); // the settings reload the user
    }
}
