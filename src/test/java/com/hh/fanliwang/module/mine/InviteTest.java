/*
 * Tests the invite-friends H5 page and the native poster dialogs it opens for a logged-in account.
 * H5Page runs the page so that it opens SharePostersDialog with the server's posters. A
 * showSharePosterPopup call through the JavaScript bridge then opens ShareSinglePosterDialog. Both
 * dialogs go through saveAndShareToWechat, which taps save, waits for a new share PopupWindow and
 * picks WeChat. dialog finds the fragment of a given type once its view exists.
 */
package com.hh.fanliwang.module.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.SharePostersDialog;
import com.hh.fanliwang.dialog.ShareSinglePosterDialog;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends: the invite page's posters (from the server, with the user's QR code), saved and shared; a month report poster. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InviteTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        // Granted up front so that saving a poster does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first fragment of the type that currently has a view, meaning it has been
     * created and not yet torn down, or null otherwise; callers poll it through waitFor.
     */
    private static <T extends Fragment> T dialog(Activity screen, Class<T> type) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Saves the poster, then picks WeChat on the share window that opens. */
    private static void saveAndShareToWechat(DialogFragment dialog) {
        // Kept so the wait below detects a newly shown window by reference, not an older one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.click(dialog.getView().findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_wechat).performClick();
        // Gives the share step time to run before the caller checks the dialog.
        AppDriver.idle(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void theInvitePagePostersAreSavedAndShared() throws Exception {
        ServerState.User me = Mine.login();
        Activity main = Mine.tab();
        AppDriver.click(main.findViewById(R.id.ll_add_user));
        Activity invite = AppDriver.next(app);
        WebView web = H5Page.find(invite.getWindow().getDecorView());
        // The invite entry opens a WebView on the H5 invite page.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/bx-h5/invite/index.html"));
        H5Page.play(web);
        assertTrue(waitFor(() -> dialog(invite, SharePostersDialog.class) != null));
        SharePostersDialog posters = dialog(invite, SharePostersDialog.class);
        RecyclerView list = posters.getView().findViewById(R.id.rv_poster);
        // Three posters from the server are expected, each carrying the user's invite code as
        // 邀请码：<userId>.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && shows(list, "邀请码：" + me.userId)));

        saveAndShareToWechat(posters);
        // shared: the next save makes a new share window
        assertNull(AppDriver.held(posters, SharePostersDialog.class, "mMyPopupWindow"));

        // the month report's single poster
        JsonObject report = new JsonObject();
        report.addProperty("method", "showSharePosterPopup");
        // params is itself a JSON string. Its orderEarnAmount of 3.5 is the figure the poster text
        // must show, and shareUrl points at an image on the test server.
        report.addProperty("params", "{\"code\":\"10110220\",\"body\":{\"earnCoin\":\"120\",\"orderEarnAmount\":\"3.5\","
                + "\"shareUrl\":\"" + AppTestRunner.SERVER.baseUrl() + "img/poster/1.png\",\"inviteUrl\":\"https://share.example/i\"}}");
        report.addProperty("callback", "reportShared");
        // Calls showInterface on the page's "android" bridge object with the method, params and
        // callback name, as the page would.
        H5Page.call(web, "android", "showInterface", report.toString());
        assertTrue(waitFor(() -> dialog(invite, ShareSinglePosterDialog.class) != null));
        ShareSinglePosterDialog single = dialog(invite, ShareSinglePosterDialog.class);
        assertTrue(shows(single.getView(), "本月桃小橙帮我省了3.5元"));
        saveAndShareToWechat(single);
        // After sharing, the single-poster dialog must be gone, with either its view torn down or
        // the fragment removed.
        assertTrue(waitFor(() -> single.getView() == null || !single.isAdded()));
    }
}
