/*
 * Robolectric tests of the main screen's third tab, which hosts a web page, driving that page
 * through H5Page and checking what the app does natively in answer. Before each test, freshDevice
 * logs out and grants the phone-state and storage permissions, so every test starts as a visitor
 * unless it logs in itself. cityTab starts MainActivity, clicks tab index 2 and waits until a
 * WebView is found in the window. The coin test logs in on the test server, asks the bridge for
 * the user to obtain a token, replays the page's backend requests through take, and then checks
 * both the dialogs and the server's coin total.
 */
package com.hh.fanliwang.module.city;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.GgkDoubleDialog;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city tab: its page, played through CityFragment's bridge. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CityTabTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        // Clears any session a previous test left behind, so only the coin test runs logged in.
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Activity cityTab() throws Exception {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // waitFor polls and returns false on timeout, so the test fails here if the tab's page
        // never appears.
        assertTrue(waitFor(() -> H5Page.find(main.getWindow().getDecorView()) != null));
        return main;
    }

    @Test
    public void pageBoxRewardShowsItsDialog() throws Exception {
        Activity main = cityTab();
        WebView city = H5Page.find(main.getWindow().getDecorView());
        // Running the page's script leads to a reward dialog, which is then found by its fragment
        // tag.
        H5Page.play(city);
        // The dialog fragment is added asynchronously, so the lookup is polled first; casting the
        // result at once could give null.
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("old_dialog") != null));
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("old_dialog");
        // Polls the dialog's own window for the amount text, since its content may fill in after
        // the fragment is added.
        assertTrue(waitFor(() -> shows(dialog.getDialog().getWindow().getDecorView(), "0.3元")));
    }

    /** A goods link without its id and a call that is no JSON reach XwebView's own client and bridge: both are dropped. */
    @Test
    public void linksAndCallsThePageCannotMeanAreDropped() throws Exception {
        Activity main = cityTab();
        WebView city = H5Page.find(main.getWindow().getDecorView());
        // A true return means the client handled the URL itself and the WebView does not load it;
        // the link carries a title but no goods id.
        assertTrue(shadowOf(city).getWebViewClient().shouldOverrideUrlLoading(city, "beixiang://beixiang.txc/goodsDetail?goodsTitle=x"));
        // The argument is a bare method name rather than a JSON object.
        H5Page.call(city, "android", "showInterface", "getUserId");
        // The activity still running shows that neither input closed the screen.
        assertFalse(main.isFinishing());
    }

    /** The page takes a box and a scratch card on the backend with the token the app hands it; the app shows the coins. */
    @Test
    public void boxAndScratchCardCoinsComeFromTheBackend() throws Exception {
        // A fresh phone number gives a new server user, so the starting coin count belongs to this
        // test alone.
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        // user is the server's live record; the final assertion reads user.coins again after both
        // rewards.
        ServerState.User user = AppTestRunner.SERVER.state().userByPhone(phone);
        int coins = user.coins;
        Activity main = cityTab();
        WebView city = H5Page.find(main.getWindow().getDecorView());
        // With a callback named, the app answers by loading script into the WebView, so the last
        // loaded URL carries the user's token.
        H5Page.call(city, "android", "showInterface", "{\"method\":\"getUserId\",\"callback\":\"cityUser\"}");
        // Captures the run of word characters after "token":", which the requests below reuse.
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(shadowOf(city).getLastLoadedUrl());
        assertTrue(token.find());

        take(city, "city/openBox?token=" + token.group(1), "activityCoinPop");
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("h5") != null));
        DialogFragment box = (DialogFragment) main.getFragmentManager().findFragmentByTag("h5");
        assertTrue(waitFor(() -> shows(box.getDialog().getWindow().getDecorView(), "+30")));

        // The scratch card goes through the same path: a direct backend request, then the bridge
        // call with the reply.
        take(city, "city/scratchCard?token=" + token.group(1), "ggkRewardDialog");
        // The scratch-card dialog is found by its type among all fragments rather than by a tag.
        assertTrue(waitFor(() -> main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GgkDoubleDialog
                && shows(((DialogFragment) f).getDialog().getWindow().getDecorView(), "+10"))));
        // 30 from the box plus 10 from the card gives the expected rise of 40.
        assertEquals(coins + 40, user.coins);
    }

    /** What the page's script does for a tap: its request to the backend, then the bridge call with the answer. */
    private static void take(WebView city, String request, String method) throws Exception {
        // Fetches the backend directly with the base URL of the test server, standing in for the
        // page's own request; only the reply's body is passed on.
        JsonObject reply = new JsonParser().parse(H5Page.fetch(AppTestRunner.SERVER.baseUrl() + request)).getAsJsonObject();
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        // params holds the body as a JSON string, not a nested object, e.g.
        // {"method":"activityCoinPop","params":"{...}"}.
        call.addProperty("params", reply.get("body").toString());
        H5Page.call(city, "android", "showInterface", call.toString());
    }
}
