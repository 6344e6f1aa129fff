/*
 * RecyclerView adapter for MainFolignoData.FolignoBean cards. Each card is sized from the screen
 * width, gets 10dp margins on every side when it is the last item, and shows getOuterImg(). A tap
 * passes its position and bean to a MainFolignoHolder.OnAdapterItemClickListener.
 */
package com.hh.fanliwang.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.holder.MainFolignoHolder;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MainItemActivityAdapter extends RecyclerView.Adapter<MainItemActivityAdapter.MyHolder> {

	/**
	 * Held by reference, not copied. setDatas swaps the list without notifying RecyclerView, so
	 * the caller has to notify after a swap.
	 */
	private List<MainFolignoData.FolignoBean> datas;
	public MainFolignoHolder.OnAdapterItemClickListener mItemClickListener;
	private Context mContext;

	public void setItemClickListener(MainFolignoHolder.OnAdapterItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public MainItemActivityAdapter(List<MainFolignoData.FolignoBean> subList) {
		datas = subList;
	}

	public MainItemActivityAdapter() {
		datas = new ArrayList<>();
	}

	public void setDatas(List<MainFolignoData.FolignoBean> subList) {
		datas = subList;
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// The context captured here is what onBindViewHolder passes to GlideUtils, so binding
		// depends on a holder having been created first.
		mContext = viewGroup.getContext();
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_9_activity_item, viewGroup, false);
		CardView cardView = view.findViewById(R.id.card_view);
		int width = ScreenUtils.getScreenWidth();
		// Card width is 150/375 of the screen width, and the image keeps a 3:2 ratio. A 1080px
		// screen gives 1080*150/375 = 432 and 432*100/150 = 288; integer division truncates any
		// remainder.
		int cardW = width * 150 / 375;
		int cardH = cardW * 100 / 150;
		cardView.getLayoutParams().width = cardW;
		ImageView iv = view.findViewById(R.id.iv);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = cardW;
		lp.height = cardH;
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyHolder viewHolder, int i) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
		// The last position gets 10dp on every side. Other positions restore the margins copied at
		// creation, since a recycled holder may have been the last item before.
		if (i == datas.size() - 1) {
			layoutParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
		} else {
			ViewGroup.MarginLayoutParams d = viewHolder.mDefaultMargins;
			layoutParams.setMargins(d.leftMargin, d.topMargin, d.rightMargin, d.bottomMargin);
		}
		MainFolignoData.FolignoBean bean = datas.get(i);
		GlideUtils.loadImage(mContext, viewHolder.mIv, bean.getOuterImg());
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	class MyHolder extends RecyclerView.ViewHolder {

		ImageView mIv;
		final ViewGroup.MarginLayoutParams mDefaultMargins;

		public MyHolder(View itemView) {
			super(itemView);
			mIv = itemView.findViewById(R.id.iv);
			// Copies the inflated layout's margins before any bind alters them, so
			// onBindViewHolder can put them back.
			mDefaultMargins = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
			itemView.setOnClickListener(v -> {
				if (mItemClickListener != null) {
					int adapterPosition = getAdapterPosition();
					// getAdapterPosition() returns NO_POSITION while the item is being removed or
					// the adapter is updating; the click is dropped in that case.
					if (adapterPosition == RecyclerView.NO_POSITION) return;
					mItemClickListener.onItemClick(adapterPosition, datas.get(adapterPosition));
				}
			});
		}
	}
}
