package com.hh.fanliwang.module.taocoupon;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What the home tab's tests share: a fresh logged-out start, the main screen on its home tab, views found by their text. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: the home tab is laid out whole
public abstract class HomeTab {
    final ServerState server = AppTestRunner.SERVER.state();
    Application app;

    @Before
    public void loggedOut() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    /** The main screen, once the home tab shows this text. */
    Activity open(String text) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        if (!waitFor(() -> shows(main.getWindow().getDecorView(), text))) {
            throw new AssertionError("the home tab does not show " + text);
        }
        shadowOf(app).clearNextStartedActivities();
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        return main;
    }

    /** The activity the app starts next, as an intent. */
    Intent started() {
        Intent next = AppDriver.started(app);
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        return next;
    }

    /** The shown TextView under root whose text holds text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's swipe up across the middle of the view. */
    static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, actions[i], x, y - Math.min(i, 2) * y / 2, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The shown list item under root that shows text. */
    static View item(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no item shows " + text);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
