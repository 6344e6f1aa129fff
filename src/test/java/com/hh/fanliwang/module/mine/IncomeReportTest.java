/*
 * Checks the order income screen that a JPush notification-opened broadcast leads to, using the
 * figures the test server seeds for a new account. openIncomePush builds that broadcast and
 * returns the activity it starts, and text reads a TextView on any screen. The test logs in and
 * loads the Mine tab first, so UserSession already holds the fee when the push arrives. It then
 * checks the income figures, the month report screen and the intent the withdraw button sends.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.CashActivity;
import com.hh.fanliwang.module.mine.activity.IncomeDetailActivity;
import com.hh.fanliwang.module.mine.activity.IncomeDetailReportActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.utils.PriceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order income page a push opens, its day and month reports, and the way to withdraw. */
@RunWith(AppTestRunner.class)
public class IncomeReportTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /** Opens the push whose page is the order income ("4"), as the push service hands it to the app. */
    static Activity openIncomePush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is confined to this package and carries its payload as JSON in the EXTRA
        // field; appPage "4" selects the income page.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"actionType\":\"2\",\"appPage\":\"4\"}");
        app.sendBroadcast(opened);
        Activity income = next(app);
        assertTrue(income instanceof IncomeDetailActivity);
        return income;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void incomeFiguresAndReportsFromTheOrders() throws Exception {
        TestNet.login(TestNet.newPhone());
        MineTabTest.mineTab(); // the app has loaded the user when a push comes
        // The fee is a string in hundredths: 1736 appears as 17.36 in both the total and the
        // withdrawable fields below.
        assertTrue(waitFor(() -> "1736".equals(UserSession.getFee())));
        Activity income = openIncomePush();
        assertTrue(waitFor(() -> "17.36".equals(text(income, R.id.tv_total))));
        assertTrue(waitFor(() -> "17.36".equals(text(income, R.id.tv_cash_amount))));
        assertTrue(waitFor(() -> "0.00".equals(text(income, R.id.tv_already_cash))));
        // The pending amount, 7.31, matches the 入账中 figure on the Mine tab.
        assertTrue(waitFor(() -> "7.31".equals(text(income, R.id.tv_unsettlement))));
        // The only seeded order from one day ago has a rebate of 419, so it shows as 4.19.
        assertTrue("yesterday's order", waitFor(() -> "4.19".equals(text(income, R.id.tv_day_total))));
        int month = 0;
        // Each pair is a rebate in hundredths and the number of days since the order was placed.
        // Only orders in the current calendar month count. On the 10th the sum is 419 + 312 = 731;
        // on the 28th all four count, giving 2467.
        int[][] seeded = {{944, 25}, {792, 18}, {419, 1}, {312, 0}}; // valid orders: rebate, days ago
        for (int[] order : seeded) {
            // The expected month figure depends on the day the test runs, so it is worked out from
            // today's date rather than fixed.
            month += YearMonth.from(LocalDate.now().minusDays(order[1])).equals(YearMonth.now()) ? order[0] : 0;
        }
        String monthSelf = PriceUtils.formatPrice2(month);
        assertTrue(waitFor(() -> monthSelf.equals(text(income, R.id.tv_month_self))));
        assertTrue(waitFor(() -> "0.00".equals(text(income, R.id.tv_month_fans))));

        AppDriver.idle(Duration.ofSeconds(2));
        income.findViewById(R.id.ll_month).performClick();
        Activity report = next(app);
        assertTrue(report instanceof IncomeDetailReportActivity);
        // The report screen formats the same sum with the NoZero variant, not the one the income
        // screen uses.
        String monthTotal = PriceUtils.formatPrice2NoZero(month);
        assertTrue(waitFor(() -> monthTotal.equals(text(report, R.id.tv_estimation))));
        assertEquals("月报明细", text(report, R.id.tv_title));

        AppDriver.idle(Duration.ofSeconds(2));
        income.findViewById(R.id.btn_cash).performClick();
        // The cash screen is not run; only the intent it would start is read.
        Intent cash = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The withdrawable amount passed on is the full 17.36.
        assertEquals("17.36", cash.getStringExtra("cash_num"));
    }
}
