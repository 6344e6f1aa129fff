package com.hh.fanliwang.module.money;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the earn tab's tests share: a fresh device, a user past the new-user guide, the tab itself. */
final class EarnTab {
    private EarnTab() {
    }

    static Application freshDevice() {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        return app;
    }

    /** Logs a new user in on the phone login screen; the user has been through the new-user guide. */
    static ServerState.User login() throws Exception {
        TestNet.login(TestNet.newPhone()).finish();
        AppDefine.GUIDE_NEW_USER = false;
        return server().user(UserSession.getUserId());
    }

    static ServerState server() {
        return AppTestRunner.SERVER.state();
    }

    /** The main screen on its earn tab, once the task center shows. */
    static Activity open(Application app) {
        return openTab(app).get();
    }

    /** The same, with the screen's controller to take the user away and back. */
    static ActivityController<MainActivity> openTab(Application app) {
        // what the app started before (the login screen's way back) is behind the user
        shadowOf(app).clearNextStartedActivities();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Activity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> shows(main.findViewById(R.id.list_task_daily), "每日签到")));
        return controller;
    }

    /** The dialog fragment shown under this tag, once it shows this text. */
    static android.app.DialogFragment dialog(Activity screen, String tag, String text) {
        assertTrue(tag, waitFor(() -> {
            android.app.DialogFragment d = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
            return d != null && d.getDialog() != null && shows(d.getDialog().getWindow().getDecorView(), text);
        }));
        return (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    /** The earn tab's own views (the other tabs hold views under the same ids). */
    static View view(Activity main) {
        return AppDriver.fragment(main, MoneyFragment.class).getView();
    }

    /** Taps the row of a task list that shows this text. */
    static void tapRow(Activity screen, int list, String text) {
        RecyclerView rows = screen.findViewById(list);
        assertTrue(waitFor(() -> row(rows, text) != null));
        AppDriver.idle(Duration.ofSeconds(1));
        row(rows, text).performClick();
    }

    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The token the app handed a page through the bridge's getUserId (the javascript: URL it loaded last). */
    static String tokenGivenTo(WebView page) {
        assertTrue(waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("\"token\"")));
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(token.find());
        return token.group(1);
    }

    /** What a page's script fetches from the backend with the user's token: the answer's body. */
    static JsonElement fetch(String path, String token) throws Exception {
        String answer = H5Page.fetch(AppTestRunner.SERVER.baseUrl() + path + "?token=" + token);
        return new JsonParser().parse(answer).getAsJsonObject().get("body");
    }

    /** A bridge call of a page's script: android.showInterface(JSON.stringify({method, params: JSON.stringify(..), callback})). */
    static void bridge(WebView page, String method, JsonElement params, String callback) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.addProperty("params", params.toString());
        call.addProperty("callback", callback);
        H5Page.call(page, "android", "showInterface", call.toString());
    }

    /** The plain dialog on screen that shows this text, once it shows. */
    static android.app.Dialog shownDialog(String text) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        assertTrue(text, waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d.isShowing() && shows(d.getWindow().getDecorView(), text) ? d : found[0];
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
