/*
 * Binds ad offer rows from AdData: name, a description that falls back to getSign_description(), a
 * logo loaded through Glide, and a "+" reward built from getPrice(). A corner tag marks the row at
 * adapter position 0 with icon_new and position 1 with icon_hot. The title view's id is looked up
 * through the imported library R class, while the other ids use the app's R.
 */
package com.hh.fanliwang.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.utils.GlideUtils;
import com.drabevia.sdk.mdsdk.R;
import com.drabevia.sdk.mdsdk.common.AdData;

public class MdAdAdapter extends XZBaseQucikAdapter<AdData> {

	public MdAdAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, AdData item) {
		TextView tv_title = helper.getView(R.id.tv_title);
		TextView tv_second = helper.getView(com.hh.fanliwang.R.id.tv_second);
		TextView tv_award = helper.getView(com.hh.fanliwang.R.id.tv_award);
		ImageView iv_icon = helper.getView(com.hh.fanliwang.R.id.iv_icon);
		ImageView iv_new = helper.getView(com.hh.fanliwang.R.id.iv_tip);
		// A null item skips all binding, so the recycled views keep their previous content.
		if (item != null) {
			// The tag depends on adapter position, not on the item, so moving items changes which
			// ones are tagged. Rows from position 2 on hide it with INVISIBLE, which keeps its
			// space reserved.
			int position = helper.getAdapterPosition();
			if (position == 0) {
				GlideUtils.loadImage(mContext, iv_new, com.hh.fanliwang.R.drawable.icon_new);
				iv_new.setVisibility(View.VISIBLE);
			} else if (position == 1) {
				GlideUtils.loadImage(mContext, iv_new, com.hh.fanliwang.R.drawable.icon_hot);
				iv_new.setVisibility(View.VISIBLE);
			} else {
				iv_new.setVisibility(View.INVISIBLE);
			}
			tv_title.setText(item.getName());
			String sign_describe = item.getDescription();
			// A null or empty description falls back to the sign description. If both are empty
			// the text is set to "" instead of keeping a recycled row's text.
			if (TextUtils.isEmpty(sign_describe)) {
				sign_describe = item.getSign_description();
			}
			tv_second.setText(TextUtils.isEmpty(sign_describe) ? "" : sign_describe);

			// An empty logo clears the icon.
			if (!TextUtils.isEmpty(item.getLogo())) {
				Glide.with(mContext).load(item.getLogo()).into(iv_icon);
			} else {
				Glide.with(mContext).load((String) null).into(iv_icon);
			}
			// getPrice() is concatenated after "+", so a null value would be shown as "+null".
			tv_award.setText("+" + item.getPrice());
		}
	}
}
