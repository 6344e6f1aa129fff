/*
 * Binds app rows that offer extra tasks. It sums the points of every extra task into the total
 * shown as coins to collect. It also shows the app's own points, its task steps and a divider.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.ad.YmAppInfo;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;

import fdg.ewa.wda.os.df.AppExtraTaskObjectList;
import fdg.ewa.wda.os.df.AppSummaryObject;

import java.util.List;

public class YmAppExtraTaskAdapter extends XZBaseQucikAdapter<YmAppInfo> {
    public YmAppExtraTaskAdapter(@Nullable List<YmAppInfo> data) {
        super(R.layout.item_ym_extra_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YmAppInfo item) {
        AppSummaryObject appInfo = item.app;
        GlideUtils.loadLoadRoundCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_app_icon),
                appInfo.getIconUrl(),12);
        AppExtraTaskObjectList taskList = appInfo.getExtraTaskList();
        // Long sum over the extra task list, zero when the list is null or empty; tasks worth 100
        // and 250 points give 350.
        long totalPoints = 0;
        if (taskList != null && !taskList.isEmpty()) {
            for (int i = 0; i < taskList.size(); i++) {
                totalPoints += (taskList.get(i).getPoints());
            }
        }
        helper.setText(R.id.tv_app_name, appInfo.getAppName())
                .setText(R.id.tv_app_coin, String.format("共%s金币可领取",
                        PriceUtils.formatNum(totalPoints + "", false)))
                .setText(R.id.tv_coin, "+"+PriceUtils.formatNum(appInfo.getPoints() + "", false))
                .setText(R.id.tv_info, appInfo.getTaskSteps())
                .setVisible(R.id.line, getData().size() - 1!=helper.getLayoutPosition());
    }
}
