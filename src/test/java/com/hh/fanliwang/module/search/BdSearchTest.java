/*
 * Checks the Baidu search task reached from the news screen's title bar, using the login, news,
 * read and toasted helpers and the server field inherited from ContentTest. searchScreen opens the
 * search, and search types a word, waits for the result screen's timer text and loads its page.
 * The test then reads the page long enough to earn the reward. Searching the same word a second
 * time must not pay again, and a blank word must never reach the server.
 */
package com.hh.fanliwang.module.search;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.events.ContentTest;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Baidu search for coins: a word's result page read for its time pays once a day. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BdSearchTest extends ContentTest {
    /** The search, as the news screen's title opens it. */
    private Activity searchScreen() throws Exception {
        // The right icon in this news screen's title bar is what opens the search.
        Activity news = news(null);
        news.findViewById(R.id.iv_title_right).performClick();
        return next(app);
    }

    /** Searches a word: the result screen, once its page has loaded and its task is known. */
    private Activity search(Activity screen, String word) throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        screen.findViewById(R.id.btn_search).performClick();
        Activity result = next(app);
        TextView time = result.findViewById(R.id.tv_time);
        // Waits until tv_time has any text before loading the page, so the read below runs against
        // a screen whose task is already set.
        assertTrue(waitFor(() -> time.getText().length() > 0));
        H5Page.load(H5Page.find(result.getWindow().getDecorView()));
        return result;
    }

    @Test
    public void readingAWordsResultsPaysOnce() throws Exception {
        ServerState.User user = login();
        Activity screen = searchScreen();
        // Both must hold at once: the counter at 0 and the hot-word list filled, showing the
        // screen's first server data has arrived.
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), "已完成有效搜索0次")
                && shows(screen.findViewById(R.id.rv_search), "天气预报")));
        int coins = user.coins;

        Activity result = search(screen, "上海博物馆");
        WebView page = H5Page.find(result.getWindow().getDecorView());
        // The word travels UTF-8 percent-encoded in the word query parameter of the result page.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/bd/s.html?word=%E4%B8%8A%E6%B5%B7%E5%8D%9A%E7%89%A9%E9%A6%86"));
        read(page, 12);
        assertTrue(waitFor(() -> shows(result.findViewById(R.id.tv_time), "已完成")));
        // The reward is 20 coins, checked as a difference so the starting balance does not matter.
        assertTrue(waitFor(() -> user.coins - coins == 20));
        assertTrue(waitFor(() -> toasted("搜索奖励")));
        assertTrue("the screen counts it", waitFor(() -> shows(screen.getWindow().getDecorView(), "已完成有效搜索1次")));
        // The search task is joined on the server with taskType 26.
        assertTrue(server.received("task/join/task").stream().anyMatch(r -> "26".equals(r.params.get("taskType"))));

        // Searching the same word again shows a tip instead of paying, so the balance stays 20
        // above the start.
        Activity again = search(screen, "上海博物馆");
        assertTrue(waitFor(() -> shows(again.findViewById(R.id.tv_tip), "换个搜索词")));
        assertEquals(20, user.coins - coins);
    }

    @Test
    public void anEmptyWordIsRefused() throws Exception {
        login();
        Activity[] screen = new Activity[1];
        // the hot words, whose first one is the default word, cannot be had
        TestNet.offline(() -> {
            try {
                screen[0] = searchScreen();
            } catch (Exception e) {
                // The lambda given to offline cannot throw searchScreen's checked exception, so it
                // is rethrown unchecked.
                throw new AssertionError(e);
            }
        });
        // Waits two seconds, as search does for the double-tap guard, before the click below.
        AppDriver.idle(Duration.ofSeconds(2));
        int asked = server.received("baiDuSearch/baiDuSearchUrl").size();
        ((EditText) screen[0].findViewById(R.id.et_search)).setText("  ");
        screen[0].findViewById(R.id.btn_search).performClick();
        assertTrue(AppDriver.toasted("请输入搜索内容"));
        // No search URL was requested, so the refusal happened before any call to the server.
        assertEquals(asked, server.received("baiDuSearch/baiDuSearchUrl").size());
    }
}
