/*
 * Binds search keywords into text chips with two styles. hotFlag 1 gets the hot look, and any
 * other value restores the chip's original background. The first bind of a view stores that
 * background in the view's tag, so a recycled chip that once showed the hot style can go back to
 * its plain look.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.HotWordsBean;

import java.util.List;

public class KeywordAdapter extends XZBaseQucikAdapter<HotWordsBean> {

    public KeywordAdapter(@Nullable List<HotWordsBean> data) {
        super(R.layout.item_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotWordsBean item) {
        TextView tv_keyword = helper.getView(R.id.tv_keyword);
        tv_keyword.setText(item.getName());
        // The tag key is the view's own id. The stored value is a one-element array, so a null
        // original background can still be cached and told apart from "not stored yet".
        Drawable[] normalBg = (Drawable[]) tv_keyword.getTag(R.id.tv_keyword);
        if (normalBg == null) {
            normalBg = new Drawable[]{tv_keyword.getBackground()};
            tv_keyword.setTag(R.id.tv_keyword, normalBg);
        }

        // Only hotFlag 1 gets the left icon, 5dp padding, hot background and red text. Other
        // values clear the hot style and set the gray text color.
        if (item.getHotFlag() == 1) {
            Drawable left = getContext().getResources().getDrawable(R.drawable.icon_hot_search);
            tv_keyword.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            tv_keyword.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            tv_keyword.setBackgroundResource(R.drawable.shape_search_keyword_hot_bg);
            tv_keyword.setTextColor(ColorUtils.getColor(R.color.red_ff3));
        } else {
            tv_keyword.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_keyword.setCompoundDrawablePadding(0);
            // Restores the background captured on this view's first bind, not a fixed resource,
            // undoing setBackgroundResource from an earlier hot binding.
            tv_keyword.setBackground(normalBg[0]);
            tv_keyword.setTextColor(ColorUtils.getColor(R.color.gray_666));
        }
    }
}
