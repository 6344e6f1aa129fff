/*
 * Checks the home tab's video icon, from a fresh phone login through two paid videos and a
 * countdown. The first video pays 50 coins and raises the CountDownRedPackageDialog. The dialog's
 * double button plays a second video that pays another 50 and closes it. The icon then counts
 * down, and a tap during the countdown must send no video request; requests are counted against a
 * snapshot taken before the first tap.
 */
package com.hh.fanliwang.module.taocoupon;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.ServerState;

import org.junit.Test;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home icon's reward video, its red packet dialog with the coins the server paid, and their doubling. */
public class CountDownVideoTest extends HomeTab {
    @Test
    public void iconVideoPaysShowsItsRedPacketAndDoubles() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        int coins = user.coins;
        int videos = server.received("ad/reward/video").size();
        Activity main = open("看视频");
        View root = main.getWindow().getDecorView();

        item(root, "看视频").performClick();
        assertTrue(waitFor(() -> server.received("ad/reward/video").size() == videos + 1));
        AppDriver.idle(Duration.ofSeconds(4)); // the video plays, then closes
        // The dialog is found by its tag through the platform FragmentManager, so it must be shown
        // under that tag.
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("CountDownRedPackageDialog") != null));
        DialogFragment packet = (DialogFragment) main.getFragmentManager().findFragmentByTag("CountDownRedPackageDialog");
        assertTrue(waitFor(() -> shows(packet.getDialog().getWindow().getDecorView(), "+50")));
        assertEquals(coins + 50, user.coins);
        // 00:2 matches a countdown in the twenties, such as 00:29.
        assertTrue("the icon counts down to the next video", waitFor(() -> shows(root, "00:2")));

        AppDriver.idle(Duration.ofSeconds(2));
        packet.getDialog().findViewById(R.id.go_double).performClick();
        assertTrue(waitFor(() -> server.received("ad/reward/video").size() == videos + 2));
        AppDriver.idle(Duration.ofSeconds(4));
        // Doubling adds another 50: from a start of 100, the balance reaches 200.
        assertTrue("doubled", waitFor(() -> user.coins == coins + 100));
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("CountDownRedPackageDialog") == null));

        AppDriver.idle(Duration.ofSeconds(2));
        item(root, "00:").performClick(); // while it counts down the icon asks for no video
        AppDriver.idle(Duration.ofSeconds(2));
        // Still two requests, so the tap made during the countdown added none.
        assertEquals(videos + 2, server.received("ad/reward/video").size());
    }
}
