/*
 * Checks the home tab's flash sale with the server clock pinned to 16:00, so one scene is over,
 * one is on and one is still to come. A logged-in user with the needed package installed sets a
 * reminder on an item in the later scene and is refused a second one. The user then buys from the
 * current scene, which starts a view intent for the item's coupon page and lowers the stock shown.
 * The @After hook clears the pinned time.
 */
package com.hh.fanliwang.module.taocoupon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.time.LocalTime;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash sale's time tabs, "remind me" for a scene to come and "rush to buy" in the scene on now. */
public class FlashSaleTest extends HomeTab {
    @Before
    public void atFourInTheAfternoon() {
        server.flashTime = LocalTime.of(16, 0); // the 10:00 scene is over, 15:00 is on, 20:00 to come
    }

    @After
    public void now() {
        // Setting it back to null returns the server to the real time, so the pinned hour does not
        // leak into other tests.
        server.flashTime = null;
    }

    @Test
    public void remindMeOnceAndRushToBuyThroughTaobao() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
        Activity main = open("抢购中");
        View flash = main.findViewById(R.id.layout_time_limit_buy);
        // The scene on now opens first: its item shows, and another item shows 已抢光.
        assertTrue(waitFor(() -> shows(flash, "碎花雪纺连衣裙夏季新款") && shows(flash, "已抢光")));

        // The 20:00 tab lists items not yet on sale, whose button sets a reminder.
        item(flash, "20:00").performClick();
        assertTrue(waitFor(() -> shows(flash, "记忆棉枕头护颈椎单人枕芯")));
        item(flash, "记忆棉枕头护颈椎单人枕芯").findViewById(R.id.tv_btn).performClick();
        assertTrue(waitFor(() -> toasted("设置成功！开场前5分钟将会提醒您哦")));
        // The reminder is recorded on the server under the item's id.
        assertTrue(user.flashReminders.contains("600000000009"));
        // Waits past the double-tap guard so the second click is not swallowed.
        AppDriver.idle(Duration.ofSeconds(2));
        item(flash, "记忆棉枕头护颈椎单人枕芯").findViewById(R.id.tv_btn).performClick();
        assertTrue("a second reminder is refused", waitFor(() -> toasted("您已设置过提醒")));
        // The refusal leaves a single reminder on the server.
        assertEquals(1, user.flashReminders.size());

        item(flash, "15:00").performClick();
        assertTrue(waitFor(() -> shows(flash, "碎花雪纺连衣裙夏季新款")));
        item(flash, "碎花雪纺连衣裙夏季新款").findViewById(R.id.tv_btn).performClick();
        Intent next = AppDriver.started(app);
        // Buying starts a view intent for the item's coupon page rather than an in-app screen.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600000000003", next.getDataString());
        assertTrue(user.flashBought.contains("600000000003"));
        // After the purchase, the stock shown is updated from the server.
        assertTrue("the stock left", waitFor(() -> shows(flash, "剩余19件")));
    }
}
