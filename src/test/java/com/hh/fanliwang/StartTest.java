package com.hh.fanliwang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, through the splash, into the main screen with the home tab's goods from the server. */
@RunWith(AppTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void grantStartPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void launcherLeadsToMainScreenWithHomeGoods() throws Exception {
        Activity splash = AppDriver.launch(app);
        Activity main = next(app);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue("home goods from the server", waitFor(() -> shows(main.getWindow().getDecorView(), "纯棉短袖T恤女宽松百搭上衣")));
    }

    @Test
    public void backLeavesAtOnceWhenLoggedOut() throws Exception {
        AppDriver.launch(app);
        Activity main = next(app);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(waitFor(main::isFinishing));
        assertFalse(AppTestRunner.SERVER.state().received("user/signOut/retention").size() > 0);
    }
}
