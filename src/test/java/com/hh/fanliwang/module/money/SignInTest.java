/*
 * Checks daily sign-in as the sign page performs it, with the test playing the page's script.
 * signPage finds the page's WebView and lets it play, and tokenGivenTo reads the token the app
 * handed the page. pageSignsIn then calls the server's sign endpoint with that token and passes
 * the reply back over the bridge, after which EarnTab.dialog checks the dialog the app shows. The
 * streak test rewrites the user's recorded sign days before each call, so the server sees a streak
 * of the wanted length.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-in page (WebContentActivity) signs the user in and the app shows the day's dialog. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SignInTest {
    private Application app;

    @Before
    public void freshDevice() {
        app = EarnTab.freshDevice();
    }

    /** The page's script once it has the user's token: sign in, tell the app, show the day's dialog. */
    private static void pageSignsIn(WebView page, String token) throws Exception {
        // The reply holds changeCoin, the coins credited, and elastic, which is handed unchanged
        // to the cityBoxRewardDialog bridge call below.
        JsonObject signed = EarnTab.fetch("user/sign/doDailySign", token).getAsJsonObject();
        // Concatenating the JsonElement writes its JSON form, so a numeric changeCoin of 10
        // becomes {"coin":"10"}.
        EarnTab.bridge(page, "signSuccess", new JsonParser().parse("{\"coin\":\"" + signed.get("changeCoin") + "\"}"), "onGuide");
        // Unlike signSuccess with its onGuide callback, this call names no callback.
        EarnTab.bridge(page, "cityBoxRewardDialog", signed.get("elastic"), null);
    }

    private static WebView signPage(Activity screen) throws Exception {
        WebView page = H5Page.find(screen.getWindow().getDecorView());
        H5Page.play(page);
        return page;
    }

    @Test
    public void theSignEntryOpensThePageThatSignsInOnceADay() throws Exception {
        ServerState.User user = EarnTab.login();
        View tab = EarnTab.view(EarnTab.open(app));
        int coins = user.coins;
        tab.findViewById(R.id.btn_sign_enter).performClick();
        Activity screen = AppDriver.next(app);
        WebView page = signPage(screen);
        pageSignsIn(page, EarnTab.tokenGivenTo(page));
        EarnTab.dialog(screen, "", "+10");
        // Compared directly rather than polled, because the server credited the coins during the
        // fetch in pageSignsIn.
        assertEquals(coins + 10, user.coins);
        assertTrue(waitFor(() -> shows(tab.findViewById(R.id.layout_sign_enter), "已连续签到1天")));
        assertTrue(waitFor(() -> shows(tab.findViewById(R.id.list_task_daily).findViewById(R.id.tv_action), "已完成")));
    }

    @Test
    public void eachDayOfTheStreakShowsItsDialog() throws Exception {
        ServerState.User user = EarnTab.login();
        Activity screen = AppDriver.start(new Intent(app, WebContentActivity.class)
                .putExtra("url", "https://c.app.example/bx-h5/signIn/index.html"));
        WebView page = signPage(screen);
        String token = EarnTab.tokenGivenTo(page);
        // Each row is {days in a row, dialog tag, text it must show}; for example, day 4 expects
        // the zero_dialog showing 40金币.
        Object[][] days = {{2, "daily_check", "20"}, {3, "box", "30"}, {4, "zero_dialog", "40金币"}, {7, "sign_success_dialog", "5元"}};
        for (Object[] day : days) {
            // Clearing first stops the sign days added for the previous row from carrying over
            // into this one.
            user.signDays.clear();
            // Adds the n-1 days before today, so signing today makes a streak of n; for day 3 that
            // is yesterday and the day before.
            for (int i = 1; i < (int) day[0]; i++) {
                user.signDays.add(LocalDate.now().minusDays(i).toString());
            }
            pageSignsIn(page, token);
            EarnTab.dialog(screen, (String) day[1], (String) day[2]);
        }
        // Looks up the day-4 dialog again and also checks its window for the 每日坚果 text.
        assertTrue(shows(EarnTab.dialog(screen, "zero_dialog", "40金币").getDialog().getWindow().getDecorView(), "每日坚果"));
    }
}
