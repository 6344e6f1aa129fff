/*
 * Holds a daily task's title, reward text and integer amount.
 */
package com.hh.fanliwang.network.entity.money;

public class DailyTaskInfo {

    public String taskTitle;
    public String rewardAmount;
    public int amount;
}
