/*
 * RecyclerView adapter that shows entries, each with a title, a month-day date and a rounded
 * image. setNewData replaces the backing list and addData appends to it; both then trigger a full
 * refresh. Each created row sizes its image to nearly the screen width at a fixed 335:120 aspect
 * ratio. Row clicks pass the position and the bean to the registered listener.
 */
package com.hh.fanliwang.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperFolignoAdapter extends RecyclerView.Adapter<SuperFolignoAdapter.MyHolder> {
    private List<MainFolignoData.FolignoBean> datas = new ArrayList<>();
    public OnAdapterItemClickListener mItemClickListener;
    private Context mContext;

    public void setItemClickListener(OnAdapterItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setNewData(List<MainFolignoData.FolignoBean> list) {
        // The list is kept by reference, not copied, so later addData calls append into the
        // caller's list; a null list would break getItemCount and addData.
        datas = list;
        notifyDataSetChanged();
    }

    public void addData(List<MainFolignoData.FolignoBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here for image loading in onBindViewHolder, so binding relies on
        // at least one holder having been created first.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_super_foligno, parent, false);
        // The width is the screen width minus 40 px, and the height keeps the 335:120 ratio. For
        // example, a 1080 px screen gives a width of 1040 and a height of 1040*120/335 = 372 after
        // integer division.
        int w2 = ScreenUtils.getScreenWidth() - 40;
        int h2 = w2 * 120 / 335;
        ImageView iv = (ImageView) v.findViewById(R.id.img);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = w2;
        lp.height = h2;
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MainFolignoData.FolignoBean bean = datas.get(position);
        holder.mTvTitle.setText(bean.getName());
        holder.mTvContent.setText(DateUtils.getMonthDay(bean.getCreateTime()));
        GlideUtils.loadRoundImage(mContext, holder.mIv, bean.getInnerImg());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvTitle;
        TextView mTvContent;
        public MyHolder(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.img);
            // The title id comes from a different package's R class, unlike the image and time
            // ids.
            mTvTitle = (TextView) itemView.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_src_time);

            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after inserts or removals. NO_POSITION means the row has no
                    // current adapter position, and the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(position, datas.get(position));
                }
            });
        }
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(int position, MainFolignoData.FolignoBean bean);
    }
}
