/*
 * Launches LaunchActivity with each kind of open-screen ad booked and checks where the splash goes
 * next. launchWith() writes the booking to the server's "openAd" configuration, keeping what
 * configure returned for unbook() to restore, builds the splash from the package's launch intent,
 * waits for the spreadAdvert/select request and then idles the main looper in rounds so the answer
 * and the splash's choice run. reports() counts userLog/action requests from page 10 by type: the
 * tests expect type 1 after a show and type 2 after a tap. Channel type 1 and an empty exchange
 * slot go straight on, type 2 shows the booked image, and type 3 asks xmqd/ad and tracks xmqd/imp.
 */
package com.hh.fanliwang.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's open-screen ad, on each of the three channels the backend can book. */
@RunWith(AppTestRunner.class)
public class SplashAdTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;
    private String seedAd;
    private ActivityController<LaunchActivity> controller;

    @Before
    public void freshDeviceWithStartPermissions() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void unbook() {
        if (seedAd != null) {
            server.configure("openAd", seedAd);
        }
    }

    /** The backend's operator books this open-screen ad; the splash is launched and has its answer. */
    private Activity launchWith(String openAd) throws Exception {
        seedAd = server.configure("openAd", openAd);
        int asked = server.received("spreadAdvert/select").size();
        // setup() runs create, start and resume on the splash before the polling begins.
        controller = Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity splash = controller.get();
        // the splash chooses 500 ms (of the looper's clock) after its start: the answer comes first, as it does
        // on a device
        for (int i = 0; i < 400 && server.received("spreadAdvert/select").size() == asked; i++) {
            Thread.sleep(10);
        }
        // 50 rounds of about 20 ms: each idle runs what the main looper has due, and each sleep
        // gives replies from background threads time to be posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return splash;
    }

    private int reports(int type) {
        // Request params are strings, so the type is compared through String.valueOf.
        return (int) server.received("userLog/action").stream()
                .filter(r -> "10".equals(r.params.get("page")) && String.valueOf(type).equals(r.params.get("type"))).count();
    }

    @Test
    public void pangleSplashWithoutAnAdGoesOnToTheMainScreen() throws Exception {
        int shown = reports(1);
        // advertId is itself a JSON object carried as a string, hence the escaped quotes inside
        // the outer JSON.
        Activity splash = launchWith("{\"id\":2,\"advertChannelType\":1,\"advertId\":\"{\\\"android\\\":\\\"887101\\\"}\",\"showTime\":3}");
        assertTrue(AppDriver.next(app) instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue("the show reported", waitFor(() -> reports(1) == shown + 1));
    }

    @Test
    public void ownImageAdCountsDownAndItsTapOpensItsPage() throws Exception {
        int tapped = reports(2);
        // The page lies on the runner's server, so the url extra of the opened web screen can be
        // compared with it exactly.
        String page = AppTestRunner.SERVER.baseUrl() + "app-h5/1.0.0/userAgreement.html";
        Activity splash = launchWith("{\"id\":3,\"advertChannelType\":2,\"materialImg\":\"{base}/img/open-ad.png\",\"showTime\":5,"
                + "\"advertSkipType\":2,\"url\":\"" + page + "\"}");
        TextView skip = splash.findViewById(R.id.tv_skip);
        // The pattern takes 1 to 4 seconds left, so with showTime 5 it matches only after the
        // countdown has ticked at least once.
        assertTrue("the countdown runs once the image is in", waitFor(() -> skip.getText().toString().matches("跳过[1-4]s")));
        splash.findViewById(R.id.iv_imv).performClick();
        assertTrue(waitFor(() -> reports(2) == tapped + 1));
        assertTrue(splash.isFinishing());
        // MainActivity opens the ad's page (Skip.materialSkipPages)
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        AppDriver.start(intent);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }

    @Test
    public void exchangeAdIsTrackedShownAndItsTapGoesOn() throws Exception {
        int tracked = server.received("xmqd/imp").size();
        Activity splash = launchWith("{\"id\":4,\"advertChannelType\":3,\"advertId\":\"{\\\"android\\\":\\\"887002\\\"}\",\"showTime\":5}");
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertTrue(waitFor(() -> skip.getText().toString().matches("跳过[1-4]s")));
        // last() gives the newest xmqd/ad request; its adslotId must be the android value from the
        // booking's advertId.
        assertEquals("887002", last(server, "xmqd/ad").params.get("adslotId"));
        assertTrue("impression tracked", waitFor(() -> server.received("xmqd/imp").size() > tracked));
        splash.findViewById(R.id.iv_imv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's static double-tap guard opens again
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike the own-image ad, the exchange ad's tap starts MainActivity without extras, so
        // there is no page to open.
        assertNull("no page of its own", intent.getExtras());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exchangeAdWithoutItsSlotGoesOnToTheMainScreen() throws Exception {
        // An empty advertId leaves no slot to ask for, and the splash must go straight on.
        Activity splash = launchWith("{\"id\":6,\"advertChannelType\":3,\"advertId\":\"\",\"showTime\":5}");
        assertTrue(AppDriver.next(app) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeTheExchangeAnswersDropsItsAnswer() throws Exception {
        int asked = server.received("xmqd/ad").size();
        int tracked = server.received("xmqd/imp").size();
        launchWith("{\"id\":4,\"advertChannelType\":3,\"advertId\":\"{\\\"android\\\":\\\"887002\\\"}\",\"showTime\":5}");
        // Half a second of looper time lets the splash make its choice and ask the exchange.
        AppDriver.idle(java.time.Duration.ofMillis(500)); // the splash asks the exchange...
        for (int i = 0; i < 400 && server.received("xmqd/ad").size() == asked; i++) {
            Thread.sleep(10);
        }
        // Exactly one new request: the ad was asked for once before the splash is left.
        assertEquals(asked + 1, server.received("xmqd/ad").size());
        // The splash is torn down while the exchange's answer is still pending.
        controller.pause().stop().destroy(); // ...and is left before the answer is shown
        Thread.sleep(500);
        // Six seconds of looper time pass the booking's 5 s show time, so any late answer and
        // countdown have had their chance to act.
        AppDriver.idle(java.time.Duration.ofSeconds(6));
        Thread.sleep(500);
        assertEquals("no impression of an ad not shown", tracked, server.received("xmqd/imp").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void skipLeavesTheAdAtOnce() throws Exception {
        Activity splash = launchWith("{\"id\":5,\"advertChannelType\":2,\"materialImg\":\"{base}/img/open-ad.png\",\"showTime\":5}");
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertTrue(waitFor(() -> skip.getText().toString().matches("跳过[1-4]s")));
        skip.performClick();
        // Idling runs the skip's click work so the MainActivity intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Shared with other tests in this package; it fails with an index error if path has no
     * requests.
     */
    static ServerState.Received last(ServerState server, String path) {
        java.util.List<ServerState.Received> all = server.received(path);
        return all.get(all.size() - 1);
    }
}
