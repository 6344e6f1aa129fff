package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.activity.MdAdActivity;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A WeChat mini-program task from the earn tab, through the task-wall SDK, paid by the backend; the task
 * wall (MdAdActivity, the high-value task of type 14): a task not yet done, then done.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WechatTaskTest {
    private Application app;

    @Before
    public void deviceWithWechat() {
        app = EarnTab.freshDevice();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void aMiniProgramFinishedInWechatPaysItsCoins() throws Exception {
        ServerState.User user = EarnTab.login();
        ActivityController<MainActivity> main = EarnTab.openTab(app);
        EarnTab.tapRow(main.get(), R.id.list_task_wechat, "趣味小游戏");
        Intent wechat = AppDriver.started(app);
        assertEquals("weixin://dl/business/?appid=m1&query=mycode%3Dm1_" + user.userId, wechat.getDataString());
        user.miniDone.add("m1_" + user.userId); // the mini program tells the task wall that the user did the task
        int coins = user.coins;
        main.pause().resume(); // back from WeChat
        EarnTab.shownDialog("+3000");
        assertTrue(waitFor(() -> user.coins == coins + 3000));
    }

    @Test
    public void aTaskLeftUnfinishedCanBeTakenUpAgainAndPays() throws Exception {
        ServerState.User user = EarnTab.login();
        Activity main = EarnTab.open(app);
        EarnTab.tapRow(main, R.id.list_high, "小程序任务");
        ActivityController<MdAdActivity> wall = Robolectric.buildActivity(MdAdActivity.class, AppDriver.started(app)).setup();
        EarnTab.tapRow(wall.get(), R.id.recycler_view, "每日答题");
        assertEquals("weixin://dl/business/?appid=m2&query=mycode%3Dm2_" + user.userId, AppDriver.started(app).getDataString());
        wall.pause().resume(); // back from WeChat before the task was done
        EarnTab.shownDialog("任务未完成").findViewById(R.id.go_money).performClick();
        AppDriver.started(app);
        user.miniDone.add("m2_" + user.userId); // done this time
        int coins = user.coins;
        wall.pause().resume();
        EarnTab.shownDialog("+2000");
        assertTrue(waitFor(() -> user.coins == coins + 2000));
    }
}
