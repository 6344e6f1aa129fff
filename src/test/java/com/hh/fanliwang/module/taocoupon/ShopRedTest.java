/*
 * Drives the shop red envelope on the main screen through three states of one new account: logged
 * out, logged in without Taobao authorisation, and authorised. Each step reopens the screen
 * through tapEnvelope, which waits for the envelope's button text before clicking it. The test
 * then checks which screen was started. At the end it checks that the server records the receipt,
 * that a receive dialog shows the amount, and that the envelope then offers its rules, which open
 * as a fragment tagged show_img.
 */
package com.hh.fanliwang.module.taocoupon;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.ShopRedReceiveDialog;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebActiveActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.ServerState;

import org.junit.Test;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop red envelope on the home tab, behind the login and Taobao-authorisation gates. */
public class ShopRedTest extends HomeTab {
    /** The envelope's view once it offers this action, tapped. */
    private Activity tapEnvelope(String action) throws Exception {
        Activity main = open("看视频");
        View envelope = main.findViewById(R.id.shop_red);
        // The awaited action text is also the failure message, so a timed-out wait names the state
        // the envelope never reached.
        assertTrue(action, waitFor(() -> shows(envelope, action)));
        AppDriver.idle(Duration.ofSeconds(1));
        envelope.findViewById(R.id.btn).performClick();
        return main;
    }

    @Test
    public void receivedOnceBehindTheLoginAndTaobaoGates() throws Exception {
        tapEnvelope("马上抢");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        String phone = TestNet.newPhone();
        TestNet.login(phone);
        tapEnvelope("授权抢");
        assertEquals(WebActiveActivity.class.getName(), started().getComponent().getClassName());

        // The user record is fetched before authorising so the later wait can watch its shopRedAt
        // field leave zero.
        ServerState.User user = server.userByPhone(phone);
        TestNet.authoriseInSettings();
        Activity main = tapEnvelope("马上抢");
        assertTrue(waitFor(() -> user.shopRedAt != 0));
        // A one-slot array lets the polling lambda keep the last ShopRedReceiveDialog it found; a
        // fragment of another type leaves the slot as it was, so a match from an earlier poll
        // survives.
        DialogFragment[] received = new DialogFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : main.getFragmentManager().getFragments()) {
                received[0] = f instanceof ShopRedReceiveDialog ? (DialogFragment) f : received[0];
            }
            // The dialog only counts once its window's views show the amount 100, not merely once
            // the fragment exists.
            return received[0] != null && shows(received[0].getDialog().getWindow().getDecorView(), "100");
        }));
        // The envelope is looked up again on the same activity, because after receiving it must
        // switch to its countdown text and a rules button.
        View envelope = main.findViewById(R.id.shop_red);
        assertTrue("received: it counts down", waitFor(() -> shows(envelope, "下单可得100金币!") && shows(envelope, "查看规则")));
        AppDriver.idle(Duration.ofSeconds(1));
        envelope.findViewById(R.id.btn).performClick();
        assertTrue("its rules", waitFor(() -> main.getFragmentManager().findFragmentByTag("show_img") != null));
    }
}
