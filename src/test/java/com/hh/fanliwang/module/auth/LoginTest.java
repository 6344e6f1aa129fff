/*
 * Walks through sign-in against the test server across three tests. In the first, a WeChat
 * identity the server does not know names an inviter, gets an account without a phone, then binds
 * a phone by SMS code and later signs in directly. In the second, the phone login sends a phone
 * without an account to WeChat sign-in and refuses a wrong code before accepting the right one.
 * The third opens the agreement, privacy and test screens. Each test starts logged out and reads
 * ServerState to check what the app created or changed. The dialog helper finds a shown dialog
 * fragment by class; startedMain consumes the next queued start.
 */
package com.hh.fanliwang.module.auth;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.BindPhoneDialog;
import com.hh.fanliwang.dialog.NewUserLoginCancelDialog;
import com.hh.fanliwang.dialog.WxRegistDialog;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.activity.AboutActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.hh.fanliwang.AppDriver.click;
import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and account set-up: WeChat sign-in with the inviter and phone binding, phone login, the agreement pages. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /** The view of the dialog of this type that the screen shows, or null. */
    private static View dialog(Activity screen, Class<?> type) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private boolean startedMain() {
        // Takes the next queued start off Robolectric's list, so a second call looks at the start
        // after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void aNewWechatUserNamesItsInviterAndBindsAPhone() throws Exception {
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        // Pressing back on the login screen brings the cancel dialog, and its login button goes on
        // to WeChat sign-in.
        login.onBackPressed();
        assertTrue(waitFor(() -> dialog(login, NewUserLoginCancelDialog.class) != null));
        click(dialog(login, NewUserLoginCancelDialog.class).findViewById(R.id.v_login));

        // the WeChat identity is new to the server: no account yet, the inviter is asked for
        Activity inviter = next(app);
        assertTrue(inviter instanceof MyInviterActivity);
        assertFalse(UserSession.isLogin());
        ((EditText) inviter.findViewById(R.id.et_invate_code)).setText("34268579");
        // The entered code is looked up on the server, and the inviter's card shows once the
        // answer arrives.
        assertTrue(waitFor(() -> shows(inviter.findViewById(R.id.rlayout_user), "官方推荐人")));
        inviter.findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(inviter::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(inviter).getResultCode());
        // The account made for the new WeChat identity is the last one the server added.
        ServerState.User user = server.users().get(server.users().size() - 1);
        assertEquals("34268579", user.inviterId);
        // The account has a WeChat unionid but no phone yet; the phone is bound in a later step.
        assertTrue(user.unionid != null && user.phone == null);

        // Hands the inviter screen's OK result back to the login screen as the system would; the
        // login screen then signs in and asks for a phone.
        shadowOf(login).receiveResult(inviter.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> dialog(login, BindPhoneDialog.class) != null));
        assertEquals(user.userId, UserSession.getUserId());
        click(dialog(login, BindPhoneDialog.class).findViewById(R.id.tv_bind));

        Activity bind = next(app);
        assertTrue(bind instanceof LoginByWechatNewUserActivity);
        // This phone is already registered to another account, so its code request is answered but
        // the server issues no code.
        String taken = server.registered(TestNet.newPhone()).phone;
        // Counts code requests made so far, so the wait below can see this request arrive even
        // though no code results.
        int asked = server.received("user/sendMessageCode2").size();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(taken);
        click(bind.findViewById(R.id.tv_get_code));
        assertTrue(waitFor(() -> server.received("user/sendMessageCode2").size() > asked));
        assertNull(server.smsCodeFor(taken)); // a phone belongs to one account
        String phone = TestNet.newPhone();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind.findViewById(R.id.tv_get_code));
        assertTrue(waitFor(() -> server.smsCodeFor(phone) != null));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.smsCodeFor(phone));
        click(bind.findViewById(R.id.tv_login));
        // Waits until the session holds the new phone; by then the server's account has it too.
        assertTrue(waitFor(() -> phone.equals(UserSession.getPhone())));
        assertEquals(phone, user.phone);
        assertTrue(login.isFinishing() && bind.isFinishing());
        assertTrue(startedMain());

        // the same WeChat account again: straight in
        UserSession.loginOut();
        Activity again = AppDriver.start(new Intent(app, LoginActivity.class));
        // Signing in again with the same WeChat identity finds the account and logs in at once,
        // with no inviter or binding step.
        click(again.findViewById(R.id.tv_login_wechat));
        assertTrue(waitFor(again::isFinishing));
        assertEquals(user.userId, UserSession.getUserId());
        assertTrue(startedMain());
        // and through the login model, which sends the identity it is given
        assertEquals(user.userId, new LoginModel().loginByWechat(null, user.unionid, null, null, 0, null).blockingFirst().getData().userId);
    }

    @Test
    public void aPhoneLogsInWithItsCodeAndAPhoneWithoutAccountIsSentToWechat() throws Exception {
        Activity screen = AppDriver.start(new Intent(app, LoginByPhoneActivity.class));
        String stranger = TestNet.newPhone();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(stranger);
        // A phone with no account gets no SMS code; instead the screen shows a dialog that sends
        // the user to WeChat sign-in.
        click(screen.findViewById(R.id.tv_get_code));
        assertTrue(waitFor(() -> dialog(screen, WxRegistDialog.class) != null));
        assertNull(server.smsCodeFor(stranger));
        // Counts WeChat registrations so the wait below sees the one the login screen makes after
        // the dialog's tap.
        int wechatLogins = server.received("user/registerByWeiXin").size();
        click(dialog(screen, WxRegistDialog.class));
        assertTrue(next(app) instanceof LoginActivity);
        assertTrue(waitFor(() -> server.received("user/registerByWeiXin").size() > wechatLogins));

        // a wrong code is refused and changes nothing; the right one logs in
        String phone = server.registered(TestNet.newPhone()).phone;
        Activity login = AppDriver.start(new Intent(app, LoginByPhoneActivity.class));
        // Drops starts left over from the first part so startedMain sees only this login's start.
        shadowOf(app).clearNextStartedActivities();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.findViewById(R.id.tv_get_code));
        assertTrue(waitFor(() -> toasted("验证码已发送"))); // the answer is in before the error below can toast
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCodeFor(phone) + "9");
        click(login.findViewById(R.id.tv_confirm));
        assertTrue(waitFor(() -> toasted("验证码错误或已失效")));
        // The wrong code neither logs the user in nor closes the screen.
        assertFalse(UserSession.isLogin() || login.isFinishing());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCodeFor(phone));
        click(login.findViewById(R.id.tv_confirm));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(server.userByPhone(phone).userId, UserSession.getUserId());
        assertTrue(startedMain());
    }

    @Test
    public void theAgreementPagesAndTheTestScreenOpen() throws Exception {
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tv_user_agreement).performClick();
        Activity agreement = next(app);
        assertTrue(shows(agreement.findViewById(R.id.tv_title), "用户协议"));
        WebView page = H5Page.find(agreement.getWindow().getDecorView());
        // Robolectric's WebView renders nothing, so the loaded page is fetched from the test
        // server and its heading is checked.
        assertTrue(H5Page.fetch(shadowOf(page).getLastLoadedUrl()).contains("<h3>用户协议</h3>"));

        Activity about = AppDriver.start(new Intent(app, AboutActivity.class));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        Activity privacy = next(app);
        assertTrue(shows(privacy.findViewById(R.id.tv_title), "隐私政策"));
        page = H5Page.find(privacy.getWindow().getDecorView());
        assertTrue(H5Page.fetch(shadowOf(page).getLastLoadedUrl()).contains("<h3>隐私政策</h3>"));

        // The test button on the login screen opens TestActivity, and the button tapped there
        // leaves the hint gone.
        login.findViewById(R.id.test).performClick();
        Activity test = next(app);
        assertTrue(test instanceof TestActivity);
        test.findViewById(R.id.btn_vs_showView).performClick();
        assertEquals(View.GONE, test.findViewById(R.id.hintText).getVisibility());
    }
}
