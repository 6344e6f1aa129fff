/*
 * Binds a download-task row from one of two sources. When item.ymObject is null, the row uses the
 * AppDialogInfo fields. Otherwise it uses the AppSummaryObject's icon, name, points and task steps
 * instead. The constructor flag decides whether divider handling runs at all.
 */
package com.hh.fanliwang.module.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.money.AppDialogInfo
import com.hh.fanliwang.utils.GlideUtils

import fdg.ewa.wda.os.df.AppSummaryObject

class DownloadTaskAdapter(lineVisibility : Boolean,data : List<AppDialogInfo>?) : XZBaseQucikAdapter<AppDialogInfo>(R.layout.item_task_download,data) {

    /**
     * Read on every bind. When false, the line's visibility is never touched, so it keeps what the
     * layout declares.
     */
    private var lineVisibility: Boolean = lineVisibility
    override fun convert(helper: BaseViewHolder, item: AppDialogInfo) {
        if(lineVisibility){
            // Only position 1 hides its divider, and it becomes INVISIBLE rather than GONE.
            // Position 0 keeps its divider.
            helper.setVisible(R.id.line, helper.layoutPosition != 1)
        }
        if (item.ymObject == null) {
            GlideUtils.loadLoadRoundCenterCrop(mContext, helper.getView<ImageView>(R.id.iv_icon), item.appIcon,20)
            helper.setText(R.id.tv_title, item.appName)
                .setText(R.id.tv_gold, "赚${item.coin}金币")
                .setText(R.id.tv_detail, item.content)
        } else {
            // All three text fields and the icon come from this object, so AppDialogInfo's own
            // appName, coin and content are ignored in this branch.
            val ymObject: AppSummaryObject = item.ymObject
            GlideUtils.loadLoadRoundCenterCrop(mContext, helper.getView<ImageView>(R.id.iv_icon), ymObject.iconUrl,20)
            helper.setText(R.id.tv_title, ymObject.appName)
                .setText(R.id.tv_gold, "赚${ymObject.points}金币")
                .setText(R.id.tv_detail, ymObject.taskSteps)
        }
    }
}
