/*
 * Runs each submitted task on its own new thread named mdsdk-task, with no pooling or queueing.
 */
package com.drabevia.sdk.mdsdk;

/**
 * 在后台线程执行上报、下载等任务。
 */
public class ActionDispatcher {
    public static void execute(Runnable task) {
        new Thread(task, "mdsdk-task").start();
    }
}
