/*
 * Robolectric tests of the main screen's fourth tab: its feed, copying a goods post's coupon
 * password, and reloading after a network error. shareTab is static and takes the Application so
 * that other tests can reach the tab; it clicks tab index 3 and returns only once the feed shows
 * POST, so rows can be looked up at once. The feed test first taps as a visitor and expects the
 * login screen, then logs in, authorises, and taps twice: the first tap runs the binding check,
 * the second puts the password on the clipboard. The retry test opens the tab offline, sees the
 * error view, then refreshes once the network is back.
 */
package com.hh.fanliwang.module.community;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share-to-earn tab (CommV2Fragment): its feed, the Taobao password of a goods post, the retry after a network error. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShareEarnTabTest {
    /**
     * The goods post the test backend serves; its text marks that the feed has loaded and finds
     * the post's row.
     */
    private static final String POST = "30包每日坚果，办公室囤货必备，券后仅需69.9元";
    private Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        // Starts each test as a visitor; the feed test depends on this for its first, logged-out
        // tap.
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Activity shareTab(Application app) throws Exception {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // Waiting for POST here lets callers use row straight away.
        assertTrue(waitFor(() -> shows(main.findViewById(R.id.rv_info), POST)));
        return main;
    }

    /** The row of a post (the list's header comes first). */
    private static View row(Activity main, String text) {
        // Only children currently attached to the list are searched, so a post scrolled off screen
        // is not found.
        RecyclerView list = main.findViewById(R.id.rv_info);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test instead of returning null, so callers can chain findViewById directly.
        throw new AssertionError("no row shows " + text);
    }

    /** Notices, hot articles and goods posts from the backend; a post's Taobao password after the login and Taobao gates. */
    @Test
    public void feedAndTaobaoPassword() throws Exception {
        Activity visitor = shareTab(app);
        assertTrue(waitFor(() -> shows(visitor.getWindow().getDecorView(), "夏天这样吃水果最健康")));
        assertTrue(waitFor(() -> visitor.findViewById(R.id.marquee_layout).getVisibility() == View.VISIBLE)); // notices come apart
        // Drops activities started so far, so the next read returns the one the visitor's tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        row(visitor, POST).findViewById(R.id.go_copy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        String phone = TestNet.newPhone();
        TestNet.login(phone);
        // A logged-in user still has to be authorised before the copy button gives a password.
        TestNet.authoriseInSettings();
        Activity main = shareTab(app);
        row(main, POST).findViewById(R.id.go_copy).performClick(); // the first tap checks the binding
        // The first tap on the copy button opens a loading dialog while the binding is checked.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在加载中"));
        // the loading box is closed by any request's answer, so the tab's own flag tells when the binding's has come
        CommV2Fragment tab = AppDriver.fragment(main, CommV2Fragment.class);
        // held reads the tab's isAutoSuccess field by name; polling it waits for the binding
        // request's answer specifically.
        assertTrue(waitFor(() -> (Boolean) AppDriver.held(tab, CommV2Fragment.class, "isAutoSuccess")));
        // The second tap, after the binding is confirmed, asks for the post's password.
        row(main, POST).findViewById(R.id.go_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole clip text must match, including the password between its two currency marks.
        assertTrue(waitFor(() -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .equals("复制口令打开淘宝领券购买 ￥Nuts30bag￥")));
        // The password also shows in the post's own row after copying.
        assertTrue(waitFor(() -> shows(row(main, POST), "￥Nuts30bag￥")));
    }

    /** After a network error, the error view's button loads the tab again. */
    @Test
    public void retryAfterNetworkError() throws Exception {
        // A one-element array lets the lambda store the activity for use after the offline block.
        Activity[] main = new Activity[1];
        // The refresh below expects the feed to load, so the network is back once offline returns.
        TestNet.offline(() -> {
            try {
                main[0] = AppDriver.start(new Intent(app, MainActivity.class));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ((ViewGroup) main[0].findViewById(R.id.tab_layout)).getChildAt(3).performClick();
            assertTrue(waitFor(() -> main[0].findViewById(R.id.layout_network_error).getVisibility() == View.VISIBLE));
        });
        AppDriver.idle(Duration.ofSeconds(2));
        // go_refresh is a button inside the error view; tapping it must load the feed again.
        main[0].findViewById(R.id.go_refresh).performClick();
        assertTrue(waitFor(() -> shows(main[0].findViewById(R.id.rv_info), POST)));
    }
}
