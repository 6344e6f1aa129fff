/*
 * Builds a shareable commodity card. The constructor inflates a layout and caches its views.
 * setShareCommodityData then fills the title, price and coupon text from a CommodityListBean, and
 * separate setters load the product picture and a QR code into the card. The QR code is generated
 * inside a posted Runnable, so its size comes from the image view's laid-out width. getShareLayout
 * hands the card's RelativeLayout to outside callers, and the Runnable overload of
 * setShareImageUrl lets a caller wait until the picture has been set.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.QRCodeUtil;

public class ShareCommodityView extends FrameLayout {

    private RelativeLayout mShareLayout;
    private ImageView mImageView;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvTicket;
    private SquareImageView mIvCode;
    /**
     * Holds the bitmap most recently produced by setCodeView.
     */
    private Bitmap codeBitmap;
    private TextView mTvOldPrice;

    public ShareCommodityView(@NonNull Context context) {
        this(context, null);
    }

    public ShareCommodityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCommodityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and every
        // findViewById below searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_commodity, this, true);
        mShareLayout = view.findViewById(R.id.share_layout);
        mImageView = view.findViewById(R.id.img);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvPrice = view.findViewById(R.id.tv_price);
        mTvTicket = view.findViewById(R.id.tv_ticket);
        mTvOldPrice = view.findViewById(R.id.tv_old);
        mIvCode = view.findViewById(R.id.iv_code);
    }

    /**
     * Fills only the text parts; the product image and QR code come from their own setters and may
     * be called in any order.
     */
    public void setShareCommodityData(CommodityListBean bean) {
        setTitle(bean);
        setPriceText(bean);
        setTicket(bean);
    }

    public void setShareImageUrl(String url) {
        // Loads without any completion notice; use the Runnable overload when later work depends
        // on the picture being shown.
        GlideUtils.loadImage(getContext(), mImageView, url);
    }

    /** Runs onShown once the picture is drawn in the card, or once it fails to load. */
    public void setShareImageUrl(String url, Runnable onShown) {
        Glide.with(getContext()).load(url).into(new DrawableImageViewTarget(mImageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                // post queues onShown on this view's UI message queue, so it runs after Glide's
                // callback has returned and the drawable has been set, not inside the callback.
                post(onShown);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                post(onShown);
            }
        });
    }

    public void setCodeView(String url){
        // wait for layout so the QR code can be sized to the view's width
        mIvCode.post(() -> {
            if (mIvCode == null) return;
            // Width is read inside the posted Runnable, after layout has run, so the bitmap
            // matches the view's size; a null result leaves any previous image in place.
            codeBitmap = QRCodeUtil.createQRCodeLogoBitmap(url, mIvCode.getWidth(), null);
            if (codeBitmap != null) {
                mIvCode.setImageBitmap(codeBitmap);
            }
        });
    }

    public RelativeLayout getShareLayout(){
        return mShareLayout;
    }

    private void setTitle(CommodityListBean bean) {
        // The one-character key is only a placeholder that the span below covers at index 0 to 1,
        // with the full title following it. A user type of "1" picks the first drawable, and any
        // other value, null included, picks the second.
        String key = "淘";
        ImageCenterSpan span;
        if ("1".equals(bean.getUserType())) {
            key = "天";
            span = new ImageCenterSpan(getContext(), R.drawable.icon_tianmao1);
        } else {
            span = new ImageCenterSpan(getContext(), R.drawable.icon_taobao1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(key + bean.getTitle());
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(builder);
    }

    private void setTicket(CommodityListBean bean){
        // A blank or whitespace-only coupon price hides the ticket view entirely, so it takes no
        // space in the card.
        if (!StringUtils.isTrimEmpty(bean.getCouponPrice())){
            mTvTicket.setText("领券立减¥" + bean.getCouponPrice());
            mTvTicket.setVisibility(VISIBLE);
        } else {
            mTvTicket.setVisibility(GONE);
        }
    }

    private void setPriceText(CommodityListBean bean) {
        // Shows the discount price when present, otherwise the plain price. Example: a discount of
        // "19.9" gives "¥19.9券后" of length 7, so the 8dp symbol covers 0–1, the bold 14dp price
        // covers 1–5 and the 10dp suffix covers 5–7.
        String priceText = StringUtils.isTrimEmpty(bean.getDiscountPrice()) ? bean.getPrice() : bean.getDiscountPrice();
        String text = "¥" + priceText + "券后";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan symbolSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(8));
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
        AbsoluteSizeSpan suffixSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(10));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(symbolSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // End index is priceText.length() + 1 because the price starts after the one-character
        // currency symbol.
        builder.setSpan(priceSizeSpan, 1, priceText.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan,1,priceText.length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(suffixSizeSpan,priceText.length()+1, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvPrice.setText(builder);

        // The struck-through old price always shows the plain price, even when no discount exists
        // and the main price shows that same value.
        mTvOldPrice.getPaint().setStrikeThruText(true);
        mTvOldPrice.setText("¥" + bean.getPrice());
    }

}
