/*
 * Checks when clipboard text turns into a search prompt. Each request to tbkGoods/tpwd recorded by
 * AppTestRunner.SERVER counts as one search, and a prompt is found by its text among the shown
 * dialogs. A screen comes back to the front by driving its controller through pause, stop, restart
 * and resume. Each test then waits for a prompt, or lets 2 s pass to show that none comes. Counts
 * are compared with a value taken inside each test, so requests made earlier do not matter.
 */
package com.hh.fanliwang;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.search.SearchCenterActivity;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.hh.fanliwang.AppDriver.next;
import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Copied text is offered as a search when the app comes to the front (MainActivity and BaseActivity.initSearchView). */
@RunWith(AppTestRunner.class)
public class ClipboardSearchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void copy(String text) {
        // A plain-text clip with no label, which replaces whatever was on the clipboard.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The shown dialog that holds this text, or null. */
    private static View prompt(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs in the list that are no longer on screen.
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static int searches() {
        return AppTestRunner.SERVER.state().received("tbkGoods/tpwd").size();
    }

    /** Two seconds of real time with the looper running, for requests that must not come. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        // waitFor keeps idling the main looper, so anything the screen posts during the 2 s runs.
        // The condition only watches the clock.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void copiedTaobaoPasswordOffersItsGoodsAtStart() throws Exception {
        // Copied before launch, so the prompt must come from the checks made while the app starts.
        copy("￥T1shirt88￥");
        int before = searches();
        AppDriver.launch(app);
        // next starts the screen the launcher opens. The prompt must show the goods title and shop
        // that the server answers for this password.
        next(app);
        assertTrue(waitFor(() -> prompt("纯棉短袖T恤女宽松百搭上衣") != null && prompt("棉语女装旗舰店") != null));
        // Exactly one new search for the whole start.
        assertEquals(before + 1, searches());
    }

    @Test
    public void backInFrontOffersNewTextOnly() {
        // Counted before setup, so the wait below sees this MainActivity's own version request.
        int versionChecks = AppTestRunner.SERVER.state().received("upload/findVersionRecord").size();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        // the start's own clipboard check runs once the version check is answered
        assertTrue(waitFor(() -> AppTestRunner.SERVER.state().received("upload/findVersionRecord").size() > versionChecks));
        // Lets the start-up clipboard check and its requests finish before the baseline is taken.
        settle();
        int before = searches();

        // Stop, copy, then restart and resume: the app leaves the front and comes back with new
        // text on the clipboard.
        main.pause().stop();
        copy("牛仔裤");
        main.restart().resume();
        assertTrue("plain text is searched", waitFor(() -> prompt("牛仔裤") != null));
        assertEquals(before + 1, searches());

        prompt("牛仔裤").findViewById(R.id.iv_dismiss).performClick(); // "no": the clipboard is emptied
        main.pause().stop();
        main.restart().resume();
        // The same return now sends nothing, and the count stays at before + 1.
        settle();
        assertEquals(before + 1, searches());

        main.pause().stop();
        copy("tuia=ad42"); // an ad click id, kept and not searched
        main.restart().resume();
        settle();
        assertNull(prompt("tuia"));
        assertEquals(before + 1, searches());
        // "Kept" means saved through SPUtils under a_oId, without the "tuia=" prefix.
        assertEquals("ad42", SPUtils.getInstance().getString("a_oId"));
    }

    @Test
    public void otherScreensOfferTheSameTextOnce() {
        ActivityController<SearchCenterActivity> screen = Robolectric.buildActivity(SearchCenterActivity.class,
                new Intent(app, SearchCenterActivity.class)).setup();
        // Counted after setup, so only the searches caused by the return below count.
        int before = searches();
        screen.pause().stop();
        copy("连衣裙");
        screen.restart().resume();
        assertTrue(waitFor(() -> prompt("连衣裙") != null));

        screen.pause().stop(); // left without an answer: the clipboard keeps the text
        screen.restart().resume();
        settle();
        // The text is still on the clipboard, yet there is no second prompt and no second search:
        // a given text is offered once.
        assertNull(prompt("连衣裙"));
        assertEquals(before + 1, searches());
    }
}
