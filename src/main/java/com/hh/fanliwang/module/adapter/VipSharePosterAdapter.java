/*
 * Shows a horizontal strip of share posters in which each card is 70% of the screen width, and the
 * first and last cards get wider outer margins. Card sizes, the QR code bitmap and the context are
 * prepared when holders are created. Binding then loads the poster image, draws the shared QR
 * bitmap with rounded corners and writes the user's invite code. The QR code is always built from
 * the first bean's ur value, so every card shows the same code.
 */
package com.hh.fanliwang.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.ShareBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class VipSharePosterAdapter extends RecyclerView.Adapter<VipSharePosterAdapter.MyHolder> {

    private List<ShareBean> mBeanList;
    private Context mContext;
    private int mPagePadding;
    private int mShowLeftCardWidth;
    private int layoutId;
    int measuredWidth;
    private Bitmap mBitmap;

    public VipSharePosterAdapter(int layoutId) {
        this.layoutId = layoutId;
        mBeanList = new ArrayList<>();
        // With a 1080 px screen the card width is 756, mShowLeftCardWidth is (1080-756)/2 = 162
        // and mPagePadding is (1080-756-162)/4 = 40, so an edge card's outer margin is 202.
        measuredWidth = (int) (ScreenUtils.getScreenWidth() * 0.7);
        mShowLeftCardWidth = (ScreenUtils.getScreenWidth() - measuredWidth) / 2;
        mPagePadding = (ScreenUtils.getScreenWidth() - measuredWidth - mShowLeftCardWidth) / 4;
    }

    public void setDatas(List<ShareBean> mBeanList) {
        this.mBeanList = mBeanList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        // Keeps a 263:467 card aspect; a 756 px card gets a height of 756*467/263 = 1342 px.
        int height = measuredWidth * 467 / 263;
        view.getLayoutParams().width = measuredWidth;

        view.findViewById(R.id.layout).getLayoutParams().height = height;

        ImageView codeIv = view.findViewById(R.id.iv_qr_code);
        codeIv.getLayoutParams().width = measuredWidth / 3;
        codeIv.getLayoutParams().height = measuredWidth / 3;
        // Rebuilt on every holder creation into the shared mBitmap, and it reads item 0, so it
        // relies on the list holding at least one bean.
        mBitmap = QRCodeUtil.createQRCodeLogoBitmap2(mBeanList.get(0).ur, measuredWidth / 3, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_share_qrcode));


        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        setPadding(holder.itemView, position);
        ShareBean bean = mBeanList.get(position);
        GlideUtils.loadRoundImageBitmapSize(mContext, mBitmap, holder.codeIv, holder.codeIv.getMeasuredWidth(), holder.codeIv.getMeasuredWidth(), 12);
        holder.setText(R.id.tv_code, "邀请码：" + UserSession.getUserId());
        GlideUtils.loadImage(mContext, holder.ivPoster, bean.imgUrl);
    }

    /**
     * 如果是第一项，左边内容距离左边外距为：左边剩余空间+内边距
     * 如果是最后一项，右边内容距离右边外距为：左边剩余空间+内边距
     *
     * @param itemView 布局view
     * @param position 索引
     */
    private void setPadding(View itemView, int position) {
        int left = 0;
        int right = 0;
        if (position == 0) {
            left = mShowLeftCardWidth + mPagePadding;
        }
        // Checked separately from position 0, so a single-item list gets both margins; middle rows
        // get zero, which clears margins a recycled edge view may still carry.
        if (position == getItemCount() - 1) {
            right = mShowLeftCardWidth + mPagePadding;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // setLayoutParams requests a new layout, so it is only called when a margin actually
        // changes.
        if (layoutParams.leftMargin != left || layoutParams.topMargin != 0 || layoutParams.rightMargin != right
                || layoutParams.bottomMargin != 0) {
            layoutParams.setMargins(left, 0, right, 0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView codeIv, ivPoster;
        TextView tvCode;
        RelativeLayout mLayout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            codeIv = itemView.findViewById(R.id.iv_qr_code);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            tvCode = itemView.findViewById(R.id.tv_code);
            mLayout = itemView.findViewById(R.id.layout);

        }

        /**
         * Looks the view up on every call rather than using the fields cached in the constructor.
         */
        public void setText(int viewId, String text) {
            TextView textView = itemView.findViewById(viewId);
            textView.setText(text);
        }
    }
}
