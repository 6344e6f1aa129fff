/*
 * Tests the article share history and the promotion course screens for a newly registered user.
 * The share helper counts the backend's share and shareSuccess requests, taps a share button,
 * waits for one new share request and a showing dialog, then taps WeChat and waits for one new
 * success report. One test shares the top hot article from the fourth main tab, finds its title in
 * the history and shares again from there. The other opens the first course, checks its title and
 * page, and listens on EventBus for the result code after sharing to Moments.
 */
package com.hh.fanliwang.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's article share history (a hot article shared from the share-to-earn tab shows there) and promotion course. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ArticleShareAndCourseTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        // Phone-state and storage permissions are granted up front so the screens' permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The first shown view with this id under root. */
    private static View find(View root, int id) {
        // A hidden subtree is skipped whole, so a view inside an invisible parent is never
        // returned, even if the view itself is VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // Depth-first and in child order, so the first visible match in layout order is the one
        // returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a share button, then WeChat in the share sheet it opens; the backend then holds one more reported share. */
    private static void shareToWechat(View button) {
        ServerState server = AppTestRunner.SERVER.state();
        // Counts taken before the tap; the waits compare against each count plus one, so exactly
        // one new request of each kind is expected.
        int asked = server.received("shareMake/share").size();
        int reported = server.received("shareMake/shareSuccess").size();
        // Two seconds pass before the tap.
        AppDriver.idle(Duration.ofSeconds(2));
        button.performClick();
        // The sheet follows the share request, so both the new request and a showing dialog are
        // awaited before the sheet is used.
        assertTrue(waitFor(() -> server.received("shareMake/share").size() == asked + 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_wechat).performClick();
        assertTrue(waitFor(() -> server.received("shareMake/shareSuccess").size() == reported + 1));
        // Choosing WeChat must also close the sheet.
        assertFalse(sheet.isShowing());
    }

    /** The history lists what the user shared, (after the reward rule); an article shares again from there. */
    @Test
    public void sharedArticleShowsInTheHistory() throws Exception {
        TestNet.login(TestNet.newPhone());
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // Tab index 3 is the share-to-earn tab; its list fills in later, so the top share view is
        // polled for.
        assertTrue(waitFor(() -> find(main.getWindow().getDecorView(), R.id.tv_share_top) != null));
        View share = find(main.getWindow().getDecorView(), R.id.tv_share_top);
        // The title is read from the share button's own parent, which ties the history check to
        // the article that was shared.
        String title = ((TextView) ((View) share.getParent()).findViewById(R.id.tv_title_top)).getText().toString();
        shareToWechat(share);

        Activity history = AppDriver.start(new Intent(app, ArticleShareActivity.class));
        ServerState server = AppTestRunner.SERVER.state();
        assertTrue(waitFor(() -> shows(history.findViewById(R.id.rv_hot_article), title)));
        shareToWechat(find(history.findViewById(R.id.rv_hot_article), R.id.tv_share));
        List<ServerState.Received> reported = server.received("shareMake/shareSuccess");
        // The report from the history must carry a non-empty shareId; getOrDefault turns a missing
        // one into an empty string, so the assertion fails either way.
        assertFalse(reported.get(reported.size() - 1).params.getOrDefault("shareId", "").isEmpty());
    }

    /** Hears the app's share results (ShareUtils posts the share's code when a share completes). */
    public static class Shares {
        /**
         * Codes in arrival order; the test only asks whether a given code arrived.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onShared(MessageEvent event) {
            codes.add(event.getCode());
        }
    }

    /** A course from the list opens in CommWebActivity; its share picture goes to WeChat Moments. */
    @Test
    public void courseOpensAndShares() throws Exception {
        TestNet.login(TestNet.newPhone());
        Activity courses = AppDriver.start(new Intent(app, PromotionCourseActivity.class));
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        // Both course titles showing means the list has loaded.
        assertTrue(waitFor(() -> shows(list, "新手必看：三步学会分享赚佣金") && shows(list, "如何挑选高佣金好货")));
        // Child 0 is the first course row on screen.
        list.getChildAt(0).performClick();
        Activity article = AppDriver.next(app);
        assertTrue(shows(article.findViewById(R.id.tv_title), "新手必看：三步学会分享赚佣金"));
        WebView page = H5Page.find(article.findViewById(R.id.webview));
        // Fetches the page's URL from the test server and checks its content.
        assertTrue(H5Page.fetch(shadowOf(page).getLastLoadedUrl()).contains("推广教程"));

        // The share icon becomes visible only after the article loads, so it is polled for.
        assertTrue(waitFor(() -> article.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE));
        Shares shares = new Shares();
        // Registered before the tap so the share result event cannot be missed.
        EventBus.getDefault().register(shares);
        article.findViewById(R.id.iv_right).performClick();
        Dialog[] sheet = new Dialog[1]; // the share sheet itself: another dialog may be made after it
        // reduce keeps the last dialog that is showing and has the Moments button, so a dialog
        // made after the sheet is skipped.
        assertTrue(waitFor(() -> (sheet[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.share_circle) != null).reduce((a, b) -> b).orElse(null)) != null));
        sheet[0].findViewById(R.id.share_circle).performClick();
        // Code 2 is the one expected for a completed Moments share.
        assertTrue(waitFor(() -> shares.codes.contains(2)));
    }
}
