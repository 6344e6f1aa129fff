package com.hh.fanliwang;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' activity stack: each one registers when created and leaves when destroyed;
 * finishAllActivity closes all of them.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Takes the activity off the stack; the screens call it as they are destroyed. */
    public static void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
