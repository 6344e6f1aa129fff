/*
 * Shows one fan per item_my_fans row: a nickname clipped to five characters, a circular avatar,
 * fan count, invite date and a VIP marker. vip 0 is the only non-VIP value. Any other number gets
 * the VIP icon and the brown name color, so both checks must change together.
 */
package com.hh.fanliwang.module.adapter

import android.support.v4.content.ContextCompat
import android.widget.ImageView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.mine.FansData
import com.hh.fanliwang.utils.GlideUtils
import com.hh.fanliwang.utils.TimeUtils

class MyFansAdapter(data : List<FansData>?) : XZBaseQucikAdapter<FansData>(R.layout.item_my_fans,data) {

    override fun convert(helper: BaseViewHolder, item: FansData) {
        // Names longer than 5 characters keep the first 5 plus "...", e.g. "abcdefg" becomes
        // "abcde...". Null or empty names go to the else branch unchanged.
        if(!StringUtils.isEmpty(item.nickname) && item.nickname.length > 5){
            helper.setText(R.id.tv_name,"${item.nickname.substring(0,5)}...")
        }else{
            helper.setText(R.id.tv_name,item.nickname)
        }

        GlideUtils.loadCircleImage(mContext,helper.getView<ImageView>(R.id.iv_img),item.img,R.drawable.loading_bg)
        // inviteDate is divided by 1000 before formatting, e.g. 1600000000000 becomes 1600000000.
        helper.setText(R.id.tv_fans_num,item.fansNum.toString())
            .setText(R.id.tv_date_invite,TimeUtils.getDateToStringYMD(item.inviteDate/1000))
            .setImageResource(R.id.iv_status_vip,if(item.vip == 0) R.drawable.icon_fans_vip_no else R.drawable.icon_fans_vip)
            .setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, if(item.vip == 0) R.color.gray_666 else R.color.brown_d8a))

    }
}
