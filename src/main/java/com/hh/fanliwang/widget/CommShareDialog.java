/*
 * Wraps a full-width bottom dialog offering share and save options plus a cancel button. The
 * constructor inflates the layout, sizes it to the screen width and wires every button to onClick.
 * onClick closes the dialog and forwards the clicked ID to the listener unless the button was
 * cancel. Dismissing sets bottomDialog to null, so an instance shows only once; getInstance builds
 * a new one on each call.
 */
package com.hh.fanliwang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.fanliwang.R;

public class CommShareDialog implements View.OnClickListener {
    /**
     * Applied through setCancelable when show runs, so setCancel must be called before show.
     */
    private boolean isOutCancle;

    LinearLayout shareCircle;
    LinearLayout shareWechat;
    LinearLayout shareSave;
    TextView cancel;
    TextView tvTitle;
    Dialog bottomDialog;
    Activity mContext;
    private onClickListner listner;
    private View mContentView;

    public CommShareDialog(Activity activity) {
        mContext = activity;
        mContentView = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_comm_share_layout, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(mContentView);
        // These params come from setContentView, since the view was inflated without a parent and
        // had none before.
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mContentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();
        initListener();
    }

    public CommShareDialog setCancel(boolean outCancle) {
        isOutCancle = outCancle;
        return this;
    }

    public CommShareDialog setListner(onClickListner listner) {
        this.listner = listner;
        return this;
    }


    private void initView() {

        shareCircle = mContentView.findViewById(R.id.share_circle);
        shareWechat = mContentView.findViewById(R.id.share_wechat);
        shareSave = mContentView.findViewById(R.id.share_save);
        cancel = mContentView.findViewById(R.id.cancel);
        tvTitle = mContentView.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
        // The HTML adds a line break and colours the save hint.
        tvTitle.setText(Html.fromHtml("小提示：暂不支持多图分享<br/>请先“<font color='#ffcf85'> 点击保存到相册</font>”,再打开微信分享哦～"));

    }

    private void initListener() {
        shareCircle.setOnClickListener(this);
        shareWechat.setOnClickListener(this);
        shareSave.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public static CommShareDialog getInstance(Activity activity) {
        synchronized (CommShareDialog.class) {
            return new CommShareDialog(activity);
        }
    }


    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, whichever button was clicked.
        dismiss();
        if (v.getId() == R.id.cancel) {
            return;
        }
        if (listner != null && v.getId() != R.id.cancel)
            listner.click(v.getId());
    }

    public CommShareDialog setHasSaveIcon(boolean hasSaveIco){
        return this;
    }

    public boolean isShowing() {
        if (bottomDialog != null) {
            return bottomDialog.isShowing();
        }
        return false;
    }

    public CommShareDialog show() {
        // Does nothing after dismiss or once the activity is finishing, and a dialog that is
        // already showing is not shown twice.
        if (checkEnvirment()) {
            if (!isShowing()) {
                bottomDialog.setCancelable(isOutCancle);
                bottomDialog.show();
            }
        }
        return this;
    }

    public void dismiss() {
        if (isShowing()) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

    public boolean checkEnvirment() {
        // Showing is skipped once the activity is finishing, because its window is going
        // away.
        return bottomDialog != null && mContext != null && !mContext.isFinishing();
    }

    /**
     * Receives the clicked view's ID: R.id.share_circle, share_wechat or share_save.
     */
    public interface onClickListner {
        void click(int id);
    }


}
