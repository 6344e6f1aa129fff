package com.hh.fanliwang;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Plays the user and the device: starts screens as Android would, lets time and the network run. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Runs the main looper (and so the app's timers) until the condition holds, for up to 15 s of real time. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets the looper's clock run on, e.g. past a splash delay. */
    public static void idle(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The launcher's intent for this package, resolved through the manifest, and its activity started. */
    public static Activity launch(Application app) throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names (as the system does after startActivity), through create to resume. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits for the app to start another activity, then starts it. */
    public static Activity next(Application app) throws ClassNotFoundException {
        return start(started(app));
    }

    /** Waits for the app to start another activity; the intent it started. */
    public static Intent started(Application app) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (found[0] == null) {
            throw new AssertionError("no activity was started");
        }
        return found[0];
    }

    /** A tap past the screens' double-tap guards. */
    public static void click(View view) {
        idle(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Whether the latest toast says text (a plain toast, or one that shows it in a view of its own). */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || shows(toast.getView(), text));
    }

    /** The screen's fragment of this type (a tab of the main screen, say). */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        return type.cast(((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElseThrow(() -> new AssertionError("no " + type.getSimpleName())));
    }

    /** What a private field of target (declared by owner) holds: state the app keeps without showing it. */
    public static Object held(Object target, Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a shown view under root holds this text. */
    public static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
