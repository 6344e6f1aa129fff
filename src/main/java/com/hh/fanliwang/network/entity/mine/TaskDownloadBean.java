/*
 * Holds today's coin and task figures as strings, while limitSize is an int.
 */
package com.hh.fanliwang.network.entity.mine;

public class TaskDownloadBean {
    //金币
    public String coinToday;
    //任务
    public String taskToday;
    //运行最大值
    public int limitSize;
}
