// Stand-in for com.shuyu:GSYVideoPlayer GSYVideoManager: keeps the one player that plays at a
// time, so lists can ask which row plays and pause, resume or release it with the screen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer mPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Makes player the current one; a different one that played before is released.
     */
    public void setCurrent(StandardGSYVideoPlayer player) {
        if (mPlayer != player) {
            releaseAllVideos();
        }
        mPlayer = player;
    }

    /**
     * The list position of the current player, -1 when none plays.
     */
    public int getPlayPosition() {
        return mPlayer == null ? -1 : mPlayer.getPlayPosition();
    }

    public String getPlayTag() {
        return mPlayer == null ? "" : mPlayer.getPlayTag();
    }

    /**
     * Whether a player fills the activity's content (see StandardGSYVideoPlayer.startWindowFullscreen).
     */
    public static boolean isFullState(Activity activity) {
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isFullscreen()) {
                return true;
            }
        }
        return false;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.mPlayer;
        // Cleared first: a player's releaseVideos may call back here.
        INSTANCE.mPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    public static void onPause() {
        if (INSTANCE.mPlayer != null) {
            INSTANCE.mPlayer.onVideoPause();
        }
    }

    /**
     * A paused MediaPlayer keeps its position, so there is nothing to seek back to.
     */
    public static void onResume(boolean seek) {
        if (INSTANCE.mPlayer != null) {
            INSTANCE.mPlayer.onVideoResume();
        }
    }
}
