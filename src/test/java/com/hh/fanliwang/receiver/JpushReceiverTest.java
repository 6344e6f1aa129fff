/*
 * Drives the app's push handling through broadcasts shaped like the push SDK's. Each test starts
 * logged out, with MainActivity set up and resumed. push sends an action with its JSON payload
 * under the SDK's extra key, then drains the main looper, so the receivers have run when it
 * returns. opened also picks out the activity the receiver started. Custom messages are checked by
 * their toast and fragment, opened notifications by the intent they start or the tab they select,
 * and alias results by the successful alias broadcasts counted once the clock moves on.
 */
package com.hh.fanliwang.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.LaunchActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.JpushAliasBean;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.utils.JpushUtils;

import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.idle;
import static com.hh.fanliwang.AppDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes, delivered as the push SDK broadcasts them to JpushReceiver and JpushAliasReceiver (manifest). */
@RunWith(AppTestRunner.class)
public class JpushReceiverTest {
    private static final String MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void appInFront() {
        app = RuntimeEnvironment.getApplication();
        // Logging out first keeps any earlier test's user out of the session when the main screen
        // loads.
        UserSession.loginOut();
        // setup runs create, start and resume, so the main screen counts as in front until a test
        // pauses and stops it; the "open the app" check relies on that.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Idling the main looper runs the receivers and the work they post, so a test can assert
        // right after push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(String extra) {
        shadowOf(app).clearNextStartedActivities(); // what the app started before
        push(OPENED, extra);
        // Returns the first started activity with an explicit component, or null when the push
        // started none; for example, "open the app" while the main screen is resumed yields null.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // a tab's permission prompt
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void customMessagesShowCoinsAndRedRain() {
        // actionType 5 with effectType 1 shows a coin toast: an amount of 30 appears as +30 beside
        // the title.
        push(MESSAGE, "{\"actionType\":\"5\",\"effectType\":1,\"amount\":\"30\",\"title\":\"阅读奖励\"}");
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(shows(toast.getView(), "+30"));
        assertTrue(shows(toast.getView(), "阅读奖励"));

        // A red rain (actionType 3) whose endTime, in epoch milliseconds, is already past adds no
        // fragment; one ending 60000 ms from now adds the red_rain fragment.
        push(MESSAGE, "{\"actionType\":\"3\",\"url\":\"https://c.app.example/bx-h5/redRain/index.html\",\"endTime\":1}");
        assertNull("a rain that is over", main.get().getFragmentManager().findFragmentByTag("red_rain"));
        push(MESSAGE, "{\"actionType\":\"3\",\"url\":\"https://c.app.example/bx-h5/redRain/index.html\",\"endTime\":"
                + (System.currentTimeMillis() + 60000) + "}");
        assertNotNull(main.get().getFragmentManager().findFragmentByTag("red_rain"));
        // No assertion follows, so this push only has to be handled without throwing.
        push(MESSAGE, "{\"title\":\"阅读奖励\"}"); // a message without an action is left alone
    }

    @Test
    public void openedNotificationsOpenTheirPage() {
        Intent web = opened("{\"actionType\":\"3\",\"url\":\"https://c.app.example/bx-h5/signIn/index.html\"}");
        assertEquals(WebContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://c.app.example/bx-h5/signIn/index.html", web.getStringExtra("url"));
        // The receiver starts activities from outside any activity, so Android requires the web
        // page's intent to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent goods = opened("{\"actionType\":\"4\",\"goodsId\":\"600000000004\",\"goodsName\":\"每日坚果\"}");
        assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id string 600000000004 arrives as the long numIid of the serialized bean;
        // sourceType must be 3, and a missing extra would read as 0.
        assertEquals(600000000004L, ((CommodityListBean) goods.getSerializableExtra("bean")).getNumIid());
        assertEquals(3, goods.getIntExtra("sourceType", 0));

        // the task center (Mine tab) and an app page (the earn tab) reach the running main screen
        main.newIntent(opened("{\"actionType\":\"5\"}"));
        // newIntent hands the started intent to the running MainActivity; actionType 5 selects tab
        // index 4, and actionType 2 with appPage 8 selects index 1.
        assertEquals(4, ((CommonTabLayout) main.get().findViewById(R.id.tab_layout)).getCurrentTab());
        main.newIntent(opened("{\"actionType\":\"2\",\"appPage\":\"8\"}"));
        assertEquals(1, ((CommonTabLayout) main.get().findViewById(R.id.tab_layout)).getCurrentTab());

        // "open the app" starts it only from the background
        assertNull(opened("{\"actionType\":\"1\"}"));
        // While resumed, actionType 1 starts nothing and opened returns null; after pause and stop
        // the same push starts LaunchActivity.
        main.pause().stop();
        assertEquals(LaunchActivity.class.getName(), opened("{\"actionType\":\"1\"}").getComponent().getClassName());
    }

    /** Alias results the SDK reports: a timeout (6002) is tried again a minute later, another failure is not. */
    @Test
    public void aliasTimeoutIsRetriedOnce() {
        // Each alias is stored under the sequence number that its result broadcast below carries.
        JpushUtils.getInstance().put(9001, new JpushAliasBean("txc9001", 1));
        JpushUtils.getInstance().put(9002, new JpushAliasBean("txc9002", 1));
        aliasResult(9001, "txc9001", 6002);
        aliasResult(9002, "txc9002", 6001);
        // The test's own result broadcasts carry 6002 and 6001, so they are never counted. Only an
        // errorCode 0 broadcast counts, so 61 s of idle clock must bring one retry for the 6002
        // alias and none for 6001.
        assertEquals(0, aliasSet("txc9001"));
        idle(Duration.ofSeconds(61));
        assertEquals(1, aliasSet("txc9001"));
        assertEquals(0, aliasSet("txc9002"));
    }

    private void aliasResult(int sequence, String alias, int errorCode) {
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra("sequence", sequence).putExtra("alias", alias).putExtra("errorCode", errorCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How often the push SDK set this alias (its successful results). */
    private long aliasSet(String alias) {
        // getBroadcastIntents keeps every broadcast the app sent, the test's own included; the
        // default of -1 keeps out broadcasts without an errorCode.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> JPushMessageReceiver.ACTION_RECEIVE_MESSAGE.equals(i.getAction())
                && alias.equals(i.getStringExtra("alias")) && i.getIntExtra("errorCode", -1) == 0).count();
    }
}
