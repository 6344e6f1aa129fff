/*
 * Shows, after a keyword has been copied, a dialog pinned to the bottom of the screen. It contains
 * search steps naming the rank, the app logo loaded by Glide, and one button that calls
 * onOpenMarket. The button label asks for permission when AppUtil reports it is needed and
 * missing; otherwise it offers to open the market. refresh() reapplies that choice to a dialog
 * that is showing.
 */
package com.drabevia.sdk.mdsdk.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabevia.sdk.mdsdk.util.AppUtil;

/**
 * 复制关键词后在底部弹出的面板：说明搜索方法、显示应用图标，按钮打开应用市场。
 */
public class MarketPanel {
    public interface PanelListener {
        void onOpenMarket();
    }

    private final Activity activity;
    private final PanelListener listener;
    private AlertDialog dialog;

    public MarketPanel(Activity activity, PanelListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showPanel(String rank, String logoUrl) {
        ImageView logo = new ImageView(activity);
        logo.setAdjustViewBounds(true);
        // Caps the logo at 64 dp converted to pixels; density 2.0 gives 128 px, and
        // adjustViewBounds keeps the aspect ratio.
        logo.setMaxHeight((int) (64 * activity.getResources().getDisplayMetrics().density));
        Glide.with(activity).load(logoUrl).into(logo);
        dialog = new AlertDialog.Builder(activity).setTitle("关键词已复制")
                .setMessage("打开应用市场，在搜索框粘贴关键词搜索，找到排名在第" + rank + "左右、图标如下的应用，下载并打开")
                .setView(logo)
                .setPositiveButton(buttonText(), new DialogInterface.OnClickListener() {
                    // Default button handling applies, so the panel closes on a tap even when the
                    // label asks for permission.
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOpenMarket();
                    }
                })
                .show();
        // Set after show(), once the dialog's window exists, to pin the panel to the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void dismissPanel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** 从设置页返回后按权限状态更新按钮文字 */
    public void refresh() {
        if (dialog != null && dialog.isShowing()) {
            // Only the label changes; the click handler still calls onOpenMarket.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(buttonText());
        }
    }

    private String buttonText() {
        return AppUtil.needsPermission(activity) && !AppUtil.hasPermission(activity) ? "开启权限" : "打开应用市场";
    }
}
