/*
 * Fills each search-suggestion row with the item's word as its title and, depending on the item
 * type, a small icon at the title's end. Rows are recycled, so the final branch matters: without
 * it, a row reused for a plain item would keep the previous item's icon.
 */
package com.hh.fanliwang.module;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.SearchBean;
import com.drabevia.sdk.mdsdk.R;

public class BdSearchAdapter extends XZBaseQucikAdapter<SearchBean> {

    public BdSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.word);
        // Only types 1 and 2 get an icon; other types clear the compound drawables.
        if (item.type == 1){
            Drawable d = mContext.getResources().getDrawable(com.hh.fanliwang.R.drawable.icon_bd_hot);
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized to
            // 14dp square before it is attached.
            d.setBounds(0,0, SizeUtils.dp2px(14),SizeUtils.dp2px(14));
            tvTitle.setCompoundDrawables(null,null,d,null);
        }else if(item.type == 2){
            Drawable d = mContext.getResources().getDrawable(com.hh.fanliwang.R.drawable.icon_bd_jian);
            d.setBounds(0,0, SizeUtils.dp2px(14),SizeUtils.dp2px(14));
            tvTitle.setCompoundDrawables(null,null,d,null);
        }else{
            tvTitle.setCompoundDrawables(null,null,null,null);
        }
    }
}
