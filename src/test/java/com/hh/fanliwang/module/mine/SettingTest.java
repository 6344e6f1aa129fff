/*
 * Tests the settings screen against the test backend in two scenarios. The first logs in,
 * authorises the account, opens settings from the Mine tab's avatar and checks the bound phone and
 * the shopping nickname. It then saves the WeChat number through its dialog fragment, first empty
 * (failure toast, nothing stored) and then filled in, and also checks the bind-phone dialog and
 * the two debug screens. The second confirms logout, then checks that the server rejects the old
 * token and that the main screen shows the logged-out prompt.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.TestYYCActivity;
import com.hh.fanliwang.module.auth.TestActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings: what the account has bound, the WeChat number, the debug screens, logging out. */
@RunWith(AppTestRunner.class)
public class SettingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /**
     * Looks a dialog fragment up by tag on the platform fragment manager; it is null until the
     * fragment is added, so callers poll it with waitFor.
     */
    private static DialogFragment dialog(Activity screen, String tag) {
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theWechatNumberIsSavedAndAnEmptyOneChangesNothing() throws Exception {
        ServerState.User me = Mine.login();
        TestNet.authoriseInSettings();
        Activity main = Mine.tab();
        AppDriver.click(main.findViewById(R.id.iv_user));
        Activity settings = AppDriver.next(app);
        assertTrue(waitFor(() -> shows(settings.findViewById(R.id.tv_bind_phone), me.phone)));
        assertTrue("the Taobao account authorised", waitFor(() -> shows(settings.findViewById(R.id.tv_alibc_state), me.tbNick)));

        AppDriver.click(settings.findViewById(R.id.rl_wechat_number));
        // The fragment is added after the click, so it is polled for before its window's views are
        // used.
        assertTrue(waitFor(() -> dialog(settings, "wechat") != null));
        View input = dialog(settings, "wechat").getDialog().getWindow().getDecorView();
        // Saving with the field still empty must show the failure toast and leave the server's
        // weixin value null.
        AppDriver.click(input.findViewById(R.id.tv_save));
        assertTrue(waitFor(() -> AppDriver.toasted("修改失败")));
        assertNull(me.weixin);
        ((EditText) input.findViewById(R.id.et_wechat)).setText("fanli_2020");
        AppDriver.click(input.findViewById(R.id.tv_save));
        assertTrue(waitFor(() -> shows(settings.findViewById(R.id.tv_wechat_number), "fanli_2020")));
        assertEquals("fanli_2020", me.weixin);
        // After a successful save the fragment may be either removed or hidden; both count as
        // closed.
        assertTrue(dialog(settings, "wechat") == null || !dialog(settings, "wechat").isVisible());

        // a bound phone is changed through the tutor
        AppDriver.click(settings.findViewById(R.id.bind_phone));
        // Tapping the bound phone opens a dialog fragment tagged setting_dialog with this text
        // instead of a rebinding flow.
        assertTrue(waitFor(() -> dialog(settings, "setting_dialog") != null
                && shows(dialog(settings, "setting_dialog").getView(), "更换手机绑定需联系桃小橙导师")));
        AppDriver.click(settings.findViewById(R.id.test));
        assertTrue(AppDriver.next(app) instanceof TestActivity);
        AppDriver.click(settings.findViewById(R.id.test2));
        assertTrue(AppDriver.next(app) instanceof TestYYCActivity);
    }

    @Test
    public void loggingOutDropsTheTokenOnBothSides() throws Exception {
        Mine.login();
        // Kept so the server can be asked with it after logout.
        String token = UserSession.getToken();
        Activity settings = AppDriver.start(new Intent(app, SettingActivity.class));
        AppDriver.click(settings.findViewById(R.id.tv_exit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Logout only runs once the confirm dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !UserSession.isLogin()));
        // The server's answer for the old token must carry code 8011, which checks the token was
        // dropped on the server side as well as the client side.
        assertTrue(H5Page.fetch(AppTestRunner.SERVER.baseUrl() + "user/getUserPhoneInfo?token=" + token).contains("\"code\":\"8011\""));

        // Logging out starts the main screen.
        Activity main = AppDriver.next(app);
        assertTrue(main instanceof MainActivity);
        // Switches to the Mine tab before checking the login prompt.
        Mine.tab(main);
        assertTrue(waitFor(() -> shows(main.findViewById(R.id.tv_no_login), "登录/注册")));
    }
}
