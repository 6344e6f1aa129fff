package com.hazz.baselibs.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities of the process, filled from the activity lifecycle callbacks that
 * BaseApplication registers: an activity is added when created and removed when destroyed or
 * finished through this class.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    /**
     * A new process starts with an empty stack.
     */
    static void register(Application application) {
        instance = new AppManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * The live activity of the given class, or null when none is open.
     */
    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : instance.activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
