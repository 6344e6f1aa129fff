/*
 * Builds a bottom sheet in code: a row of two share targets split evenly, then a cancel row. Every
 * row uses one click handler from item(). That handler dismisses the dialog and ignores cancel;
 * otherwise it passes the tapped id and the params from setShareParams to ShareUtils, then calls
 * the listener. Callers chain setShareParams, setCancel and setListner on a fresh instance from
 * getInstance, then call show.
 */
package com.hh.fanliwang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.ShareUtils;

import cn.jiguang.share.android.api.ShareParams;

/**
 * Bottom sheet for sharing an article to a WeChat chat (R.id.share_wechat) or to Moments
 * (R.id.share_friends). A tap closes it, shares the params given by setShareParams (if any) and
 * then tells the listener the id.
 */
public class HotArticleDialog {
    private final Activity mActivity;
    private final Dialog mDialog;
    private ShareParams mShareParams;
    private onClickListner mListner;
    /**
     * False until setCancel(true), so by default neither back nor an outside touch closes the
     * sheet.
     */
    private boolean mCancel;

    public interface onClickListner {
        void click(int id);
    }

    /**
     * Each call builds a new dialog; nothing is shared between instances.
     */
    public static HotArticleDialog getInstance(Activity activity) {
        return new HotArticleDialog(activity);
    }

    private HotArticleDialog(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        LinearLayout targets = new LinearLayout(activity);
        // A width of zero with weight 1 splits the row equally between the two targets.
        targets.addView(item(R.id.share_wechat, "微信好友"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        targets.addView(item(R.id.share_friends, "朋友圈"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(targets);
        root.addView(item(R.id.cancel, "取消"));
        // The content is as wide as the screen in pixels, so the sheet spans the display.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private TextView item(int id, String text) {
        TextView view = new TextView(mActivity);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_333));
        int padding = SizeUtils.dp2px(16);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(v -> {
            mDialog.dismiss();
            // The dialog closes before the id check, so cancel only dismisses. Without share
            // params the share is skipped, but the listener still hears the id.
            if (id == R.id.cancel) return;
            if (mShareParams != null) {
                ShareUtils.getInstance().click(mActivity, id, mShareParams);
            }
            if (mListner != null) {
                mListner.click(id);
            }
        });
        return view;
    }

    public HotArticleDialog setShareParams(ShareParams shareParams) {
        mShareParams = shareParams;
        return this;
    }

    /** Whether back and a touch outside close it; applied by show(). */
    public HotArticleDialog setCancel(boolean cancel) {
        mCancel = cancel;
        return this;
    }

    public HotArticleDialog setListner(onClickListner listner) {
        mListner = listner;
        return this;
    }

    public void show() {
        // Skips a finishing activity and a second show of a sheet that is already open.
        if (mActivity.isFinishing() || mDialog.isShowing()) return;
        mDialog.setCancelable(mCancel);
        mDialog.show();
    }
}
