/*
 * Walks a new user's cash withdrawal. cashScreenOf() logs in, opens the cash screen from the Mine
 * tab, waits for the seeded 1 yuan ticket, passes the Alipay gate through BindAlipayTest.bind and
 * returns the cash screen still open. Amounts are checked as cents on the server's user record and
 * as two-decimal yuan on screen through yuan(). The tests cover a fast withdrawal and its limits,
 * the detail and income pages, a too-large withdrawal the server answers with the missing amount,
 * and the phone-binding gate a WeChat login meets first. tap() idles 2 s before each click so
 * repeated clicks are not swallowed.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.auth.LoginByWechatNewUserActivity;
import com.hh.fanliwang.module.mine.activity.BindAlipayActivity;
import com.hh.fanliwang.module.mine.activity.CashActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing cash through its gates, the server's refusals, and the income and expense detail. */
@RunWith(AppTestRunner.class)
public class CashTest {
    private Application app;
    private ServerState server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = AppTestRunner.SERVER.state();
        UserSession.loginOut();
        BindAlipayTest.forgetAlipay();
    }

    @After
    public void tearDown() {
        BindAlipayTest.forgetAlipay();
    }

    private static void tap(Activity screen, int id) {
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        screen.findViewById(id).performClick();
    }

    private static String yuan(int cents) {
        // Cents to a two-decimal yuan string: 944 gives "9.44", and 100 gives "1.00".
        return String.format("%.2f", cents / 100.0);
    }

    /** A new user's withdrawal screen, opened from the Mine tab, once its Alipay gate is passed through the binding screen. */
    private Activity cashScreenOf(String phone) throws Exception {
        TestNet.login(phone);
        tap(MineTabTest.mineTab(), R.id.ll_cash);
        Activity cash = next(app);
        // The ticket label is matched with its line break, "1元" above "(1张)".
        assertTrue("the seeded cash ticket", waitFor(() -> shows(cash.getWindow().getDecorView(), "1元\n(1张)")));
        tap(cash, R.id.tv_cash);
        Activity bind = next(app);
        assertTrue(bind instanceof BindAlipayActivity);
        BindAlipayTest.bind(bind, phone, null);
        // The session must hold the bound account before the cash screen is used again.
        assertTrue("the Mine tab reloads the user", waitFor(() -> BindAlipayTest.ACCOUNT.equals(UserSession.getAlipayAccount())));
        return cash;
    }

    @Test
    public void withdrawsBehindTheAlipayGateAndTheDetailListsIt() throws Exception {
        String phone = TestNet.newPhone();
        Activity cash = cashScreenOf(phone);
        ServerState.User user = server.userByPhone(phone);
        int balance = user.balance;
        View root = cash.getWindow().getDecorView();
        assertEquals(yuan(balance), ((TextView) cash.findViewById(R.id.tv_extract)).getText().toString());

        tap(cash, R.id.tv_cash);
        assertTrue(waitFor(() -> cash.getFragmentManager().findFragmentByTag("cash_success") != null));
        // The seeded 1 yuan ticket takes exactly 100 cents from the server's balance.
        assertEquals(balance - 100, user.balance);
        assertTrue(waitFor(() -> yuan(balance - 100).equals(((TextView) cash.findViewById(R.id.tv_extract)).getText().toString())));
        assertEquals("under review", "1.00", ((TextView) cash.findViewById(R.id.tv_extracting)).getText().toString());
        assertTrue(waitFor(() -> "1元".equals(((TextView) cash.findViewById(R.id.rb_1)).getText().toString())));
        int fast = server.received("account/applyFastCash").size();
        // Tapping the same 1 yuan option again must only toast; no new applyFastCash request may
        // reach the server.
        tap(cash, R.id.tv_cash); // the 1 yuan's only ticket is used
        assertTrue(waitFor(() -> toasted("获取提现券")));
        assertEquals(fast, server.received("account/applyFastCash").size());

        ((ViewPager) cash.findViewById(R.id.view_pager)).setCurrentItem(1);
        ((SmartRefreshLayout) cash.findViewById(R.id.refresh_layout)).autoRefresh();
        // The detail must list the withdrawal as -1.00 and an income entry of 944 cents as +9.44.
        assertTrue(waitFor(() -> shows(root, "提现到支付宝") && shows(root, "-1.00元") && shows(root, "+" + yuan(944) + "元")));

        ((ViewPager) cash.findViewById(R.id.view_pager)).setCurrentItem(0);
        tap(cash, R.id.rb_4);
        tap(cash, R.id.tv_cash);
        // A second withdrawal on the same day is refused by the server and leaves the balance
        // unchanged.
        assertTrue("once a day", waitFor(() -> toasted("每个用户每天最多可提现1次")));
        assertEquals(balance - 100, user.balance);

        Activity income = IncomeReportTest.openIncomePush();
        // The income page must count the 1.00 already withdrawn; its right-hand button opens the
        // withdrawal records.
        assertTrue(waitFor(() -> "1.00".equals(IncomeReportTest.text(income, R.id.tv_already_cash))));
        tap(income, R.id.tv_right);
        View records = next(app).getWindow().getDecorView();
        assertTrue("the withdrawal record", waitFor(() -> shows(records, "审核中") && shows(records, "任务") && shows(records, "1.00")));
    }

    @Test
    public void theNextUserAfterALogoutBindsTheirOwnAlipay() throws Exception {
        cashScreenOf(TestNet.newPhone());
        // Only the session is cleared here; the second cashScreenOf asserts the binding screen
        // opens again for the new user.
        UserSession.loginOut(); // as the settings' logout does
        cashScreenOf(TestNet.newPhone()); // asked for an account, not sent to the last user's
    }

    @Test
    public void tooLargeAnAmountShowsWhatIsMissing() throws Exception {
        String phone = TestNet.newPhone();
        Activity cash = cashScreenOf(phone);
        ServerState.User user = server.userByPhone(phone);
        int balance = user.balance;
        int applied = server.received("account/applyCommonCash").size();
        tap(cash, R.id.rb_5);
        ((EditText) cash.findViewById(R.id.ed_cash)).setText("50");
        tap(cash, R.id.tv_cash);
        assertTrue(waitFor(() -> cash.getFragmentManager().findFragmentByTag("cash_dialog") != null));
        View dialog = ((DialogFragment) cash.getFragmentManager().findFragmentByTag("cash_dialog")).getDialog().getWindow().getDecorView();
        // The shortfall is 50 yuan less the balance: with a balance of 1000 cents the dialog would
        // read 还差40.00元可提现.
        assertTrue("the server's message", waitFor(() -> shows(dialog, "还差" + yuan(5000 - balance) + "元可提现")));
        assertTrue("goods that earn the rest", shows(dialog, "碎花雪纺连衣裙夏季新款"));
        // The refusal happens before any applyCommonCash request, and the server balance stays as
        // it was.
        assertEquals(applied, server.received("account/applyCommonCash").size());
        assertEquals(balance, user.balance);
    }

    @Test
    public void aWechatAccountIsAskedToBindAPhoneFirst() throws Exception {
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        tap(login, R.id.tv_login_wechat);
        Activity inviter = next(app); // a new WeChat account names its inviter
        ((EditText) inviter.findViewById(R.id.et_invate_code)).setText("34268579");
        inviter.findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(inviter::isFinishing));
        // Hands the login screen the inviter screen's RESULT_OK, as if that screen had returned
        // it.
        shadowOf(login).receiveResult(inviter.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> login.getFragmentManager().findFragmentByTag("bind_phone") != null));
        ((DialogFragment) login.getFragmentManager().findFragmentByTag("bind_phone")).getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(waitFor(UserSession::isLogin));

        Activity cash = AppDriver.start(new Intent(app, CashActivity.class));
        tap(cash, R.id.tv_cash);
        assertTrue(waitFor(() -> cash.getFragmentManager().findFragmentByTag("bind_phone") != null));
        DialogFragment gate = (DialogFragment) cash.getFragmentManager().findFragmentByTag("bind_phone");
        // The cash screen repeats the phone gate, with an option to give up the withdrawal.
        assertTrue(shows(gate.getDialog().getWindow().getDecorView(), "放弃提现"));
        gate.getDialog().findViewById(R.id.tv_bind).performClick();
        assertTrue(next(app) instanceof LoginByWechatNewUserActivity);
    }
}
