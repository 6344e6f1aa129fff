/*
 * Logs in, opens About from the settings and in one pass checks the version label, the update
 * check and the agreement link. The update check sends the app's version number to
 * upload/findVersionRecord and must toast that this is the newest version. The last recorded check
 * is read because the server's request log also holds earlier tests' requests.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.UserAgreementActivity;
import com.hh.fanliwang.module.mine.activity.AboutActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About: the version, the update check against the newest version record, the user agreement. */
@RunWith(AppTestRunner.class)
public class AboutTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    @Test
    public void theUpdateCheckFindsThisVersionNewestAndTheAgreementOpens() throws Exception {
        Mine.login();
        Activity settings = AppDriver.start(new Intent(app, SettingActivity.class));
        AppDriver.click(settings.findViewById(R.id.about));
        Activity about = AppDriver.next(app);
        assertTrue(about instanceof AboutActivity);
        // Label and request differ: the screen shows the version name V3.0.4, while the check
        // below must send the version number 58.
        assertTrue(shows(about.findViewById(R.id.tv_version), "V3.0.4"));

        AppDriver.click(about.findViewById(R.id.rl_update));
        assertTrue(waitFor(() -> AppDriver.toasted("已经是最新版本")));
        List<ServerState.Received> checks = server.received("upload/findVersionRecord");
        // The newest request is the one this tap sent, since the toast was waited for first.
        assertEquals("58", checks.get(checks.size() - 1).params.get("version"));

        AppDriver.click(about.findViewById(R.id.tv_user_agreement));
        Activity agreement = AppDriver.next(app);
        assertTrue(agreement instanceof UserAgreementActivity);
        assertTrue(shows(agreement.findViewById(R.id.tv_title), "用户协议"));
    }
}
