/*
 * Plays a video from a URL passed in the intent and, unless the intent marks the video as already
 * watched, counts viewing time so it can report a completed watch to the server. init starts
 * playback, and onPause and onResume save and restore the play position. The same pair stops and
 * restarts a one-second timer whose count carries over across pauses. When the count reaches 40
 * the timer calls watchVideo, which shows a result toast; onDestroy stops the timer and warns if
 * the count stayed below the duration extra.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.net.BaseObserver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.kongzue.dialog.v2.WaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView mVideoView;

    private int currentPosition;
    private String url = "";
    /**
     * Read from the "video" extra; when true, onResume starts no timer, so no watch is reported.
     */
    private boolean isWatch = false;
    /**
     * Compared with timeCount, which rises by one each second; it stays 0 when no extras are
     * given.
     */
    private int duration = 0;


    @Override
    protected void getIntent(Intent intent) {
        if (intent.getExtras() != null) {
            url = intent.getExtras().getString("url");
            isWatch = intent.getExtras().getBoolean("video");
            duration = intent.getExtras().getInt("duration");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the audio service comes from the application context, which
        // keeps the audio manager used by the video view from holding on to this activity.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                return AUDIO_SERVICE.equals(name) ?
                        getApplicationContext().getSystemService(name) : super.getSystemService(name);
            }
        });
    }

    @Override
    protected void init() {
        WaitDialog.show(this, "正在加载中");
        // The loading dialog stays up until the player is prepared, and the activity closes itself
        // when playback ends.
        mVideoView.setOnPreparedListener(mp -> WaitDialog.dismiss());
        mVideoView.setOnCompletionListener(mp -> {
            finish();
        });
        mVideoView.setZOrderOnTop(true);
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.start();
    }

    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Ticks counted so far; it is never reset, so viewing time adds up across pauses.
     */
    private int timeCount = 0;

    private void doTimerTask() {
        // Only one timer and task exist at a time; onResume may call this again, and a timer that
        // is already running is kept.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread, so the count check and the request
                    // are moved to the UI thread, where onPause and onResume also touch the timer.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("VideoActivity", "run: " + timeCount);
                            // The first tick runs at once with count 0, so tick 40 arrives about
                            // 40 seconds after the start. The count then becomes 41, which stops
                            // onResume from starting a new timer.
                            if (timeCount == 40) {
                                watchVideo();
                                mTask.cancel();
                                mTimer.cancel();
                            }
                            timeCount++;
                        }
                    });
                }
            };
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    /**
     * 通过对VideoView的监听重写当程序不在前台时停止播放视频，当程序回到前台时继续进行播放
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // The position is saved before pausing so that onResume can seek back to it.
            currentPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        LogUtils.d("VideoActivity", "onStop " + currentPosition);
        if (mTimer != null && mTask != null) {
            if (timeCount != 0) {
                // A cancelled Timer cannot be scheduled again, so both references are cleared and
                // doTimerTask will build new ones on resume.
                mTask.cancel();
                mTimer.cancel();
                mTask = null;
                mTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("VideoActivity", "onResume " + currentPosition);
        if (mVideoView != null) {
            mVideoView.seekTo(currentPosition);
            mVideoView.start();
        }
        // Counting restarts only while the 40-tick mark has not been passed and the video was not
        // already watched.
        if (timeCount <= 40 && !isWatch) {
            doTimerTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null && mTask != null) {
            mTask.cancel();
            mTimer.cancel();
            mTask = null;
            mTimer = null;
        }
        // Warns when the viewer leaves before the required time; when isWatch is set, no warning
        // is shown.
        if (timeCount < duration && !isWatch) {
            ToastUtils.showShort("加速失败，观看时间太短");
        }
    }

    private void watchVideo() {
        RetrofitUtils.getHttpService()
                .watchVideo(UserSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onSuccess(Boolean data) {
                        // A true result posts MINE_TASK_CENTER_REFRESH through EventBus so that
                        // listening screens can reload; false shows the too-short message.
                        if (data) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH));
                            ToastUtils.showShort("1元红包解锁加速成功");
                        } else {
                            ToastUtils.showShort("加速失败，观看时间太短");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean showNetError) {

                    }
                });
    }
}
