/*
 * Shared static state for task tracking: active tasks keyed by package name, the last seen
 * foreground package and activity, and a screen flag kept by ScreenReceiver. enqueue starts a
 * main-looper poll when context is set and no poll is running. Each 5-second tick refreshes the
 * foreground from usage events, credits matching tasks, and removes and reports tasks whose
 * duration is met. The poll stops itself when no tasks remain, and a later enqueue restarts it.
 */
package com.drabevia.sdk.mdsdk.common;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.drabevia.sdk.mdsdk.ActionDispatcher;
import com.drabevia.sdk.mdsdk.ReportTask;
import com.drabevia.sdk.mdsdk.TaskRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进行中的任务与前台应用。有任务时每 5 秒从使用情况记录刷新前台应用和页面，
 * 带 id 的任务在目标应用（和指定页面）停留满时长后上报完成（事件 7）。
 */
public class TaskState {
    public static volatile String topActivity = "";
    public static volatile String topPackage = "";
    public static volatile boolean screenOn = true;
    /**
     * Application context set by TaskLoader; while it is null, enqueue stores tasks but starts no
     * poll.
     */
    public static Context context;
    /**
     * Concurrent map, so entries can be read and removed across threads, including removal while
     * track() iterates.
     */
    private static final Map<String, TaskRequest> tasks = new ConcurrentHashMap<>();
    /**
     * True while a poll loop is scheduled; the loop clears it when it finds no tasks.
     */
    private static volatile boolean polling;

    public static void enqueue(TaskRequest request) {
        // String.valueOf turns a null package into the key "null", while get() returns null for a
        // null name.
        tasks.put(String.valueOf(request.getPackageName()), request);
        // A task added while polling is picked up at the next tick.
        if (polling || context == null) {
            return;
        }
        polling = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked before update, so removing the last task ends the loop at the next tick.
                if (tasks.isEmpty()) {
                    polling = false;
                    return;
                }
                update(context);
                track();
                // Reposts the same Runnable; the 5000 ms delay matches the 5 seconds that track()
                // credits per tick.
                handler.postDelayed(this, 5000);
            }
        });
    }

    public static TaskRequest get(String packageName) {
        return packageName == null ? null : tasks.get(packageName);
    }

    /**
     * Removes every task with that source; a null source matches only tasks whose from is the text
     * "null".
     */
    public static void cancel(String from) {
        Iterator<TaskRequest> it = tasks.values().iterator();
        while (it.hasNext()) {
            if (String.valueOf(from).equals(it.next().getFrom())) {
                it.remove();
            }
        }
    }

    /** 从最近一分钟的使用情况记录取前台应用与页面；熄屏时为空 */
    public static void update(Context context) {
        // With the screen off the foreground is cleared, so track() credits no task.
        if (!screenOn) {
            topPackage = "";
            topActivity = "";
            return;
        }
        // Usage events are read only on Lollipop and later; on older versions the previous values
        // are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last minute is queried; if no app came to the front in that window, the
        // previous values remain.
        UsageEvents events = usm == null ? null : usm.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events come in time order, so the last MOVE_TO_FOREGROUND wins. Example: A and then
            // B moving to the front leaves topPackage B.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
                topActivity = event.getClassName();
            }
        }
    }

    private static void track() {
        for (TaskRequest request : tasks.values()) {
            // Tasks without an id can still be looked up but are never timed or reported.
            if (request.getId() == null || !topPackage.equals(request.getPackageName())) {
                continue;
            }
            // With an activity list, time counts only while one of those class names is on top.
            if (!request.getActivities().isEmpty() && !request.getActivities().contains(topActivity)) {
                continue;
            }
            // Example: duration 60 completes on the twelfth matching tick, and duration 0 on the
            // first. The task is removed before the report is dispatched, so later ticks do not
            // report it again.
            if (request.addElapsed(5) >= request.getDuration()) {
                tasks.remove(request.getPackageName());
                ActionDispatcher.execute(new ReportTask(context, request.getId(), "7", request.getPackageName()));
            }
        }
    }
}
