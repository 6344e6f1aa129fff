package com.hh.fanliwang.module.city;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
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
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Activity cityTab() throws Exception {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        assertTrue(waitFor(() -> H5Page.find(main.getWindow().getDecorView()) != null));
        return main;
    }

    @Test
    public void pageBoxRewardShowsItsDialog() throws Exception {
        Activity main = cityTab();
        WebView city = H5Page.find(main.getWindow().getDecorView());
        H5Page.play(city);
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentByTag("old_dialog") != null));
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("old_dialog");
        assertTrue(waitFor(() -> shows(dialog.getDialog().getWindow().getDecorView(), "0.3元")));
    }
}
