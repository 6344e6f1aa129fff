/*
 * RecyclerView adapter for square product cards built from Main9Bean.GoodInfoListBean. Each card
 * shows an image, title, coupon value, current price and struck-through original price, with every
 * price passed through PriceUtils.formatStrPrice2. The last card gets 10dp margins on every side,
 * and other cards get back the margins saved in their holder. A tap reports position and bean
 * through this class's own OnAdapterItemClickListener.
 */
package com.hh.fanliwang.module.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.Main9Bean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class MainItemCommodityAdapter extends RecyclerView.Adapter<MainItemCommodityAdapter.MyHolder> {

	/**
	 * Held by reference. setDatas replaces it without notifying RecyclerView, so the caller has to
	 * trigger the refresh.
	 */
	private List<Main9Bean.GoodInfoListBean> datas;

	public OnAdapterItemClickListener mItemClickListener;

	private Context mContext;

	public void setItemClickListener(OnAdapterItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public MainItemCommodityAdapter(List<Main9Bean.GoodInfoListBean> subList) {
		datas = subList;
	}
	public MainItemCommodityAdapter() {
		datas = new ArrayList<>();
	}

	public void setDatas(List<Main9Bean.GoodInfoListBean> subList){
		datas = subList;
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Stored for GlideUtils in onBindViewHolder, so a holder must have been created before any
		// bind.
		mContext = viewGroup.getContext();
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_9_commodity_item, viewGroup, false);
		CardView cardView = view.findViewById(R.id.card_view);
		int width = ScreenUtils.getScreenWidth();
		// Both card and image sides are 100/375 of the screen width; a 1080px screen gives
		// 1080*100/375 = 288px.
		int cardW = width * 100 / 375;
		cardView.getLayoutParams().width = cardW;
		ImageView iv = view.findViewById(R.id.iv);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = cardW;
		lp.height = cardW;
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyHolder viewHolder, int i) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
		// The last item gets 10dp on every side. Other items reuse mDefMargins, ordered left, top,
		// right, bottom, to undo that on a recycled holder.
		if (i == datas.size()-1) {
			layoutParams.setMargins(SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(10));
		} else {
			layoutParams.setMargins(viewHolder.mDefMargins[0],viewHolder.mDefMargins[1],viewHolder.mDefMargins[2],viewHolder.mDefMargins[3]);
		}
		Main9Bean.GoodInfoListBean bean = datas.get(i);
		GlideUtils.loadImage(mContext,viewHolder.mIv,bean.getImgUrl());
		viewHolder.mTvTitle.setText(bean.getTitile());
		// Html.fromHtml turns &nbsp; into a non-breaking space between the coupon label and the
		// formatted ticket price.
		viewHolder.mTvCoupon.setText(Html.fromHtml("券 &nbsp;" + PriceUtils.formatStrPrice2(bean.getTicketPrice())));
		viewHolder.mTvPrice.setText(setPriceText( PriceUtils.formatStrPrice2(bean.getRealPrice())));
		viewHolder.mTvOld.setText("¥"+PriceUtils.formatStrPrice2(bean.getGoodPrice()));
	}

	/**
	 * The ¥ at index 0 gets 10dp. The price, from 1 to couponPrice.length()+1 (the end of the
	 * text), gets 14dp and bold, so "19.90" gives "¥19.90" with spans [0,1) and [1,6). Unlike the
	 * prefix, only the price is bold.
	 */
	private SpannableStringBuilder setPriceText(String couponPrice) {
		String textStr = "¥" + couponPrice;

		SpannableStringBuilder spanStr = new SpannableStringBuilder(textStr);
		AbsoluteSizeSpan prefixSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(10));
		AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
		StyleSpan span = new StyleSpan(Typeface.BOLD);
		spanStr.setSpan(prefixSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(priceSizeSpan, 1, couponPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spanStr.setSpan(span, 1, couponPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanStr;
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	class MyHolder extends RecyclerView.ViewHolder {

		ImageView mIv;
		TextView mTvTitle;
		TextView mTvCoupon;
		TextView mTvPrice;
		TextView mTvOld;
		int[] mDefMargins;

		public MyHolder(View itemView) {
			super(itemView);
			// Margins are read once from the inflated layout params, before any bind changes them.
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
			mDefMargins = new int[]{mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
			mTvTitle = itemView.findViewById(R.id.tv_title);
			mTvCoupon = itemView.findViewById(R.id.tv_coupon);
			mTvPrice = itemView.findViewById(R.id.tv_price);
			mTvOld = itemView.findViewById(R.id.tv_old);
			mIv = itemView.findViewById(R.id.iv);
			// Strike-through is applied once per holder rather than on every bind, because the
			// paint flag persists on the view.
			mTvOld.getPaint().setStrikeThruText(true);
			itemView.setOnClickListener(v -> {
				if (mItemClickListener!=null) {
					int adapterPosition = getAdapterPosition();
					if (adapterPosition == RecyclerView.NO_POSITION) return;
					mItemClickListener.onItemClick(adapterPosition,datas.get(adapterPosition));
				}
			});
		}
	}

	/**
	 * Receives the adapter position and the bean at that position in the current list.
	 */
	public interface OnAdapterItemClickListener{
		void onItemClick(int position, Main9Bean.GoodInfoListBean data);
	}
}
