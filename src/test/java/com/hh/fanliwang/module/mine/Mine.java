package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the Mine tab's pages share: a new account logged in, the Mine tab. */
final class Mine {
    private Mine() {
    }

    /** A new account, logged in through the phone login screen; what that screen started is cleared. */
    static ServerState.User login() throws Exception {
        String phone = TestNet.newPhone();
        ServerState.User user = AppTestRunner.SERVER.state().registered(phone);
        TestNet.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return user;
    }

    /** The main screen on its Mine tab. */
    static Activity tab() throws Exception {
        return tab(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    static Activity tab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        AppDriver.idle(Duration.ofSeconds(1));
        return main;
    }
}
