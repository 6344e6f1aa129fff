/*
 * Robolectric tests of the news screen's columns and article screens, built on ContentTest's
 * login, news and read helpers. shownList picks the list of the visible column page, and row polls
 * that list until a row shows the text, then idles two seconds before returning it. article opens
 * a recommended-column article, checks which screen class opened it, and loads its page. Rewards
 * are checked as changes in the server's live user.coins, and reported actions as counts of
 * requests the server received, so each test takes its baseline before acting.
 */
package com.hh.fanliwang.module.events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.listener.OnRewardProgressChangeListener;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;
import com.hh.fanliwang.widget.news.read_reward.CircleProgressBar;
import com.hh.fanliwang.widget.video.CustomVideoPlayerV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News for coins: the columns of RecommendNewsActivity, the article screens and their reading rewards. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsTest extends ContentTest {
    /** The list of the column page shown. */
    private static RecyclerView shownList(Activity news) {
        // Column pages live in the support fragment manager; the user-visible hint picks the page
        // on screen among the loaded ones.
        for (Fragment f : ((FragmentActivity) news).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.list_news) != null) {
                return f.getView().findViewById(R.id.list_news);
            }
        }
        // null until a column page with a list is shown; row's loop tolerates this and keeps
        // polling.
        return null;
    }

    /** The shown row of the column page that holds this text, once the feed has it. */
    static View row(Activity news, String text) {
        // A one-element array lets the polled lambda store the row it finds.
        View[] found = new View[1];
        // waitFor's result is ignored, so on a timeout row returns null; callers assert non-null
        // where it matters.
        waitFor(() -> {
            RecyclerView list = shownList(news);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // The loop does not stop at a match, so the last matching attached row wins.
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        return found[0];
    }

    /** Opens an article of the recommended column and lets its page load. */
    private WebView article(String title, Class<?> screen) throws Exception {
        Activity news = news("tuijian");
        row(news, title).performClick();
        // next gives the screen the row's click started.
        Activity detail = next(app);
        // Articles open different screens by type, so each test names the class it expects.
        assertEquals(screen, detail.getClass());
        assertTrue(waitFor(() -> H5Page.find(detail.getWindow().getDecorView()) != null));
        WebView page = H5Page.find(detail.getWindow().getDecorView());
        H5Page.load(page);
        return page;
    }

    private static String tip(View page) {
        // Looked up from the page's root view, so the tip is the one on this article's screen.
        return ((TextView) page.getRootView().findViewById(R.id.read_tips)).getText().toString();
    }

    /** How many requests the server received on path with this parameter value. */
    private long received(String path, String key, String value) {
        // Counts only matching requests, e.g. news/share requests whose newsId is n102, so other
        // traffic is ignored.
        return server.received(path).stream().filter(r -> value.equals(r.params.get(key))).count();
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp") // the feed fills more than the screen
    public void readingAnArticleEarnsItsCoinsOnce() throws Exception {
        ServerState.User user = login();
        int coins = user.coins;
        Activity news = news("tuijian");
        assertTrue(row(news, "夏天这样吃水果最健康") != null);
        RecyclerView list = shownList(news);
        assertTrue("the feed pages on", waitFor(() -> {
            // Scrolling to the last item on every poll makes the feed load its next page until the
            // later title appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "家常红烧肉的三个窍门");
        }));
        // Back to the top so the first article's row is attached again for row to find.
        list.scrollToPosition(0);
        row(news, "夏天这样吃水果最健康").performClick();
        Activity detail = next(app);
        assertTrue(detail instanceof EventDetailByH5Activity);
        WebView page = H5Page.find(detail.getWindow().getDecorView());
        H5Page.load(page);
        // The day's reading task pays 30 as soon as the page loads, before any reading.
        assertTrue("the day's reading task", waitFor(() -> user.coins - coins == 30));
        // Twelve seconds means 48 steps of a 5-pixel scroll and 250 ms of idle time each.
        read(page, 12);
        // The article's own reward adds 10, giving 40 in all.
        assertTrue("the article's reading reward", waitFor(() -> user.coins - coins == 40));
        assertTrue(waitFor(() -> toasted("阅读奖励")));

        WebView again = article("夏天这样吃水果最健康", EventDetailByH5Activity.class);
        read(again, 12);
        // A second read of the same article pays nothing, and the tip falls back to its default
        // text.
        assertEquals(40, user.coins - coins);
        assertEquals("阅读文章即可领取金币", tip(again));
    }

    @Test
    public void aVisitorIsAskedToLogInForTheReward() throws Exception {
        // Takes the count before acting, so only claims made during this test matter.
        int claims = server.received("news/read/reward").size();
        WebView page = article("夏天这样吃水果最健康", EventDetailByH5Activity.class);
        read(page, 10);
        assertEquals("登录后阅读可领取金币", tip(page));
        // A visitor's reading sends no reward claim to the server.
        assertEquals(claims, server.received("news/read/reward").size());
        // Tapping the tip area takes the visitor to the login screen.
        page.getRootView().findViewById(R.id.tips_wrapper).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.started(app).getComponent().getClassName());
    }

    @Test
    public void aPartProgressRingStopsAtItsShare() {
        // Built directly with the Application as context, without any screen.
        CircleProgressBar ring = new CircleProgressBar(app);
        boolean[] finished = {false};
        ring.setOnRewardProgressChangeListener(new OnRewardProgressChangeListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onSpecialProgress() {
            }
        });
        ring.setProgress(30);
        ring.startMove(1000);
        AppDriver.idle(Duration.ofSeconds(2));
        // 30% of 360 degrees is 108, so the ring stops there instead of going all the way round.
        assertEquals("30% of the circle", 108, ring.getCurrentAngle());
        // onFinish is not called when the ring only reaches its partial share.
        assertFalse(finished[0]);
    }

    @Test
    public void hybridArticleShowsItsRecommendationsAndShares() throws Exception {
        ServerState.User user = login();
        WebView page = article("收纳小技巧让家变大一倍", EventDetailByHybridActivity.class);
        H5Page.play(page);
        // The loaded URL containing the user's id shows the page was handed the logged-in user.
        assertTrue("the page got the user", shadowOf(page).getLastLoadedUrl().contains(user.userId));
        View screen = page.getRootView();
        assertTrue(waitFor(() -> shows(screen, "夏天这样吃水果最健康") && shows(screen, "周末带娃去哪儿玩")));
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        // Baselines for both counts, taken after the idle, so only the share tap below adds to
        // them.
        long shares = received("news/share", "newsId", "n102");
        long tasks = received("task/join/task", "taskType", "4");
        screen.findViewById(R.id.ll_wechat_friend).performClick();
        assertTrue("shared, the share task is reported", waitFor(() -> received("task/join/task", "taskType", "4") > tasks));
        // The share tap sends exactly one news/share request for this article.
        assertEquals(shares + 1, received("news/share", "newsId", "n102"));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp") // the videos fill more than the screen
    public void videoColumnPlaysOnAndPaysForWatching() throws Exception {
        ServerState.User user = login();
        // Reports a connected Wi-Fi network to the app before the video column opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity news = news("shipin");
        View video = row(news, "一分钟看懂垃圾分类");
        CustomVideoPlayerV2 player = video.findViewById(R.id.video_player);
        assertNotEquals("the video could not load", 2, player.getCurrentState());
        // the device can play the videos now: once the list comes to rest, the first shown one plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A small scroll makes the list move and settle, which starts playback of the first shown
        // video.
        shownList(news).smoothScrollBy(0, 20);
        assertTrue(waitFor(() -> player.getCurrentState() == 2));

        int coins = user.coins;
        video.findViewById(R.id.tv_share).performClick();
        EventDetailByNativeVideoActivity detail = (EventDetailByNativeVideoActivity) next(app);
        // Opening the video's screen pays 10 coins for watching.
        assertTrue("watching pays", waitFor(() -> user.coins - coins == 10));
        WebView page = H5Page.find(detail.getWindow().getDecorView());
        H5Page.load(page);
        H5Page.play(page);
        // Playing the page switches the screen to the related video v202.
        assertEquals("the page's related video plays", "v202", detail.getItem().newsId);
        assertTrue(waitFor(() -> ((CustomVideoPlayerV2) detail.findViewById(R.id.custom_video_player)).getCurrentState() == 2));
    }

    @Test
    public void redPacketInTheFeedPaysOnce() throws Exception {
        ServerState.User user = login();
        int coins = user.coins;
        Activity news = news("tuijian");
        row(news, "阅读红包").performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "+50金币")));
        // The packet pays exactly 50, matching the dialog's amount.
        assertEquals(50, user.coins - coins);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.go_next).performClick();
        assertFalse(dialog.isShowing());
        // After the dialog closes, the packet row leaves the list.
        assertTrue("the packet is gone", waitFor(() -> !shows(shownList(news), "阅读红包")));
        // A fresh news screen checks that the server no longer sends the packet.
        Activity later = news("tuijian");
        assertTrue(row(later, "周末带娃去哪儿玩") != null);
        assertFalse(shows(shownList(later), "阅读红包"));
    }

    @Test
    public void hotColumnOpensItsPageArticles() throws Exception {
        ServerState.User user = login();
        int coins = user.coins;
        // The hot column shows a web page, not a native list.
        Activity news = news("redian");
        assertTrue(waitFor(() -> H5Page.find(news.getWindow().getDecorView()) != null));
        WebView list = H5Page.find(news.getWindow().getDecorView());
        H5Page.load(list);
        String link = AppTestRunner.SERVER.baseUrl() + "news/detail/h301/index.html";
        // Fetches the column page's HTML to confirm it links to the h301 detail page.
        assertTrue(H5Page.fetch(shadowOf(list).getLastLoadedUrl()).contains(link));
        // A true return means the app opens the link in a screen of its own instead of in the
        // list's WebView.
        assertTrue("opened in its own screen", shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, link));
        Activity detail = next(app);
        assertTrue(detail instanceof EventDetailActivity);
        H5Page.load(H5Page.find(detail.getWindow().getDecorView()));
        assertTrue(waitFor(() -> received("news/read/task", "newsId", "h301") > 0));
        // The day's reading task was already reported for this user, so the total stays at 30.
        assertEquals("the day's reading task, once", 30, user.coins - coins);
        // The list page's own URL is not overridden and loads in place.
        assertFalse(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, shadowOf(list).getLastLoadedUrl()));
    }
}
