// Stand-in for com.shuyu:GSYVideoPlayer StandardGSYVideoPlayer: a player view on
// android.media.MediaPlayer and a TextureView, with a thumb, a start/pause button, a fullscreen
// button and the subclass's layout (getLayoutId) laid over the picture. One player plays at a
// time (GSYVideoManager). Fullscreen moves this view over the activity's content and back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.Map;

/**
 * Unlike the library's player, which plays through the one media player GSYVideoManager keeps and
 * shows a progress bar, times, a title and a back button from its own layout, this stub gives each
 * view its own MediaPlayer and has only the thumb, start and fullscreen controls.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    // mCurrentState values; subclasses compare against the numbers.
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    /**
     * The library's buffering state, 3, is never set here, so a stalled stream still reads as
     * playing.
     */
    private static final int STATE_PAUSE = 5;
    private static final int STATE_AUTO_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    protected View mStartButton;
    protected int mCurrentState = STATE_NORMAL;

    private FrameLayout mThumbLayout;
    private ImageView mFullscreenButton;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private GSYSampleCallBack mCallBack;
    private String mUrl;
    private Map<String, String> mHeaders;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private long mSeekOnStart;
    private int mEnlargeImageRes = android.R.drawable.ic_menu_zoom;
    private int mShrinkImageRes = android.R.drawable.ic_menu_close_clear_cancel;

    // Where the view sat before fullscreen; null while not in fullscreen.
    private ViewGroup mSmallParent;
    private int mSmallIndex;
    private ViewGroup.LayoutParams mSmallParams;
    private boolean mHidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag marks a separate fullscreen copy; this player goes fullscreen itself, so the flag
     * changes nothing.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the views; runs inside the constructor, so subclasses look up their views after
     * calling super.
     */
    protected void init(Context context) {
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbLayout = new FrameLayout(context);
        addView(mThumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> clickStart());
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = start;
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(mEnlargeImageRes);
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The layout laid over the picture; 0 for none.
     */
    public int getLayoutId() {
        // The library returns its standard layout here, which holds its controls; this stub
        // returns 0 and builds its few controls in init.
        return 0;
    }

    /**
     * Called by GSYVideoOptionBuilder.build.
     */
    public void setUp(String url, Map<String, String> headers, String playTag, int playPosition) {
        mUrl = url;
        mHeaders = headers;
        mPlayTag = playTag;
        mPlayPosition = playPosition;
    }

    /** With cache options, which this player has none of: the url, headers and title are kept. */
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, Map<String, String> headers, String title) {
        // The library keeps title as the shown title and leaves the play tag and position alone;
        // this stub stores title as the play tag and sets the position to 0.
        setUp(url, headers, title, 0);
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The player that plays: this one, since fullscreen moves this very view. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        // The library returns its separate fullscreen player while one is shown.
        return this;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * Shown over the picture until playback starts.
     */
    public void setThumbImageView(View view) {
        mThumbLayout.removeAllViews();
        mThumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (!isFullscreen()) {
            mFullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (isFullscreen()) {
            mFullscreenButton.setImageResource(shrinkImageRes);
        }
    }

    /**
     * The start button: starts (again) when stopped, pauses while playing, resumes when paused.
     */
    private void clickStart() {
        if (mCurrentState == STATE_PLAYING) {
            onVideoPause();
            if (mCallBack != null) {
                if (isFullscreen()) {
                    mCallBack.onClickStopFullscreen(mUrl);
                } else {
                    mCallBack.onClickStop(mUrl);
                }
            }
        } else if (mCurrentState == STATE_PAUSE) {
            onVideoResume();
            if (mCallBack != null) {
                if (isFullscreen()) {
                    mCallBack.onClickResumeFullscreen(mUrl);
                } else {
                    mCallBack.onClickResume(mUrl);
                }
            }
        } else if (mCurrentState != STATE_PREPARING) {
            if (mCallBack != null) {
                mCallBack.onClickStartIcon(mUrl);
            }
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        startPlayLogic();
    }

    /**
     * Prepares the url and plays it once ready, from the seek-on-start position.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrent(this);
        releasePlayer();
        // The library prepares through GSYVideoManager's shared player rather than a MediaPlayer
        // made by the view.
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mSeekOnStart > 0) {
                mp.seekTo((int) mSeekOnStart);
            }
            mp.start();
            setState(STATE_PLAYING);
            if (mCallBack != null) {
                mCallBack.onPrepared(mUrl);
            }
        });
        player.setOnCompletionListener(mp -> {
            onCompletion();
            if (mCallBack != null) {
                mCallBack.onAutoComplete(mUrl);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            releasePlayer();
            setState(STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            releasePlayer();
            setState(STATE_ERROR);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /**
     * The video played to its end.
     */
    public void onCompletion() {
        setState(STATE_AUTO_COMPLETE);
    }

    /**
     * Called by GSYVideoManager when it lets this player go.
     */
    public void release() {
        releaseVideos();
    }

    protected void releaseVideos() {
        if (isFullscreen()) {
            startWindowFullscreen(getContext(), false, false);
        }
        releasePlayer();
        setState(STATE_NORMAL);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        mThumbLayout.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public boolean isFullscreen() {
        return mSmallParent != null;
    }

    /**
     * Moves this view over the activity's content (hiding the status bar when asked; the action
     * bar stays, which is what the app asks for); a second call puts it back.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is ignored, where the library hides the support action bar when it is true;
        // the library also builds a separate fullscreen player and returns it rather than moving
        // this view.
        Activity activity = activityOf(context);
        if (isFullscreen()) {
            ((ViewGroup) getParent()).removeView(this);
            mSmallParent.addView(this, mSmallIndex, mSmallParams);
            mSmallParent = null;
            if (mHidStatusBar && activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mFullscreenButton.setImageResource(mEnlargeImageRes);
            return;
        }
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        mSmallIndex = parent.indexOfChild(this);
        mSmallParams = getLayoutParams();
        parent.removeView(this);
        mSmallParent = parent;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullscreenButton.setImageResource(mShrinkImageRes);
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
