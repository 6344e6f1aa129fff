/*
 * Drives the earn tab and an in-app web page against the test server to check that a finished
 * reward video pays its coins once. Each test logs a server user in, records the user's coins and
 * the server's request counts, starts a video either from a task row or through the page's
 * JavaScript bridge, and lets time pass for it to play. It then waits for the server balance and
 * the app's display to change by the expected amount.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A reward video plays (the ad stand-in's placeholder) and the backend pays for it once. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RewardVideoTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = EarnTab.freshDevice();
    }

    @Test
    public void theVideoTaskPaysItsCoinsAndShowsDone() throws Exception {
        ServerState.User user = EarnTab.login();
        Activity main = EarnTab.open(app);
        View tab = EarnTab.view(main);
        int coins = user.coins;
        // Both counts are taken before the tap, so the later checks measure only the requests this
        // test caused and not any left in the server's log from earlier.
        int claims = EarnTab.server().received("ad/reward/double").size();
        int videos = EarnTab.server().received("ad/reward/video").size();
        EarnTab.tapRow(main, R.id.list_task_daily, "看视频领金币");
        assertTrue(waitFor(() -> EarnTab.server().received("ad/reward/video").size() > videos));
        AppDriver.idle(Duration.ofSeconds(4)); // the video plays to its end
        // The task row pays 50 coins: with a starting balance of 100, the wait succeeds once the
        // user's coins reach 150.
        assertTrue(waitFor(() -> user.coins == coins + 50));
        assertTrue(waitFor(() -> shows(tab.findViewById(R.id.layout_read_coin), "+50")));
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
        assertTrue(waitFor(() -> shows(tab.findViewById(R.id.list_task_daily), "已完成")));
        // Exactly one more double-reward claim must have reached the server, so the payment was
        // made once.
        assertEquals(claims + 1, EarnTab.server().received("ad/reward/double").size());
    }

    @Test
    public void aPageVideoPaysThroughTheBridge() throws Exception {
        ServerState.User user = EarnTab.login();
        Activity page = AppDriver.start(new Intent(app, WebContentActivity.class)
                .putExtra("url", "https://c.app.example/bx-h5/signIn/index.html"));
        WebView web = H5Page.find(page.getWindow().getDecorView());
        int coins = user.coins;
        // Imitates the page's script: a JSON message whose params field is itself an escaped JSON
        // string, naming onVideo as the callback for the result.
        H5Page.call(web, "android", "showInterface",
                "{\"method\":\"newLoadRewardedVideoAd\",\"params\":\"{\\\"amount\\\":\\\"0\\\",\\\"multiple\\\":\\\"0\\\",\\\"type\\\":\\\"1\\\"}\",\"callback\":\"onVideo\"}");
        AppDriver.idle(Duration.ofSeconds(4));
        // Through the page the video pays 30 coins, not the 50 paid from the task row.
        assertTrue(waitFor(() -> user.coins == coins + 30));
        assertTrue(waitFor(() -> AppDriver.toasted("+30")));
    }
}
