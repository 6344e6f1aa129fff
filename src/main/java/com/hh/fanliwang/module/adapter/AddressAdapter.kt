/*
 * Binds each saved address into an item_address row with a divider, name, phone, address text and
 * a tappable edit button. Clicks on tv_edit go out as child clicks through the adapter library's
 * listener. Only the default address (isDefault == 1) gets its text from getSpannable, which puts
 * an icon in front of it.
 */
package com.hh.fanliwang.module.adapter

import android.text.SpannableString
import android.text.Spanned

import com.chad.library.adapter.base.BaseViewHolder
import com.hh.fanliwang.R
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter
import com.hh.fanliwang.network.entity.mine.AddressInfo
import com.hh.fanliwang.widget.ImageCenterSpan

class AddressAdapter(data : List<AddressInfo>?) : XZBaseQucikAdapter<AddressInfo>(R.layout.item_address,data){

    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        // Position 0 is the only row without a divider. setVisible makes it INVISIBLE rather than
        // GONE, so the row keeps its spacing.
        helper.setVisible(R.id.line,helper.layoutPosition != 0)

        // Any isDefault value other than 1 shows the plain address string.
        helper.setText(R.id.tv_name,item.userName)
            .setText(R.id.tv_phone,item.phone)
            .setText(R.id.tv_address,if(item.isDefault == 1)getSpannable(item.address) else item.address)
            .addOnClickListener(R.id.tv_edit)
    }

    // 默认地址前加图标，替换占位的 "[icon]"
    private fun getSpannable(title: String): SpannableString {
        // The placeholder "[icon]" is 6 characters, followed by a space, so the address text
        // starts at index 7.
        val string = SpannableString("[icon] $title")
        val span = ImageCenterSpan(mContext, R.drawable.icon_address_default)
        // The span covers indices 0 to 5, exactly the placeholder. If the placeholder text
        // changes, the end index 6 must change with it.
        string.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }

}
