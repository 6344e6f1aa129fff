/*
 * Holds the task-center data: coin account balances, the new-user flag, new-user withdraw details,
 * the sign-in schedule with its calendar of DailyCheckInfo days, and the daily task list. The
 * nested types are static, so each can be created without an enclosing TaskCenterInfo.
 */
package com.hh.fanliwang.network.entity.money;

import java.util.List;

public class TaskCenterInfo {

    public Account coinAccount;
    /**
     * Typed as Object, so coinAccountVO, invateVO and taskVO have no fixed shape here.
     */
    public Object coinAccountVO;
    public boolean isNewUser;
    public Object invateVO;
    public Object taskVO;
    public Newcomer newUserWithdrawVO;
    public SignSchedule signSchedule;
    public List<DailyTask> dayTaskList;

    public static class Newcomer {
        public String desc;
        public int code;
        public String activityTitle;
        public int signNum;
        public boolean video;
        public String vedioUrl;
        public String vedivedioSecondsoUrl;
        public int vedioSeconds;
    }

    public static class Account {
        public int usableCoin;
        public int usableAmount;
    }

    public static class DailyTask {
        public int id;
        public int taskType;
        public String taskTitle;
        public String completeContent;
        public String content;
        public int coinNums;
        public String taskImg;
        public String taskUrl;
        public String taskAction;
        public int taskStatus;
    }

    /**
     * Has the same fields as MoneyInfo.SignSchedule, but with primitive ints, so missing numbers
     * read as 0 instead of null.
     */
    public static class SignSchedule {
        public boolean hasSignToday;
        public String tips;
        public int changeCoinTomorrow;
        public int consecutiveDays;
        public List<DailyCheckInfo> signCalendar;
    }
}
