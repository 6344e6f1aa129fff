/*
 * Launches the app from its launcher on a device that has the start permissions and follows it
 * into the main screen. The tests check that the home tab shows goods served by the test server
 * and that each bottom tab shows its own content. They also check what the back key does for a
 * logged-in user and for a logged-out one. Each test launches anew after setUp has logged out, so
 * the two back-key tests differ only in the login one of them performs.
 */
package com.hh.fanliwang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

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

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, through the splash, into the main screen with the home tab's goods from the server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: each tab's lists are laid out whole
public class StartTest {
    private Application app;

    @Before
    public void freshDeviceWithStartPermissions() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut(); // the session's stored copy outlives a test (utilcode's SPUtils keeps its preferences)
        // These are granted before the launch, so permission checks made while starting find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void launcherLeadsToMainScreenWithHomeGoods() throws Exception {
        // launch starts the launcher activity, and next returns the activity it goes on to start,
        // which must be the main screen while the splash finishes.
        Activity splash = AppDriver.launch(app);
        Activity main = next(app);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue("home goods from the server", waitFor(() -> shows(main.getWindow().getDecorView(), "纯棉短袖T恤女宽松百搭上衣")));
    }

    @Test
    public void eachTabShowsItsOwnData() throws Exception {
        AppDriver.launch(app);
        Activity main = next(app);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // Holds the text each tab must show, by tab index. The third tab is a web page, so its
        // entry is null and the WebView's loaded URL is checked instead of text.
        String[] own = {"纯棉短袖T恤女宽松百搭上衣", "今日签到可领", null, "夏天这样吃水果最健康", "常见问题"};
        for (int i = 0; i < own.length; i++) {
            tabs.getChildAt(i).performClick();
            String text = own[i];
            if (text != null) {
                assertTrue("tab " + i, waitFor(() -> shows(main.getWindow().getDecorView(), text)));
            } else {
                assertTrue("the city tab's page", waitFor(() -> {
                    WebView city = H5Page.find(main.getWindow().getDecorView());
                    // String.valueOf turns the null URL of a WebView that has loaded nothing yet
                    // into "null", which fails the prefix check and lets waitFor keep polling.
                    return city != null && String.valueOf(shadowOf(city).getLastLoadedUrl()).startsWith("https://h5.shop.example/");
                }));
            }
        }
    }

    @Test
    public void backAsksALoggedInUserToStay() throws Exception {
        AppDriver.launch(app);
        Activity main = next(app);
        // Logging in a freshly made phone makes the user new, which brings the red packet dialog
        // found below by its tag.
        TestNet.login(TestNet.newPhone());
        // a new user first gets the new-user red packet; a tap on it once it has played ends the guide that holds
        // the back key (and opens the zero-purchase page)
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("") != null));
        // Two seconds covers the packet's opening before the tap that ends the guide.
        AppDriver.idle(java.time.Duration.ofSeconds(2));
        ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.gif1).performClick();
        AppDriver.idle(java.time.Duration.ofSeconds(1));
        // Takes the retention request count before pressing back, so the check below sees only the
        // requests the presses cause.
        int asked = retentionAsked();
        // Two presses are sent. For a logged-in user they lead to a retention request to the
        // server, whose answer is shown in a dialog while the screen stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(waitFor(() -> retentionAsked() > asked));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签到"))); // the answer's tip
        assertFalse(main.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWhenLoggedOut() throws Exception {
        AppDriver.launch(app);
        Activity main = next(app);
        int asked = retentionAsked();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(waitFor(main::isFinishing));
        // When logged out, the screen finishes without asking the server, so the retention count
        // is unchanged.
        assertEquals(asked, retentionAsked());
    }

    /**
     * Returns the number of requests the test server has received on the retention endpoint.
     */
    private static int retentionAsked() {
        return AppTestRunner.SERVER.state().received("user/signOut/retention").size();
    }
}
