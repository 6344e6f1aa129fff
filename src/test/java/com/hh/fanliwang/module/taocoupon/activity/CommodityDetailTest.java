/*
 * Checks buying from a commodity's detail screen, with a package named like the Taobao app
 * registered before each test and the session logged out. detail() opens the screen for one fixed
 * goods id and waits for the title and buy reason loaded from the server. started() drains started
 * activities until one matches, and taobaoShows uses it to look for a VIEW intent on the coupon
 * address with the user's id appended as relationId. The three tests cover authorising at the buy
 * tap, authorising in settings first, and cancelling the authorisation.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.TbAuthorizeResultActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Predicate;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A commodity's detail and buying it in Taobao, behind the Taobao authorisation, which the user gives once. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommodityDetailTest {
    /**
     * Coupon address for goods 600000000004, the same id detail() loads; the tests append
     * relationId with the user's id to it.
     */
    private static final String NUTS_COUPON = "https://uland.taobao.com/coupon/edetail?itemId=600000000004";
    private Application app;
    /**
     * Server state shared through AppTestRunner.SERVER; the tests read and compare user records
     * from it.
     */
    private final ServerState server = AppTestRunner.SERVER.state();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        // Registers the package in the shadow package manager so the app finds it installed; its
        // applicationInfo carries the same package name.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(app.getPackageManager()).installPackage(taobao);
    }

    /** The detail as Skip.skipCommodityDetail opens it for a goods id (the goods is loaded for the user). */
    private Activity detail() throws Exception {
        CommodityListBean bean = new CommodityListBean();
        bean.setNumIid(600000000004L);
        Activity detail = AppDriver.start(new Intent(app, CommodityDetailActivity.class).putExtra("bean", bean).putExtra("sourceType", 2));
        assertTrue(waitFor(() -> shows(detail.findViewById(R.id.tv_title), "每日坚果混合装30包零食大礼包")
                && shows(detail.findViewById(R.id.tv_buy_reason), "每日一包，营养均衡")));
        AppDriver.idle(Duration.ofSeconds(2));
        return detail;
    }

    /** Waits for the app to start an activity (skipping others) whose intent matches; null if none came. */
    private Intent started(Predicate<Intent> wanted) {
        // Each poll consumes the next started activity, so intents that don't match are dropped
        // for good. For example, if a login screen and then a VIEW intent are started, the first
        // poll discards the login screen. If the wait gives up, the result is null.
        Intent[] found = new Intent[1];
        return waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null && wanted.test(found[0])) ? found[0] : null;
    }

    /** Waits for the Taobao trade SDK to show this address (a VIEW intent, which the Taobao app answers). */
    private boolean taobaoShows(String url) {
        // String.valueOf turns a missing data Uri into the text null, so an intent without data
        // just fails to match instead of throwing.
        return started(next -> Intent.ACTION_VIEW.equals(next.getAction()) && url.equals(String.valueOf(next.getData()))) != null;
    }

    @Test
    public void buyingAuthorisesTaobaoOnceThenOpensTheCoupon() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        Activity detail = detail();
        // Opening the detail completes task 0 for the user; the coin count is read only after that
        // so the browse reward does not disturb the comparison below.
        assertTrue(waitFor(() -> user.tasksDone.containsKey(0)));
        int coins;
        synchronized (server) { // the server pays the browse task after marking it done, under this lock
            coins = user.coins;
        }

        detail.findViewById(R.id.btn_buy).performClick();
        // TestNet.authoriseTaobao answers the authorisation flow that the buy tap starts on this
        // detail screen.
        TestNet.authoriseTaobao(detail);
        assertTrue(taobaoShows(NUTS_COUPON + "&relationId=" + user.userId));
        assertTrue(user.tbBound);
        // Authorising adds exactly 100 coins to the count read after the browse task; for example
        // 40 before gives 140 here.
        assertEquals(coins + 100, user.coins);
        // Buying also reports a click ticket to the server carrying this user's id.
        assertTrue(waitFor(() -> server.received("stream-order/insertClickTicket").stream().anyMatch(r -> user.userId.equals(r.params.get("userId")))));
    }

    @Test
    public void authorisingInSettingsCountsEverywhere() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        Activity settings = TestNet.authoriseInSettings();
        assertTrue(waitFor(() -> user.tbNick != null && shows(settings.findViewById(R.id.tv_alibc_state), user.tbNick)));

        Activity detail = detail();
        // Drops the intents left over from authorising in settings, so taobaoShows only sees what
        // the buy tap starts.
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.btn_buy).performClick();
        assertTrue(taobaoShows(NUTS_COUPON + "&relationId=" + user.userId));
        // Robolectric records a plain startActivity as request code -1, so any activity the detail
        // starts for a result makes this loop fail; with the account already authorised, none
        // should be started.
        for (ShadowActivity.IntentForResult opened; (opened = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            assertEquals(-1, opened.requestCode);
        }
    }

    @Test
    public void refusingTheAuthorisationShowsWhy() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        Activity detail = detail();
        detail.findViewById(R.id.btn_buy).performClick();
        TestNet.answerTaobaoAuthorisation(detail, "取消");
        // started skips intents until the result screen's; Robolectric does not launch started
        // activities, so the test starts it by hand.
        Intent why = started(next -> TbAuthorizeResultActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity result = AppDriver.start(why);
        assertTrue(shows(result.findViewById(R.id.tv_reason), "授权失败"));
        // A cancelled authorisation leaves the server's record unbound.
        assertFalse(server.userByPhone(phone).tbBound);
    }
}
