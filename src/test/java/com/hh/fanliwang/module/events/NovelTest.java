/*
 * Robolectric tests of novel reading for coins, reached through the news screen's novel column or
 * through the news-box ad on an article screen, both built on ContentTest. readChapter waits for
 * the chapter prompt, taps it with click, and expects a pop-up showing +10 and a server balance 10
 * higher. click searches the view tree depth-first for a TextView whose text equals the given
 * string exactly. The visitor test also sets the static review flag and checks that a newly opened
 * news screen leaves the novel tab out.
 */
package com.hh.fanliwang.module.events;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import iwangzha.com.novel.NovelActivity;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Novels for coins: the novel column of the news screen and the hot-novel page, with the coin pop-up. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NovelTest extends ContentTest {
    /** Reads the reader's chapter on screen; the coins it pays show in a pop-up over that screen. */
    private void readChapter(Activity screen, ServerState.User user) {
        // Baseline taken before the tap, so only this chapter's payment is counted.
        int coins = user.coins;
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), "阅读推荐章节")));
        click(screen.getWindow().getDecorView(), "阅读推荐章节");
        // The pop-up is found as any fragment whose view shows the amount, on the screen passed
        // in.
        assertTrue(waitFor(() -> screen.getFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && shows(f.getView(), "+10"))));
        assertEquals(10, user.coins - coins);
    }

    private static boolean click(View root, String text) {
        // contentEquals compares the whole text, so a TextView whose text only contains the string
        // does not match.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            // If performClick returns false, the search goes on through later siblings.
            return root.performClick();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (click(((android.view.ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void novelColumnPaysForAChapter() throws Exception {
        ServerState.User user = login();
        readChapter(news("xiaoshuo"), user);
    }

    @Test
    public void novelColumnSendsAVisitorToLoginAndIsLeftOutInReview() throws Exception {
        Activity news = news("xiaoshuo");
        // A visitor's empty bookshelf appears before the login button is searched for.
        assertTrue(waitFor(() -> shows(news.getWindow().getDecorView(), "书架空空")));
        click(news.getWindow().getDecorView(), "登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Set on a static, so it applies to every screen opened after this point.
        AppDefine.VERSION_REVIEW = true; // as the audit status sets it
        Activity review = news("xiaoshuo");
        // Waiting for the recommended tab shows the tab bar has filled before the novel tab is
        // checked for.
        assertTrue(waitFor(() -> shows(review.findViewById(R.id.tab_layout), "推荐")));
        assertFalse(shows(review.findViewById(R.id.tab_layout), "小说"));
    }

    @Test
    public void hotNovelPageOfANewsBoxPays() throws Exception {
        ServerState.User user = login();
        Activity news = news("tuijian");
        // the article screen's box opens the news ad, the hot-novel page
        NewsTest.row(news, "夏天这样吃水果最健康").performClick();
        Activity detail = next(app);
        // Lets the article screen settle before its box is tapped.
        AppDriver.idle(Duration.ofSeconds(2));
        detail.findViewById(R.id.iv_box).performClick();
        Activity page = next(app);
        assertTrue(page instanceof WebContentActivity);
        WebView web = H5Page.find(page.getWindow().getDecorView());
        // Playing the hot-novel page starts the novel reader screen.
        H5Page.play(web);
        Activity reader = next(app);
        assertTrue(reader instanceof NovelActivity);
        readChapter(reader, user);
    }
}
