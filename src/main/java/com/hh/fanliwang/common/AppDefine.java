package com.hh.fanliwang.common;

/**
 * App-wide state flags kept for the life of the process.
 */
public class AppDefine {

    /**
     * The installed version is under store review (set by CommonRequest.getAuditStatus); reward
     * and ad entries are then hidden.
     */
    public static boolean VERSION_REVIEW = false;

    /**
     * The signed-in user is new and goes through the new-user guide.
     */
    public static boolean GUIDE_NEW_USER = false;

    /**
     * The new-user guide has reached its last step.
     */
    public static boolean GUIDE_NEW_USER_LAST_STEP = false;

    /**
     * The reading-reward circle's angle (0..360) when the last article was left, so the next one
     * goes on from there; 0 starts a new sweep.
     */
    public static int KEY_LAST_READING_PROGRESS = 0;

    /**
     * Seconds left of the news reading-time countdown; 0 means none is running.
     */
    public static long NEWS_DURATION_REWARD_PROGRESS = 0L;

    /**
     * Pausing the reading shows a tip about the reward.
     */
    public static boolean isShowReadRewardTips = true;

    /**
     * Starting a video on mobile data first asks whether to go on.
     */
    public static boolean isShowVideo4GTips = true;
}
