/*
 * Binds each CommodityListBean to one search-result row: a rounded product image, a title led by a
 * platform icon, an optional coupon badge, an optional profit line, an after-coupon price beside
 * the struck-through list price, and a sales count. The price line depends on couponPrice. When it
 * is blank, the row shows the list price as the after-coupon figure. The share button's click is
 * passed on to the adapter's child-click listener.
 */
package com.hh.fanliwang.module.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.CommodityListBean
import com.hh.fanliwang.utils.GlideUtils

class SearchResultAdapter(data: List<CommodityListBean>?) : XZBaseQucikAdapter<CommodityListBean>(R.layout.item_search_result, data) {

    override fun convert(helper: BaseViewHolder, item: CommodityListBean) {
        GlideUtils.loadRoundImage(mContext, item.img, SizeUtils.dp2px(4f), helper.getView<ImageView>(R.id.iv))
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // A userType of "0" picks icon_taobao1. Any other value, null included, picks
        // icon_tianmao1.
        val userType = item.userType

        // 2 = centre-aligned image
        SpanUtils.with(tvTitle)
                .appendImage(if (StringUtils.equals(userType, "0")) R.drawable.icon_taobao1 else R.drawable.icon_tianmao1, 2)
                .append(" " + item.title)
                .create()
        // The ticket layout is hidden when couponPrice is null or empty.
        if (StringUtils.isEmpty(item.couponPrice)) {
            helper.setGone(R.id.layout_ticket, false)
        } else {
            helper.setGone(R.id.layout_ticket, true)
                    .setText(R.id.tv_ticket, "¥" + item.couponPrice)
        }
        val profit = helper.getView<TextView>(R.id.tv_profit)
        val profitable = item.profitable
        // Whitespace-only profit also counts as empty and hides the profit line.
        if (StringUtils.isTrimEmpty(profitable)) {
            profit.visibility = View.GONE
        } else {
            profit.visibility = View.VISIBLE
            SpanUtils.with(profit).append("返 ").setFontSize(SizeUtils.dp2px(11f), false)
                    .append("¥" + profitable).create()
        }
        // Without a coupon, the after-coupon figure falls back to the list price, so both numbers
        // show the same value.
        val discountedAfterCoupon: String?
        if(StringUtils.isTrimEmpty(item.couponPrice)){
            discountedAfterCoupon = item.price
        }else{
            discountedAfterCoupon = item.discountPrice
        }
        SpanUtils.with(helper.getView<TextView>(R.id.tv_price_info))
                .append("券后¥").setFontSize(SizeUtils.dp2px(11f), false)
                .append(discountedAfterCoupon).setBold().appendSpace(5)
                .append("¥" + item.price).setFontSize(SizeUtils.dp2px(10f), false)
                .setForegroundColor(ColorUtils.getColor(R.color.gray_999))
                .setStrikethrough()
                .create()
        val buyNumber = item.volume
        // Integer division rounds down, so 25000 shows "2万+". Exactly 10000 is not greater than
        // 10000 and shows "10000".
        val buyNumberString = if (buyNumber > 10000) String.format("%d万+", buyNumber / 10000) else buyNumber.toString()
        helper.getView<TextView>(R.id.tv_buy_number).text = String.format("已有%s人买", buyNumberString)
        helper.addOnClickListener(R.id.tv_share)
    }

    private fun getSpannable(title: String?, type: String?): SpannableString {
        val string = "[icon] $title"
        val spannableString = SpannableString(string)
        val drawable = mContext!!.resources.getDrawable(if (type == "0") R.drawable.icon_taobao1 else R.drawable.icon_tianmao1)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // Indices 0 to 6 cover exactly "[icon]". The drawable replaces that text, sized to its
        // intrinsic bounds and aligned to the baseline.
        spannableString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
