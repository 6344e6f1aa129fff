/*
 * Plays the money tree web page on the earn tab. The page is found in the tab's view, its script
 * is run, and the token the app passed to it is read from the javascript: URL. The test fetches
 * plant and pick answers from the test server with that token and feeds them to the app through
 * the bridge. After each step it checks the dialog shown and the user's coins on the server,
 * including doubling a pick.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money tree page on the earn tab, played through MoneyFragment's bridge. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MoneyTreeTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = EarnTab.freshDevice();
    }

    @Test
    public void plantingThenPickingPaysTheTreesCoins() throws Exception {
        ServerState.User user = EarnTab.login();
        Activity main = EarnTab.open(app);
        // The tab's web view appears later, so it is polled for.
        assertTrue(waitFor(() -> H5Page.find(EarnTab.view(main)) != null));
        WebView tree = H5Page.find(EarnTab.view(main));
        assertTrue(waitFor(() -> shadowOf(tree).getLastLoadedUrl() != null));
        H5Page.play(tree);
        String token = EarnTab.tokenGivenTo(tree);

        // The plant answer goes to the bridge with no callback; the tree dialog must follow and
        // the server must mark the tree planted.
        EarnTab.bridge(tree, "firstShowMoneyTree", EarnTab.fetch("app/v1/money/plant", token), null);
        EarnTab.dialog(main, "plat_tree", "每天发放500个金币");
        assertTrue(user.treePlanted);

        // Baseline for the coin checks below.
        int coins = user.coins;
        EarnTab.bridge(tree, "showMoneyTreePopup", EarnTab.fetch("app/v1/money/pick", token), "onPopup");
        // The pick popup is shown under an empty tag.
        DialogFragment pick = EarnTab.dialog(main, "", "+20");
        assertTrue(user.coins == coins + 20);
        AppDriver.idle(Duration.ofSeconds(1));
        pick.getDialog().findViewById(R.id.go_double).performClick();
        AppDriver.idle(Duration.ofSeconds(4)); // the double's video
        // Doubling pays the 20 coins once more: coins + 40 in all.
        assertTrue(waitFor(() -> user.coins == coins + 40));
        // The app then calls the page's onPopup callback with doubleTask true.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(tree).getLastLoadedUrl()).equals("javascript:onPopup({\"doubleTask\":true})")));

        EarnTab.bridge(tree, "showMoneyTreePopup", EarnTab.fetch("app/v1/money/pick", token), "onPopup");
        // Second pick: the total becomes coins + 40 + 10000.
        EarnTab.dialog(main, "", "+10000"); // the tree grows to level 2: a new user's upgrade bonus
        assertTrue(user.coins == coins + 40 + 10000);
    }
}
