/*
 * Renders one rebate or commission order per row. convert takes a money label from item.type, then
 * branches on payStatus (0, 1 or anything else) to pick the order-type badge, the money line and
 * the settlement text from orderStatus. A second branch on ifShare and extPrice decides which
 * share and red-packet views show. The shake animator on the share icon is stored as a view tag.
 * Each bind cancels any animator a recycled view still carries before it may start a new one.
 */
package com.hh.fanliwang.module.adapter

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.mine.OrderDetailBean
import com.hh.fanliwang.utils.GlideUtils
import com.hh.fanliwang.utils.PriceUtils
import com.hh.fanliwang.utils.TimeUtils

class BalanceDetailAdapter(data: List<OrderDetailBean>?) : XZBaseQucikAdapter<OrderDetailBean>(R.layout.item_balace_detail_taobao_order, data) {

    override fun convert(helper: BaseViewHolder, item: OrderDetailBean) {
        // Row 0 gets the bottom-rounded background, and every other row gets the fully rounded
        // one.
        helper.setBackgroundRes(R.id.rlayout_order,if(helper.layoutPosition == 0) R.drawable.bg_mine_order_round_bottom_white else {R.drawable.bg_mine_order_round_white})
        GlideUtils.loadRoundImageCenterCrop(mContext,helper.getView<ImageView>(R.id.iv_img),item.goodsImg,R.mipmap.icon_head_deaful,5)
        // Types 0, 1 and 2 each have their own label, and any other value falls into the last one.
        // For payStatus 0 and 1, tv_money is overwritten below, so this prefix only shows in the
        // last branch.
        val prexItem = when(item.type){
            0 -> "自购返利¥ "
            1 -> "粉丝返佣¥ "
            2 -> "退还佣金¥ "
            else -> "退还粉丝佣金¥ "
        }

        // createTime is divided by 1000 before formatting, e.g. 1600000000000 becomes 1600000000.
        helper.setText(R.id.tv_title,item.goodName)
            .setText(R.id.tv_time,TimeUtils.getDateToStringYMD(item.createTime/1000))
            .setText(R.id.tv_price,PriceUtils.formatPrice2(item.realPrice))
            .setText(R.id.tv_order_number,"订单号: ${item.pubStreamId}")
            .setText(R.id.tv_money,prexItem + PriceUtils.formatPrice2(item.spreadFee))
        val freeBadge = helper.getView<ImageView>(R.id.iv_order_free)
        // payStatus 0 and 1 both show the free badge and replace tv_money with the zeroSubsidyFee
        // amount. They differ only in badge drawable and label. In both, orderStatus 2 or 3 counts
        // as credited.
        if(item.payStatus == 0){
            val status = when {
                item.orderStatus ==1 -> "入账中"
                item.orderStatus ==2 || item.orderStatus ==3 -> "已入账"
                else ->"已失效"
            }
            // In this view holder, setGone(id, true) makes the view visible and false makes it
            // GONE.
            helper.setGone(R.id.iv_order_type,true).setImageResource(R.id.iv_order_type,R.drawable.icon_order_type_zero)
            freeBadge.visibility = View.VISIBLE
            helper.setText(R.id.tv_money,"0元购补贴: ${PriceUtils.formatPrice2(item.zeroSubsidyFee)}")
                .setText(R.id.tv_type,status)

        }else if(item.payStatus == 1){
            val status = when {
                item.orderStatus ==1 -> "入账中"
                item.orderStatus ==2 || item.orderStatus ==3 -> "已入账"
                else ->"已失效"
            }
            freeBadge.visibility = View.VISIBLE
            helper.setGone(R.id.iv_order_type,true).setImageResource(R.id.iv_order_type,R.drawable.icon_order_type_sign)
                .setText(R.id.tv_money,"免单补贴: ${PriceUtils.formatPrice2(item.zeroSubsidyFee)}")
                .setText(R.id.tv_type,status)
        }else{
            // Unlike the two subsidy branches, orderStatus 2 still counts as pending here and only
            // 3 counts as credited. Every other value, including 0, shows as expired.
            val status = when {
                item.orderStatus ==1 || item.orderStatus ==2 -> "入账中"
                item.orderStatus ==3 -> "已入账"
                else ->"已失效"
            }
            helper.setGone(R.id.iv_order_type,false).setText(R.id.tv_type,status)
            freeBadge.visibility = View.GONE
        }

        val shareRed: ImageView = helper.getView(R.id.iv_share_red)
        // Views are recycled, so an animator started for an earlier item may still be running on
        // this view. It is cancelled and the rotation reset before deciding whether this item
        // shakes. The tag key must match the one startShakeAnim writes.
        stopAnim(shareRed, shareRed.getTag(R.id.iv_share_red) as? ObjectAnimator)
        // The three states are exclusive. ifShare shows the shaking share icon and tips. Otherwise
        // a non-blank extPrice shows the opened red packet with its amount. Otherwise all four
        // share views are hidden.
        if(item.ifShare){
            helper.setImageResource(R.id.iv_share_red,R.drawable.icon_order_1).setGone(R.id.iv_share_red,true).setGone(R.id.iv_shaidan,false).setGone(R.id.tv_money_shaidan, false).setGone(R.id.iv_tips_shaidan,true)
            val img: ImageView = helper.getView(R.id.iv_share_red)
            startShakeAnim(img,10f,1000)
        }else if(!StringUtils.isTrimEmpty(item.extPrice)){
            helper.setGone(R.id.tv_money_shaidan, true).setGone(R.id.iv_share_red,false).setGone(R.id.iv_shaidan,true).setGone(R.id.iv_tips_shaidan,false)
                .setImageResource(R.id.iv_shaidan,R.drawable.icon_redpacket_shaidan_open)
                .setText(R.id.tv_money_shaidan,"¥"+item.extPrice)
        }else{
            helper.setGone(R.id.tv_money_shaidan, false).setGone(R.id.iv_tips_shaidan,false).setGone(R.id.iv_share_red,false).setGone(R.id.iv_shaidan,false)
        }

        // isEmpty, unlike isTrimEmpty above, treats a whitespace-only extCoin as present and shows
        // it.
        if(StringUtils.isEmpty(item.extCoin)){
            helper.setGone(R.id.tv_coin,false)
        }else{
            helper.setGone(R.id.tv_coin,true).setText(R.id.tv_coin,"购物红包"+item.extCoin)
        }

        // Both child clicks are registered on every bind, even when their views are hidden.
        helper.addOnClickListener(R.id.iv_share_red).addOnClickListener(R.id.iv_tips_shaidan)
        val newFlag = helper.getView<TextView>(R.id.tv_news_flag)
        if(item.newFlag){
            newFlag.visibility = View.VISIBLE
        }else{
            newFlag.visibility = View.GONE
        }
    }


    /**
     * Keyframes at 10% steps swing between -shakeDegrees and +shakeDegrees for the first 60% of
     * each cycle, then hold at 0. With duration 1000, that is 600 ms of shaking and 400 ms still,
     * repeated until stopAnim cancels it.
     */
    private fun startShakeAnim(imageView: ImageView, shakeDegrees: Float, duration: Long) {
        // 左右摇摆，无限循环
        val property: Property<View, Float> = View.ROTATION
        val animator = ObjectAnimator.ofPropertyValuesHolder(imageView,
            PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, shakeDegrees),
                Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, shakeDegrees),
                Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, shakeDegrees),
                Keyframe.ofFloat(.7f, 0f),
                Keyframe.ofFloat(.8f, 0f),
                Keyframe.ofFloat(.9f, 0f),
                Keyframe.ofFloat(1f, 0f)
            )
        )

        animator.duration = duration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        // Stored so the next bind of this recycled view can find and cancel it.
        imageView.setTag(R.id.iv_share_red, animator)
    }

    /**
     * Does nothing when there is no stored animator or no view. The rotation reset is needed
     * because cancel leaves the view at whatever angle it had mid-swing.
     */
    private fun stopAnim(view: ImageView?, animator: ObjectAnimator?) {
        animator?.let {
            if (view == null) return
            animator.cancel()
            view.clearAnimation()
            view.rotation = 0f
        }

    }

}
