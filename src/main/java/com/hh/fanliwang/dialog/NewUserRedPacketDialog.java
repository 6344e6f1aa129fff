/*
 * Non-cancellable dialog that plays a frame-by-frame animation on one ImageView through
 * FrameAnimationHelper, using frames from the newUserRedPacket array resource. The image becomes
 * tappable only after the animation ends. A tap then notifies OnDismissListener and dismisses. If
 * setting up or starting the animation throws, the dialog dismisses itself at once, and onDestroy
 * calls destroy on the helper when one was created.
 */
package com.hh.fanliwang.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.FrameAnimationHelper;

public class NewUserRedPacketDialog extends BaseDialogFragment {
    @BindView(R.id.gif1)
    ImageView imageView;

    private FrameAnimationHelper frameAnimationHelper;

    private NewUserRedPacketDialog.OnDismissListener onDismissListener;

    @Override
    public int getLayoutId() {

        return R.layout.dialog_new_user_red_packet;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initView(View view) {

        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        try {
            // Per-frame durations in milliseconds, one entry per frame: seven of 200 followed by
            // three of 100, 1700 ms in total.
            int[] durations = new int[]{200, 200, 200, 200, 200, 200, 200, 100, 100, 100};
            frameAnimationHelper = new FrameAnimationHelper(getActivity(),imageView, durations, R.array.newUserRedPacket);

            frameAnimationHelper.setAnimationListener(new FrameAnimationHelper.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    LogUtils.dTag("frameAnimation", "start");
                }

                @Override
                public void onAnimationEnd() {
                    LogUtils.dTag("frameAnimation", "end");
                    // imageView is null once the bindings are cleared, so an end callback arriving
                    // after that attaches nothing.
                    if (imageView != null) {
                        imageView.setOnClickListener(v -> {
                            if (onDismissListener != null) {
                                onDismissListener.dismiss();
                            }
                            dismiss();
                        });
                    }
                }
            });
            frameAnimationHelper.start();
        } catch (Exception e) {
            dismiss();
        }




    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper stays null if its constructor threw, which is why this check is needed.
        if (frameAnimationHelper != null) {
            frameAnimationHelper.destroy();
        }
    }

    public void setOnDismissListener(NewUserRedPacketDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void dismiss();
    }
}
