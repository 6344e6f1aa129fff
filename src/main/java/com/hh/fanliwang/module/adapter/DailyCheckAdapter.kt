/*
 * Draws one day of a check-in strip per item_daily_check cell. Each bind stretches the connector
 * line to the width given to the constructor and removes it only at position 6. The day is then
 * styled by type. "coin" days show the coin amount on a signed or unsigned background. Other days
 * show an empty box whose drawable depends on hasSign and on whether specialInfo is set.
 */
package com.hh.fanliwang.module.adapter

import android.support.v4.content.ContextCompat
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.hazz.baselibs.utils.StringUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.money.DailyCheckInfo

class DailyCheckAdapter(lineWidth : Int, data : List<DailyCheckInfo>?) : XZBaseQucikAdapter<DailyCheckInfo>(R.layout.item_daily_check,data) {

    /**
     * Applied to every row's line and fixed for the adapter's lifetime.
     */
    private val width = lineWidth
    override fun convert(helper: BaseViewHolder, item: DailyCheckInfo) {
        val line: View = helper.getView(R.id.line)
        val params = line.layoutParams
        params.width = width
        // Reassigning layoutParams makes the view lay itself out again with the new width.
        line.layoutParams = params

        // Position 6 is the only one whose line is removed, so any cells after it would still show
        // a line.
        helper.setGone(R.id.line, helper.layoutPosition != 6)
           .setText(R.id.tv_tate,item.date)

        if (StringUtils.isEquals(item.type, "coin")) {
            // changeCoin goes through toInt before display, so a fractional value such as 12.9
            // shows as 12.
            helper.setBackgroundRes(R.id.tv_gold, if (item.hasSign) R.drawable.icon_task_check_out else R.drawable.icon_task_check_in)
                .setText(R.id.tv_gold, item.changeCoin.toInt().toString())
                .setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, if(item.hasSign) R.color.task_line_done else R.color.task_line_undone))
                .setTextColor(R.id.tv_gold,ContextCompat.getColor(mContext, if(item.hasSign) R.color.brown_745 else R.color.gray_666))
        } else {
            // Non-coin days show no text, only the box drawable. The line color still follows
            // hasSign.
            helper.setText(R.id.tv_gold,"" )
                .setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, if(item.hasSign) R.color.task_line_done else R.color.task_line_undone))
            if(item.hasSign){
                // A signed non-coin day with specialInfo set gets the opened-box drawable. Without
                // specialInfo it gets the plain signed box.
                if(item.specialInfo == null){
                    helper.setBackgroundRes(R.id.tv_gold,R.drawable.icon_task_check_box_out)
                }else{
                    helper.setBackgroundRes(R.id.tv_gold,R.drawable.icon_task_check_box_open)
                }
            }else{
                helper.setBackgroundRes(R.id.tv_gold,R.drawable.icon_task_check_box_in)
            }
        }
    }
}
