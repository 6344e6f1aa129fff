/*
 * Drives the gold coin screen of a new account against the test server: coins are added to the
 * server's record, the screen is opened from the Mine tab, and one exchange is made through its
 * dialog. Figures are checked both on screen and on the shared ServerState.User, which the server
 * updates while waitFor polls it. A second exchange from the Mine tab on the same day must show
 * 兑换成功, under the once-a-day rule.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.GoldCoinActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gold coin records, and exchanging coins into balance once a day at the configured rate. */
@RunWith(AppTestRunner.class)
public class GoldCoinTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts each test with no session left over from an earlier one.
        UserSession.loginOut();
    }

    @Test
    public void exchangesWholeMultiplesOfTheRateOnceADay() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState server = AppTestRunner.SERVER.state();
        ServerState.User user = server.userByPhone(phone);
        // The account already holds 100 coins from its 新人奖励 record, so the total becomes 25100,
        // about 2.51 at 10000 coins per unit.
        server.addCoins(user, 25000, 3, "阅读资讯"); // coins earned reading news
        // Read before the exchange so the rise can be checked as a difference.
        int balance = user.balance;
        Activity main = MineTabTest.mineTab();
        // Lets loading settle and keeps this tap clear of the double-tap guard.
        AppDriver.idle(Duration.ofSeconds(2));
        main.findViewById(R.id.ll_coin).performClick();
        Activity coins = next(app);
        assertTrue(coins instanceof GoldCoinActivity);
        View root = coins.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "我的金币(约2.51元)") && shows(root, "+25000金币") && shows(root, "新人奖励")));
        assertEquals("25100", ((TextView) coins.findViewById(R.id.tv_gold_total)).getText().toString());

        AppDriver.idle(Duration.ofSeconds(2));
        coins.findViewById(R.id.go_exchange).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即兑换")));
        // The dialog has its own go_exchange button, apart from the screen's button of the same
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.go_exchange).performClick();
        // Only whole multiples of 10000 are taken: 25100 allows two, so 20000 coins go, 5100 stay
        // and the balance rises by 200.
        assertTrue(waitFor(() -> user.coins == 5100));
        assertTrue(waitFor(() -> user.balance == balance + 200));
        assertTrue(waitFor(() -> shows(root, "兑换零钱") && shows(root, "-20000金币")));
        assertTrue(waitFor(() -> "5100".equals(((TextView) coins.findViewById(R.id.tv_gold_total)).getText().toString())));
        // Shows the coins exchanged so far.
        assertEquals("20000", ((TextView) coins.findViewById(R.id.tv_already_cash)).getText().toString());

        // MainActivity is still alive behind the coin screen, so its exchange button can be tapped
        // again on the same day.
        main.findViewById(R.id.btn_coin_exchange).performClick();
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("coin_dialog") != null));
        DialogFragment again = (DialogFragment) main.getFragmentManager().findFragmentByTag("coin_dialog");
        assertTrue("once a day", waitFor(() -> shows(again.getDialog().getWindow().getDecorView(), "兑换成功")));
    }
}
