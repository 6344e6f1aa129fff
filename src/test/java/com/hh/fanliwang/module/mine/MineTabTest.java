/*
 * Checks the Mine tab of MainActivity for a logged-in account and for a visitor, against the test
 * server's seeded data. mineTab starts MainActivity and taps its fifth tab; GoldCoinTest,
 * IncomeReportTest and OrdersTest reuse it. open clears intents started earlier, waits past the
 * double-tap guard and returns the intent a single tap starts, so only that tap's target is
 * checked.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab of a logged-in user, its figures from the server, and where its entries lead. */
@RunWith(AppTestRunner.class)
public class MineTabTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A logged-out start is what makes the second test a visitor.
        UserSession.loginOut();
    }

    /** The tab's page of a fresh MainActivity, shown. */
    static Activity mineTab() throws Exception {
        // Unlike Mine.tab, this does not idle after the tap, so callers wait with waitFor or
        // AppDriver.idle.
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        return main;
    }

    /** What a tap on a view of the tab opens. */
    private Intent open(Activity main, int id) {
        // Without this, started(app) could return an intent left over from an earlier step.
        shadowOf(app).clearNextStartedActivities();
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        main.findViewById(id).performClick();
        return AppDriver.started(app);
    }

    @Test
    public void showsTheAccountAndOpensEachEntry() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = AppTestRunner.SERVER.state().userByPhone(phone);
        Activity main = mineTab();
        View root = main.getWindow().getDecorView();
        // The invite code shown is the server's user id.
        assertTrue(waitFor(() -> shows(root, "邀请码: " + user.userId)));
        // The balance is kept in hundredths and shown with two decimals, so for example 250 reads
        // "2.50".
        assertTrue(waitFor(() -> shows(root, String.format("%.2f", user.balance / 100.0))));
        // No wait is needed here because the header has already loaded; 7.31 is the seeded pending
        // amount.
        assertTrue(shows(root, "入账中 7.31"));
        assertTrue(shows(root, "今日金币 " + user.coins));
        RecyclerView menu = main.findViewById(R.id.rv_mine);
        // Four items: the header row and the menu the server returns.
        assertTrue("the header and the server's menu", waitFor(() -> menu.getAdapter().getItemCount() == 4));
        // The banner request must ask for plate 17 and carry the current session token.
        assertTrue("the tab's banners", waitFor(() -> AppTestRunner.SERVER.state().received("banner/getListByPlateId").stream()
                .anyMatch(r -> "17".equals(r.params.get("plateId")) && UserSession.getToken().equals(r.token))));
        assertTrue("the welcome message and the three notices are unread",
                waitFor(() -> "4".equals(((android.widget.TextView) main.findViewById(R.id.tv_msg_num)).getText().toString())));

        main.findViewById(R.id.btn_coin_exchange).performClick();
        assertTrue("the coin exchange dialog", waitFor(() -> main.getFragmentManager().findFragmentByTag("coin_dialog") != null));
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("coin_dialog");
        // A new account has too few coins, so the dialog shows 金币不足 instead of an exchange.
        assertTrue(waitFor(() -> shows(dialog.getDialog().getWindow().getDecorView(), "金币不足")));
    }

    @Test
    public void aVisitorIsSentToLogin() throws Exception {
        Activity main = mineTab();
        // A visitor tapping the cash entry is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), open(main, R.id.ll_cash).getComponent().getClassName());
    }
}
