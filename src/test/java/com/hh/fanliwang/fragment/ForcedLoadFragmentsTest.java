/*
 * Builds the super-coupon and 9.9 screens, makes Robolectric recreate each one as the system does
 * after destroying it, and checks that the container again holds that screen's own fragment class.
 */
package com.hh.fanliwang.fragment;

import android.support.v4.app.FragmentActivity;

import com.hh.fanliwang.Activity99;
import com.hh.fanliwang.R;
import com.hh.fanliwang.SuperTicketActivity;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The older generation's super-coupon and 9.9 screens come back with their page after the system recreates them. */
@RunWith(AppTestRunner.class)
public class ForcedLoadFragmentsTest {

    @Test
    public void recreatedScreensRestoreTheirPage() {
        // setup takes the activity through to resumed, and recreate destroys it and builds a new
        // instance from the saved state; get returns that new instance.
        FragmentActivity superTicket = Robolectric.buildActivity(SuperTicketActivity.class).setup().recreate().get();
        assertTrue(superTicket.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment02);
        FragmentActivity yuan9 = Robolectric.buildActivity(Activity99.class).setup().recreate().get();
        assertTrue(yuan9.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment03);
    }
}
