/*
 * Drives a countdown on a verification-code TextView. While it runs, the view is disabled, shown
 * pressed with a waiting background, and labelled with the seconds left. When it finishes, it
 * becomes clickable again with a retry background and the request label. The timer is built once
 * in the constructor, and nothing happens until star is called.
 */
package com.hh.fanliwang;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

public class Timer {
    private CountDownTimer countDownTimer;
    private TextView sendYzm;

    public Timer(TextView sendYzm) {
        this.sendYzm = sendYzm;
        createTime();
    }

    private void createTime() {
        // The first tick arrives at about 60200 ms, which integer division by 1000 turns into 60.
        // Ticks then come once per second.
        countDownTimer = new CountDownTimer(60200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendYzm.setEnabled(false);
                sendYzm.setClickable(false);
                sendYzm.setPressed(true);
                sendYzm.setBackgroundResource(R.drawable.yzm_send);
                sendYzm.setText(((int) (millisUntilFinished / 1000)) + "秒后重试");
            }

            @Override
            public void onFinish() {
                sendYzm.setEnabled(true);
                sendYzm.setClickable(true);
                sendYzm.setPressed(false);
                sendYzm.setBackgroundResource(R.mipmap.yzm_tryagain);
                sendYzm.setText("获取验证码");
            }
        };
    }

    public void star() {
        // createTime runs in the constructor, so the timer is always set by the time this is
        // reached.
        if (countDownTimer != null) {
            countDownTimer.start();
            Logger.e("计时开始");
        }
    }

}
