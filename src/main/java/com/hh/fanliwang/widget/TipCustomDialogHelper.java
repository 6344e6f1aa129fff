/*
 * Builds a tip dialog from the dailog_exchange_tip layout and returns it as a cancelable
 * CustomDialog. The layout is inflated first and filled inside the builder's callback, which
 * receives the dialog view. The arguments supply an optional icon, a title, two tip lines and up
 * to two buttons. Empty strings either hide a part or leave it as the layout defines it, as noted
 * below.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hazz.baselibs.utils.StringUtils;
import com.hh.fanliwang.R;
import com.kongzue.dialog.v2.CustomDialog;

public class TipCustomDialogHelper {
    public static CustomDialog showTipDialog(Context context, int resTitleImg, String title, String tips1, String tips2, String firstBtnName, View.OnClickListener firstBtnListener, String secondBtnName, View.OnClickListener secondBtnListener) {
        View customDialogView = LayoutInflater.from(context).inflate(R.layout.dailog_exchange_tip, null);
        return CustomDialog.build(context, customDialogView, v -> {
                ImageView ivTitleImg = v.findViewById(R.id.iv_icon);
                // -1 means "no icon", so any other value must be a valid drawable resource.
                if (resTitleImg == -1) {
                    ivTitleImg.setVisibility(View.GONE);
                } else {
                    ivTitleImg.setImageResource(resTitleImg);
                    ivTitleImg.setVisibility(View.VISIBLE);
                }

                TextView tvTitle = v.findViewById(R.id.tv_title);
                // An empty title keeps whatever text the layout defines.
                if (!StringUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }

                TextView tvTips1 = v.findViewById(R.id.tv_tip1);
                TextView tvTips2 = v.findViewById(R.id.tv_tip2);
                // An empty first tip is hidden; this code never sets it visible, so it shows only
                // if the layout has it visible.
                if (!StringUtils.isEmpty(tips1)) {
                    tvTips1.setText(tips1);
                } else {
                    tvTips1.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(tips2)) {
                    tvTips2.setText(tips2);
                    tvTips2.setVisibility(View.VISIBLE);
                } else {
                    tvTips2.setVisibility(View.GONE);
                }
                TextView tvFirstBtn = v.findViewById(R.id.tv_first_btn);
                TextView tvSecondBtn = v.findViewById(R.id.tv_second_btn);
                RelativeLayout rlFirstBtn = v.findViewById(R.id.rl_first_layout);
                RelativeLayout rlSecondBtn = v.findViewById(R.id.rl_second_layout);
                // With a name, the first button gets the gray background and its listener; without
                // one, its whole container is hidden.
                if (!StringUtils.isEmpty(firstBtnName)) {
                    tvFirstBtn.setText(firstBtnName);
                    rlFirstBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_exchange_gray));
                    rlFirstBtn.setOnClickListener(firstBtnListener);
                }else {
                    rlFirstBtn.setVisibility(View.GONE);
                }

                // The second button is never hidden here: with an empty name it keeps the layout's
                // text and visibility, and this code attaches no listener to it.
                if (!StringUtils.isEmpty(secondBtnName)) {
                    tvSecondBtn.setText(secondBtnName);
                    rlSecondBtn.setOnClickListener(secondBtnListener);
                }
        }).setCanCancel(true);
    }
}
