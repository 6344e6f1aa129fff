/*
 * Binds rows of app offers from the wrapped app summary: a rounded icon, the app name and the
 * points reward shown as a plus-prefixed number.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.ad.YmAppInfo;
import com.hh.fanliwang.utils.GlideUtils;

import fdg.ewa.wda.os.df.AppSummaryObject;

import java.util.List;

public class YmAdapter extends XZBaseQucikAdapter<YmAppInfo> {

    public YmAdapter(@Nullable List<YmAppInfo> data) {
        super(R.layout.item_ym, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, YmAppInfo item) {
        AppSummaryObject appInfo = item.app;
        GlideUtils.loadLoadRoundCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_icon),
                appInfo.getIconUrl(),12);
        // %d needs an integral points value; the divider is hidden at layout positions 0 and 1 and
        // shown everywhere else.
        helper.setText(R.id.tv_app_name, appInfo.getAppName())
                .setText(R.id.tv_gold, String.format("+%d", appInfo.getPoints()))
                .setGone(R.id.line,helper.getLayoutPosition()!=0&&helper.getLayoutPosition()!=1);
    }
}
