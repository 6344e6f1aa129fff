package com.hh.fanliwang.module.events;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News for coins: the columns of RecommendNewsActivity, the article screens and their reading rewards. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The news screen as Skip.skipNews opens it on a column. */
    private Activity news(String columnId) throws Exception {
        return AppDriver.start(new Intent(app, RecommendNewsActivity.class).putExtra("columnId", columnId));
    }

    /** The list of the column page shown. */
    private static RecyclerView shownList(Activity news) {
        for (Fragment f : ((FragmentActivity) news).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.list_news) != null) {
                return f.getView().findViewById(R.id.list_news);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Reads as a user does: keeps scrolling the page while the time runs. */
    private static void read(WebView page, int seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            page.scrollBy(0, 5);
            AppDriver.idle(Duration.ofMillis(250));
        }
    }

    @Test
    public void readingAnArticleEarnsItsCoinsOnce() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        int coins = user.coins;
        Activity news = news("tuijian");
        assertTrue(waitFor(() -> row(shownList(news), "夏天这样吃水果最健康") != null));
        AppDriver.idle(Duration.ofSeconds(2));
        row(shownList(news), "夏天这样吃水果最健康").performClick();
        Activity detail = next(app);
        assertTrue(detail instanceof EventDetailByH5Activity);
        WebView page = H5Page.find(detail.getWindow().getDecorView());
        H5Page.load(page);
        read(page, 12);
        System.out.println("COINS " + (user.coins - coins) + " toast " + ShadowToast.getLatestToast());
        assertEquals(40, user.coins - coins);
    }
}
