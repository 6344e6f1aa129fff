package com.hh.fanliwang.module.events;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of content for coins share: a fresh device, a login, the news screen, and a clean end. */
public abstract class ContentTest {
    protected final ServerState server = AppTestRunner.SERVER.state();
    protected Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A new user logged in on the phone login screen. */
    protected ServerState.User login() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        shadowOf(app).clearNextStartedActivities(); // the main screen the login opens
        return server.userByPhone(phone);
    }

    /** The news screen as Skip.skipNews opens it (on a column, or on the first when null). */
    protected Activity news(String columnId) throws Exception {
        return AppDriver.start(new Intent(app, RecommendNewsActivity.class).putExtra("columnId", columnId));
    }

    /** Reads as a user does: keeps scrolling the page while the time runs. */
    protected static void read(View page, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            page.scrollBy(0, 5);
            AppDriver.idle(Duration.ofMillis(250));
            Thread.sleep(10); // the network's time
        }
    }

    /** Whether a toast shown so far shows this text in its view. */
    protected boolean toasted(String text) {
        return shadowOf(app).getShownToasts().stream().anyMatch(t -> shows(t.getView(), text));
    }
}
