/*
 * Checks the order screens reached from the Mine tab for an account with the server's seeded
 * orders. listed gathers the good names from each BalanceOrderFragment that has a view and a
 * matching order_status argument, so each tab's list can be compared with its expected goods while
 * the pager moves through the statuses. The test then follows the find-order button to a
 * WebContentActivity intent. Finally it opens the fans' orders screen, where that button is hidden
 * and the list is empty.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.fragment.BalanceOrderFragment;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status, fans' orders, and the way to a missing order. */
@RunWith(AppTestRunner.class)
public class OrdersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /**
     * Returns the activity the tap starts, after waiting out the double-tap guard.
     */
    private Activity open(Activity screen, int id) throws Exception {
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        screen.findViewById(id).performClick();
        return next(app);
    }

    /** The goods of the orders the tab of this status lists. */
    private static List<String> listed(Activity orders, String status) {
        List<String> goods = new ArrayList<>();
        // Pages without a view are skipped, so the result stays empty until the tab is created and
        // waitFor tries again.
        for (Fragment page : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (page instanceof BalanceOrderFragment && status.equals(page.getArguments().getString("order_status"))
                    && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.list_order);
                // Reads the adapter's data, not the visible rows, so orders below the screen are
                // counted too.
                for (Object order : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    goods.add(((OrderDetailBean) order).goodName);
                }
            }
        }
        return goods;
    }

    @Test
    public void ordersByStatusAndTheFansOrders() throws Exception {
        TestNet.login(TestNet.newPhone());
        Activity main = MineTabTest.mineTab();
        Activity orders = open(main, R.id.ll_order);
        assertEquals("我的订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        // statuses[i] belongs to pager tab i and to expected.get(i); status "0" lists all five
        // orders.
        String[] statuses = {"0", "2", "3", "4"};
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("纯棉短袖T恤女宽松百搭上衣", "每日坚果混合装30包零食大礼包", "麻辣牛肉干四川特产小吃", "高腰阔腿牛仔裤女显瘦直筒裤", "碎花雪纺连衣裙夏季新款"),
                Arrays.asList("纯棉短袖T恤女宽松百搭上衣", "每日坚果混合装30包零食大礼包"),
                Arrays.asList("高腰阔腿牛仔裤女显瘦直筒裤", "碎花雪纺连衣裙夏季新款"),
                Arrays.asList("麻辣牛肉干四川特产小吃"));
        ViewPager pager = orders.findViewById(R.id.view_pager);
        for (int i = 0; i < statuses.length; i++) {
            pager.setCurrentItem(i);
            // The lambda needs an effectively final copy of the loop index.
            int tab = i;
            assertTrue("tab " + i, waitFor(() -> expected.get(tab).equals(listed(orders, statuses[tab]))));
        }
        // Shows the self-purchase rebate figure and an expired order's status.
        assertTrue(shows(orders.getWindow().getDecorView(), "自购返利¥ 2.45") && shows(orders.getWindow().getDecorView(), "已失效"));
        // Cleared so the next started intent is the one from the find-order button.
        shadowOf(app).clearNextStartedActivities();
        orders.findViewById(R.id.bnt_find_order).performClick();
        Intent recover = shadowOf(app).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), recover.getComponent().getClassName());
        assertEquals("http://c.app.example/bx-h5/recoverOrder/index.html", recover.getStringExtra("url"));

        // MainActivity is still behind the orders screen, so its fans-order entry can be tapped.
        Activity fans = open(main, R.id.ll_fans_order);
        assertEquals("粉丝订单", ((TextView) fans.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, fans.findViewById(R.id.bnt_find_order).getVisibility());
        // The new account has no fans, so the list shows its empty text.
        assertTrue("no fans yet", waitFor(() -> shows(fans.getWindow().getDecorView(), "暂无订单")));
    }
}
