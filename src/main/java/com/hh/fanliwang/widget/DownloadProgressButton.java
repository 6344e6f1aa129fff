/*
 * A pill-shaped button that paints a download's progress as a red fill over a grey track and
 * passes taps to a listener according to its state. Callers drive the state through setProgress,
 * finish, reset and setInstalled. Each of these sets the text (through showText, or the given text
 * when installed) and redraws. A tap on its own toggles between downloading and paused before it
 * tells the listener.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.hh.fanliwang.R;

/**
 * A download button that fills with the download's progress. States: STATE_NORMAL,
 * STATE_DOWNLOADING, STATE_PAUSE, STATE_FINISH (downloaded) and STATE_INSTALLED. A tap is passed
 * to the listener by state: normal or installed → clickYm, downloading → clickPause, paused →
 * clickResume, finished → clickFinish.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_INSTALLED = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_NORMAL;
    private int mProgress;
    private OnDownLoadClickListener mListener;

    public interface OnDownLoadClickListener {
        void clickYm();

        void clickDownload();

        void clickPause();

        void clickResume();

        void clickFinish();
    }

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        // Taps go through onTap so the state can change before the listener is told; reset() gives
        // the initial normal state and its text.
        setOnClickListener(v -> onTap());
        reset();
    }

    private void onTap() {
        // With no listener, a tap changes nothing, not even the pause state.
        if (mListener == null) return;
        switch (mState) {
            case STATE_DOWNLOADING:
                // The state and text change before clickPause, so getState() inside the listener
                // already returns STATE_PAUSE.
                mState = STATE_PAUSE;
                showText();
                mListener.clickPause();
                break;
            case STATE_PAUSE:
                mState = STATE_DOWNLOADING;
                showText();
                mListener.clickResume();
                break;
            case STATE_FINISH:
                mListener.clickFinish();
                break;
            default:
                mListener.clickYm();
        }
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener listener) {
        mListener = listener;
    }

    public int getState() {
        return mState;
    }

    /** progress in percent; a paused button stays paused. */
    public void setProgress(int progress) {
        // Clamped to 0–100; e.g. 130 becomes 100 and -5 becomes 0. Every state except paused
        // switches to downloading here, finished and installed included.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mState != STATE_PAUSE) {
            mState = STATE_DOWNLOADING;
        }
        showText();
    }

    public void finish() {
        mState = STATE_FINISH;
        mProgress = 100;
        showText();
    }

    public void reset() {
        mState = STATE_NORMAL;
        mProgress = 0;
        showText();
    }

    public void setInstalled(String text) {
        mState = STATE_INSTALLED;
        mProgress = 100;
        // Unlike the other setters, this bypasses showText, so a later setProgress or reset
        // replaces the text.
        setText(text);
        invalidate();
    }

    private void showText() {
        switch (mState) {
            case STATE_DOWNLOADING:
                setText("下载中 " + mProgress + "%");
                break;
            case STATE_PAUSE:
                setText("继续");
                break;
            case STATE_FINISH:
                setText("立即安装");
                break;
            default:
                setText("立即下载");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius gives round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        // The grey track is drawn first over the whole button, in a darker grey when disabled.
        mPaint.setColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.gray_ccc : R.color.gray_999));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mState == STATE_NORMAL || mProgress > 0) {
            // The normal state fills the whole width; other states fill width × progress / 100,
            // e.g. 200 px at 40 % fills 80 px. Downloading at 0 % draws no fill at all.
            float filled = mState == STATE_NORMAL ? getWidth() : getWidth() * mProgress / 100f;
            canvas.save();
            // Clipping the full rounded rect, rather than drawing a narrower one, keeps the left
            // end rounded and the fill's right edge straight.
            canvas.clipRect(0, 0, filled, getHeight());
            mPaint.setColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.red_ff3 : R.color.gray_999));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        }
        // The text is drawn last, so it sits on top of both layers.
        super.onDraw(canvas);
    }
}
