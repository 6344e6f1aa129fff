/*
 * Checks the earn tab's task center: where a task row leads with and without a login, how tag
 * texts from the server are rendered, and how the lists recover after a failed refresh. The tests
 * read the server's request log and can swap its tasks configuration. The tag test restores the
 * saved configuration in a finally block, so tests that run later see the original.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.search.SearchCenterActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.AppTestRunner;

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

/** The task center: its lists, where a task's button leads, and its retry after a network error. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskCenterTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = EarnTab.freshDevice();
    }

    @Test
    public void aTaskGoesWhereItsTypeLeadsOnceLoggedIn() throws Exception {
        Activity main = EarnTab.open(app);
        // While logged out, tapping the 搜索商品 task starts LoginActivity instead of the task's own
        // screen.
        EarnTab.tapRow(main, R.id.list_task_daily, "搜索商品");
        assertEquals(LoginActivity.class.getName(), AppDriver.started(app).getComponent().getClassName());
        main.finish();

        EarnTab.login();
        main = EarnTab.open(app);
        // An effectively final copy of main, needed because the lambda below cannot capture the
        // reassigned variable.
        Activity tab = main;
        assertTrue(waitFor(() -> shows(tab.findViewById(R.id.layout_high), "完成任务最高可得800金币")));
        assertTrue(shows(main.findViewById(R.id.layout_sign_enter), "今日签到可领10金币"));
        EarnTab.tapRow(main, R.id.list_task_daily, "搜索商品");
        assertEquals(SearchCenterActivity.class.getName(), AppDriver.started(app).getComponent().getClassName());
    }

    @Test
    public void tagsThatEndInTheirNumberShowIt() throws Exception {
        EarnTab.login();
        // Passing null returns the current tasks JSON, which is kept as seed both to rewrite and
        // to restore afterwards.
        String seed = EarnTab.server().configure("tasks", null);
        // Moves each number placeholder to the end of its template, so the tag checked below ends
        // in 800 instead of having the number before 金币.
        EarnTab.server().configure("tasks", seed.replace("%s金币", "金币%s").replace("%s后失效", "失效前%s"));
        try {
            Activity main = EarnTab.open(app);
            assertTrue(waitFor(() -> shows(main.findViewById(R.id.layout_high), "完成任务最高可得金币800")));
            AppDriver.idle(Duration.ofSeconds(2)); // the new-user countdown ticks
        } finally {
            EarnTab.server().configure("tasks", seed);
        }
    }

    @Test
    public void moreTasksReloadsTheListsAfterANetworkError() throws Exception {
        EarnTab.login();
        View tab = EarnTab.view(EarnTab.open(app));
        int asked = EarnTab.server().received("pageCenter/taskCenter").size();
        // While offline the pull's request fails, which is what brings up the network_error view.
        TestNet.offline(() -> { // a pull on the list while the device has no network
            ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
            // Idling briefly inside the offline block lets the refresh request fail before the
            // network comes back.
            AppDriver.idle(Duration.ofMillis(10));
        });
        assertTrue(waitFor(() -> tab.findViewById(R.id.network_error).isShown()));
        tab.findViewById(R.id.tv_more_task).performClick();
        assertTrue(waitFor(() -> !tab.findViewById(R.id.network_error).isShown()));
        // The log grows only if the retry triggered by tv_more_task actually reached the server.
        assertTrue(EarnTab.server().received("pageCenter/taskCenter").size() > asked);
    }
}
