/*
 * Mutable holder for one tracked task. It keeps the task id and package, its source, hint text,
 * required duration and type, an optional list of activity class names, and a running elapsed
 * count. TaskState stores it keyed by package name and adds to elapsed on each poll while the
 * package is in front.
 */
package com.drabevia.sdk.mdsdk;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个进行中的体验任务：目标应用、需停留的页面与时长。由 TaskState 跟踪。
 */
public class TaskRequest {
    private String id;
    private String packageName;
    private String from;
    private String description;
    /**
     * Required stay in seconds, compared in TaskState with the elapsed total, which grows by 5 per
     * matching poll.
     */
    private int duration;
    private int taskType;
    private boolean sign;
    /**
     * Changed only through addElapsed and never reset; it is not synchronized.
     */
    private int elapsed;
    /**
     * Copy-on-write so the poll can read it while another thread replaces or edits it; an empty
     * list means any activity of the package counts.
     */
    private CopyOnWriteArrayList<String> activities = new CopyOnWriteArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setActivities(CopyOnWriteArrayList<String> activities) {
        this.activities = activities;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFrom() {
        return from;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getTaskType() {
        return taskType;
    }

    public CopyOnWriteArrayList<String> getActivities() {
        return activities;
    }

    /** 累加体验时长（秒），返回累计值 */
    public int addElapsed(int seconds) {
        // Example: with duration 30 and 5 added per call, the sixth call returns 30 and meets the
        // duration.
        elapsed += seconds;
        return elapsed;
    }
}
