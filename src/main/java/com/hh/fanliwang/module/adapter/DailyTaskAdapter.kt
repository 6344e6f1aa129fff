/*
 * Fills one item_task_daily row per daily task: icon, title, coin reward, description, progress
 * text and an action button whose click is exposed as a child click. taskStatus 2 is the only
 * value treated as completed. It switches the button's text, text color and background together,
 * and every other status shows the task's own taskAction text.
 */
package com.hh.fanliwang.module.adapter

import android.support.v4.content.ContextCompat
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.money.TaskCenterInfo
import com.hh.fanliwang.utils.GlideUtils

class DailyTaskAdapter(data : List<TaskCenterInfo.DailyTask>?) : XZBaseQucikAdapter<TaskCenterInfo.DailyTask>(R.layout.item_task_daily,data) {

    override fun convert(helper: BaseViewHolder, item: TaskCenterInfo.DailyTask) {
        GlideUtils.loadImage(mContext,helper.getView<ImageView>(R.id.iv_icon),item.taskImg)
        helper.setText(R.id.tv_title,item.taskTitle)
            .setText(R.id.tv_gold,"+${item.coinNums}金币")
            .setText(R.id.tv_detail,item.content)
            .setText(R.id.tv_schedule,item.completeContent)
            .setText(R.id.tv_action,if(item.taskStatus == 2) "已完成" else item.taskAction)
            .setTextColor(R.id.tv_action,ContextCompat.getColor(mContext, if(item.taskStatus == 2) R.color.gray_666 else R.color.white))
            .setBackgroundRes(R.id.tv_action, if(item.taskStatus == 2) R.drawable.btn_task_check_no else R.drawable.btn_task_check)
            .addOnClickListener(R.id.tv_action)
    }
}
