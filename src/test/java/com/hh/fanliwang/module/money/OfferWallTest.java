/*
 * Checks that once the offer-wall profit query has been made, the earn tab hides both the offer
 * block and its reward entry when no offers come back.
 */
package com.hh.fanliwang.module.money;

import android.app.Application;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offer wall is open on the backend but its ad service has no offers: the tab shows no offer block. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OfferWallTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = EarnTab.freshDevice();
    }

    @Test
    public void anOfferWallWithoutOffersShowsNothing() throws Exception {
        EarnTab.login();
        // Counted before the tab opens, so only a query made by this opening is waited for.
        int asked = EarnTab.server().received("jfq/youmi/queryCurrentProfit").size();
        View tab = EarnTab.view(EarnTab.open(app));
        // Waiting for a new query makes sure the tab has asked before visibility is checked.
        assertTrue(waitFor(() -> EarnTab.server().received("jfq/youmi/queryCurrentProfit").size() > asked));
        // A second more lets the answer reach the views.
        AppDriver.idle(Duration.ofSeconds(1));
        assertFalse(tab.findViewById(R.id.layout_ym).isShown());
        assertFalse(tab.findViewById(R.id.enter_reward).isShown());
    }
}
