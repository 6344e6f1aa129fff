/*
 * Extends the GSY standard player with a background image, a bottom bar and a Glide-loaded poster
 * thumbnail, and forwards playback events to one optional CallBack. init looks up the extra views
 * from the layout named by getLayoutId. updateStartImage switches the start icon and background by
 * player state. startButtonLogic can hold back the base start on mobile data so the listener can
 * show a tip. Events are forwarded only after setCallBack has stored a listener; with none, each
 * forwarding step is skipped.
 */
package com.hh.fanliwang.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.common.AppDefine;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CustomVideoPlayerV2 extends StandardGSYVideoPlayer {

    private static final String TAG = "CustomVideoPlayerV2";

    ImageView mVideoBg;
    LinearLayout mBottomLayout;

    /**
     * Runs the base release, then has the shared GSYVideoManager release all videos, so playback
     * held by the shared manager is dropped as well.
     */
    @Override
    protected void releaseVideos() {
        super.releaseVideos();
        GSYVideoManager.releaseAllVideos();
    }

    public CustomVideoPlayerV2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideoPlayerV2(Context context) {
        super(context);
    }

    public CustomVideoPlayerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.init has to run first so the views of the layout from getLayoutId exist before the two
     * lookups; otherwise the fields stay null and later calls on them would throw.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mBottomLayout = findViewById(R.id.layout_bottom);
        mVideoBg = findViewById(R.id.iv_bg);
    }

    /**
     * After the base update, the icon is set here only when the start button is an ImageView.
     * State 2 hides the background, shows the pause icon and tells the listener to dismiss poster
     * info. State 7 sets the replay icon, hides the button and shows the background. Any other
     * state shows the background and the play icon, tags the button "start" and tells the listener
     * to dismiss sharing.
     */
    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if (mStartButton != null && mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == 2) {
                mVideoBg.setVisibility(GONE);
                imageView.setImageResource(R.drawable.icon_video_pause);
                imageView.setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.onDismissPosterInfo();
                }
            } else if (mCurrentState == 7) {
                imageView.setImageResource(R.drawable.icon_video_replay);
                imageView.setVisibility(GONE);
                mVideoBg.setVisibility(View.VISIBLE);
            } else {
                mVideoBg.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_video_play);
                imageView.setTag("start");
                if (callBack != null) {
                    callBack.onDismissShare();
                }
            }
        }
    }

    /**
     * Each call builds a new ImageView as the thumbnail. Glide shows the default drawable while
     * loading and on failure, and caches the image on disk.
     */
    public void setPosterUrl(String posterUrl) {
        ImageView startImageView = new ImageView(getContext());
        GlideApp.with(getContext()).load(posterUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.bg_iv_default)
                        .error(R.drawable.bg_iv_default))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(startImageView);
        setThumbImageView(startImageView);
    }

    public void hideScreenBtn() {
        getFullscreenButton().setVisibility(View.GONE);
    }

    /**
     * Relies on mBottomLayout from init. startButtonLogic calls it before asking the listener to
     * show the mobile-data tip.
     */
    public void hideAllUI() {
        getStartButton().setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    public void hideBottomBar() {
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void startButtonLogic() {
        // When on mobile data with the tip flag set, the base start never runs. If no listener is
        // set, a press then does nothing at all.
        if (NetworkUtils.isMobileData() && AppDefine.isShowVideo4GTips) {
            //移动数据提示
            if (callBack != null) {
                hideAllUI();
                callBack.showWifiTips();
            }
        } else {
            super.startButtonLogic();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (callBack != null) {
            callBack.onVideoPause();
        }
    }

    /**
     * Only notifies the listener and starts nothing here, so a player without a listener ignores
     * this call.
     */
    public void startAutoPlay(){
        if (callBack != null) {
            callBack.onStartAutoPlay();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (callBack != null) {
            callBack.onCompletion();
        }
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onDismissPosterInfo();

        void onDismissShare();

        void showWifiTips();

        void onCompletion();

        void onStartAutoPlay();

        void onVideoPause();
    }

    /**
     * The layout must contain layout_bottom and iv_bg, because init looks them up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_video_player_v2;
    }
}
