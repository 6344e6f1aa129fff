package com.hh.fanliwang.module.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.module.events.RecommendNewsActivity;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's own reports (app start, page ids, stay time, trace, zero-purchase shares) reach the backend. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalyticsTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /** The requests on path after the first skip of them. */
    private List<ServerState.Received> since(String path, int skip) {
        List<ServerState.Received> all = server.received(path);
        return all.subList(skip, all.size());
    }

    private List<ServerState.Received> earnStays(int skip) {
        return since("userLog/stayTime", skip).stream().filter(r -> "3".equals(r.params.get("page"))).collect(Collectors.toList());
    }

    @Test
    public void reportsReachTheBackend() throws Exception {
        int starts = server.received("app-log/insertAppStartLog").size();
        int actions = server.received("userLog/action").size();
        int stays = server.received("userLog/stayTime").size();
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        assertTrue("app start", waitFor(() -> since("app-log/insertAppStartLog", starts).size() == 1));
        assertEquals("0", since("app-log/insertAppStartLog", starts).get(0).params.get("type"));

        // the earn tab: its page id, and the time spent on it (entered with no id, left with the id the server gave)
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        assertTrue(waitFor(() -> since("userLog/action", actions).stream()
                .anyMatch(r -> "3".equals(r.params.get("page")) && "1".equals(r.params.get("type")))));
        // an earlier test's screens may still report, so this tab's reports are told by their ids
        assertTrue("entered with no id", waitFor(() -> earnStays(stays).stream()
                .anyMatch(r -> "1".equals(r.params.get("type")) && "-1".equals(r.params.get("outId")))));
        MoneyFragment earn = AppDriver.fragment(main, MoneyFragment.class);
        assertTrue("the tab has the server's id", waitFor(() -> (int) AppDriver.held(earn, BaseFragment.class, "mOutId") > 0));
        String id = String.valueOf(AppDriver.held(earn, BaseFragment.class, "mOutId"));
        tabs.getChildAt(0).performClick();
        assertTrue("left with the server's id", waitFor(() -> earnStays(stays).stream()
                .anyMatch(r -> "2".equals(r.params.get("type")) && id.equals(r.params.get("outId")))));

        // the news channels' trace: the first channel is shown
        int traces = server.received("trace").size();
        AppDriver.start(new Intent(app, RecommendNewsActivity.class));
        assertTrue(waitFor(() -> since("trace", traces).stream().anyMatch(r -> "tuijian".equals(r.params.get("extra")))));

        // a share of the download-task poster counts for the zero-purchase event
        int shares = server.received("zero-purchase/insertZeroPurchaseBrowseLog").size();
        Activity downloads = AppDriver.start(new Intent(app, DownloadAppActivity.class));
        AppDriver.click(downloads.findViewById(R.id.tv_invite));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        assertTrue(waitFor(() -> since("zero-purchase/insertZeroPurchaseBrowseLog", shares).size() == 1));
        assertEquals("16", since("zero-purchase/insertZeroPurchaseBrowseLog", shares).get(0).params.get("type"));
    }
}
