/*
 * Drives the login screen and the withdrawal screen while changing the SIM state the emulated
 * telephony service reports. While the SIM is absent, each action is refused with a toast and
 * starts no activity; once the SIM is ready, it goes through. The single test runs in a fixed
 * order: a refused login, then a full phone login using the SMS code the test server issued, then
 * a refused withdrawal and an accepted one. The withdrawal steps therefore rely on the session the
 * login leaves behind.
 */
package com.hh.fanliwang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.auth.LoginByPhoneActivity;
import com.hh.fanliwang.module.mine.BindAlipayTest;
import com.hh.fanliwang.module.mine.activity.BindAlipayActivity;
import com.hh.fanliwang.module.mine.activity.CashActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SIM rule (DeviceIdUtil.isMountSim): no login and no withdrawal without a ready SIM card. */
@RunWith(AppTestRunner.class)
public class SimGateTest {
    /**
     * This number is registered on the test server just before the login, so the phone screen
     * finds an account and can ask for a code.
     */
    private static final String PHONE = "13900007777";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BindAlipayTest.forgetAlipay(); // an account an earlier test bound would pass the withdrawal's Alipay gate
    }

    /**
     * Sets the SIM state the app reads from its TelephonyManager through Robolectric's shadow; the
     * clicks that follow see the new state.
     */
    private void sim(int state) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
        AppDriver.idle(Duration.ofSeconds(2)); // past the screens' double-tap guard
    }

    @Test
    public void loginAndWithdrawalWaitForSim() throws Exception {
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        sim(TelephonyManager.SIM_STATE_ABSENT);
        login.findViewById(R.id.tv_login_phone).performClick();
        // With no SIM the refusal is a toast only, and the null check below makes sure no screen
        // was queued either.
        assertTrue(waitFor(() -> toasted("请插入SIM卡后再登录")));
        assertNull(shadowOf(app).getNextStartedActivity());

        sim(TelephonyManager.SIM_STATE_READY);
        // Registering first lets the phone screen go on to an SMS code instead of taking the route
        // a phone without an account takes.
        AppTestRunner.SERVER.state().registered(PHONE);
        login.findViewById(R.id.tv_login_phone).performClick();
        Activity phone = next(app);
        assertTrue(phone instanceof LoginByPhoneActivity);
        ((EditText) phone.findViewById(R.id.et_phone)).setText(PHONE);
        phone.findViewById(R.id.tv_get_code).performClick();
        // The code is read back from the server's state once it has been issued, standing in for
        // the user reading the SMS.
        assertTrue(waitFor(() -> AppTestRunner.SERVER.state().smsCodeFor(PHONE) != null));
        ((EditText) phone.findViewById(R.id.et_code)).setText(AppTestRunner.SERVER.state().smsCodeFor(PHONE));
        phone.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(phone::isFinishing) && UserSession.isLogin()); // logged in, MainActivity started

        Activity cash = AppDriver.start(new Intent(app, CashActivity.class));
        // Drops the starts the login queued, such as the main screen, so the null check below sees
        // only what the withdrawal tap starts.
        shadowOf(app).clearNextStartedActivities();
        sim(TelephonyManager.SIM_STATE_ABSENT);
        cash.findViewById(R.id.tv_cash).performClick();
        // With no SIM the withdrawal ends in a failure toast and opens nothing.
        assertTrue(waitFor(() -> toasted("提现失败，请联系导师")));
        assertNull(shadowOf(app).getNextStartedActivity());

        sim(TelephonyManager.SIM_STATE_READY);
        cash.findViewById(R.id.tv_cash).performClick();
        // With the SIM ready the withdrawal passes this gate and stops at the next one. No Alipay
        // account is bound, because setUp cleared it, so the bind screen opens.
        assertTrue(next(app) instanceof BindAlipayActivity);
    }
}
