/*
 * Follows one path into the high-commission goods pages. A new account with a balance of 500 opens
 * its income page and taps cash-out, and the dialog's right button opens the next screen. The test
 * waits for a category tab and the page title, then for two goods in the list. It taps the radio3
 * sort option in the list and checks both that the list reorders and that the latest goods-list
 * request carried sort 3 and type nv_zhuang.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.IncomeDetailActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The super-coupon pages (high-commission goods) as the income page's tip opens them: categories, their goods, the order. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SuperTicketActivityTest {

    @Test
    public void theIncomeTipOpensHighCommissionGoodsByCategoryInTheOrderAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        String phone = TestNet.newPhone();
        AppTestRunner.SERVER.state().registered(phone).balance = 500; // 5 yuan, under what can be withdrawn: the tip shows
        TestNet.login(phone);
        shadowOf(app).clearNextStartedActivities();
        // The fee extra is an Integer parsed from the session's fee string with Integer.valueOf,
        // so a non-numeric fee would throw here.
        Activity income = AppDriver.start(new Intent(app, IncomeDetailActivity.class)
                .putExtra("user_id", UserSession.getUserId()).putExtra("fee", Integer.valueOf(UserSession.getFee())));
        AppDriver.idle(Duration.ofSeconds(2));
        income.findViewById(R.id.btn_cash).performClick();
        // The latest dialog is the tip shown for a balance that cannot be withdrawn; its right
        // button opens the goods page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        Activity page = AppDriver.next(app);
        assertTrue(waitFor(() -> shows(page.findViewById(R.id.tab_layout), "美食") && shows(page.findViewById(R.id.titleview), "高佣专区")));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> shows(list, "碎花雪纺连衣裙夏季新款") && shows(list, "防晒衣女夏季薄款透气外套")));

        list.findViewById(R.id.radio3).performClick();
        // After sorting, the dress appears as the fourth child of the list.
        assertTrue(waitFor(() -> shows(list.getChildAt(3), "碎花雪纺连衣裙夏季新款")));
        // Only the last request counts: earlier goods-list requests come from the first load,
        // before sorting was chosen.
        List<ServerState.Received> asked = AppTestRunner.SERVER.state().received("coupon/category/goodsList");
        assertEquals("3", asked.get(asked.size() - 1).params.get("sort"));
        assertEquals("nv_zhuang", asked.get(asked.size() - 1).params.get("type"));
    }
}
