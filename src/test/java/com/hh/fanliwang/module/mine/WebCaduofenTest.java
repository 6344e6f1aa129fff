/*
 * Tests the credit-card web screens. The activity loads the apply list page and the page's script
 * is run. The share dialog that opens is sent to WeChat, which makes the app fetch the card
 * picture from the test server. A push notification opened with actionType 6 then starts a screen
 * whose web view loads the order list page.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.WebCaduofenActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.receiver.JpushReceiver;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit cards: the apply list and the order list pages the server names, and the apply page's share. */
@RunWith(AppTestRunner.class)
public class WebCaduofenTest {
    /**
     * The server state lists the requests received per path, so comparing counts before and after
     * an action shows whether the app made a call.
     */
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    private static WebView page(Activity screen) {
        WebView web = H5Page.find(screen.getWindow().getDecorView());
        // A web view loads its URL after the screen is created, so the helper waits for a loaded
        // URL before handing the view back.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    @Test
    public void theApplyPageSharesACardAndTheOrdersPushOpensTheOrders() throws Exception {
        Mine.login();
        Activity apply = AppDriver.start(new Intent(app, WebCaduofenActivity.class));
        WebView web = page(apply);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/kdf/applyList.html"));
        H5Page.play(web);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(share::isShowing));
        // Counted before the tap, so a fetch made earlier cannot satisfy the check below.
        int images = server.received("img/kdf/card.png").size();
        AppDriver.click(share.findViewById(R.id.share_wechat));
        assertFalse(share.isShowing());
        // the WeChat web share fetches the card's picture first
        assertTrue(waitFor(() -> server.received("img/kdf/card.png").size() > images));

        // The receiver is called directly with the notification-opened action; actionType 6 in the
        // EXTRA JSON selects the order list screen.
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"actionType\":\"6\"}"));
        Activity orders = AppDriver.next(app);
        assertTrue(shadowOf(page(orders)).getLastLoadedUrl().endsWith("/kdf/orderList.html"));
    }
}
