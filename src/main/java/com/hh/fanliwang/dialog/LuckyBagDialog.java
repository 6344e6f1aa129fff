/*
 * Shows a "lucky bag" popup for one goods item, taken from the second material of the
 * UserDialogBean passed through the arguments. initData fills the title with a shop-type icon,
 * image, price, sold count and coupon amount, and starts a spinning background image. The shopping
 * button reports the bean's md record to the optional callback, opens the goods detail page and
 * closes. The close icon reports the bean and closes. A successful result for request code 4 asks
 * CommonRequest for the relation-id state.
 */
package com.hh.fanliwang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.utils.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SquareImageView;

public class LuckyBagDialog extends BaseDialogFragment {

    @BindView(R.id.tv_titile)
    TextView mTvTitle;
    @BindView(R.id.iv_img)
    SquareImageView mImg;
    @BindView(R.id.iv_rote)
    ImageView mIvRote;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy_num)
    TextView mTvBuyNum;
    @BindView(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @BindView(R.id.go_shoping)
    TextView mGoShoping;
    /**
     * Read from the arguments in initData; both click paths use it.
     */
    private UserDialogBean dataBean;
    private DialogRequestUtils.UserDialogCallback mCallback;
    /**
     * The goods item from the second material; it stays null when initData returns early.
     */
    private CommodityListBean daTaokeBean;
    /**
     * Set in initData and used by onActivityResult and onDestroy, so those two depend on initData
     * having run.
     */
    private CommonRequest mCommonRequest;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        this.mCallback = callback;
    }

    public static LuckyBagDialog newInstance(UserDialogBean bean) {
        LuckyBagDialog dialog = new LuckyBagDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initView(View view) {
        // Only the close icon or the shopping button can close the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_dissmiss, R.id.go_shoping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                // The callback gets the bean before the dialog is dismissed.
                if (mCallback != null) mCallback.dismiss(dataBean);
                dismiss();
                break;
            case R.id.go_shoping:
                if (Utils.isFastClick()) {
                    if (mCallback != null) {
                        // The md record's type is set to FlagBean.MD_TYPE_2 before clickMd,
                        // marking it as a shopping-button click.
                        dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(dataBean.mMdBean);
                    }
                    // Navigation happens even without a callback, and the detail page receives
                    // daTaokeBean with the value 2.
                    Skip.skipCommodityDetail(getActivity(), daTaokeBean, 2);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void initData() {
        mCommonRequest = CommonRequest.getInstance();
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        // The goods is the second material. With no bean or fewer than two materials, the dialog
        // shows neither the animation nor any content.
        if (dataBean == null || dataBean.getMaterialVoList().size() < 2) return;
        // 转动动画
        showRotateAnim();
        UserDialogBean.MaterialVoListBean materialVoListBean = dataBean.getMaterialVoList().get(1);
        // A null material or a material without dto stops here, after the animation has already
        // started, so the popup spins with no goods content.
        if (materialVoListBean == null || materialVoListBean.dto == null) return;
        daTaokeBean = materialVoListBean.dto;
        String specialId = daTaokeBean.getNumIid() + "";
        String title = daTaokeBean.getTitle();
        String picUrl = daTaokeBean.getImg();
        // An address beginning with two slashes gets the "https:" scheme prepended; any other
        // non-empty value is used as is.
        if (!StringUtils.isEmpty(picUrl) && picUrl.startsWith("//")) {
            picUrl = "https:" + picUrl;
        }

        GlideUtils.loadLoadRoundCenterCrop(getActivity(), mImg, picUrl, 20);
        mTvTitle.setText(getSpannable(daTaokeBean.getTitle(), daTaokeBean.shopType));
        mTvPrice.setText(daTaokeBean.getDiscountPrice());
        // The sold count fills the "%s" placeholder, so a volume of 120 reads "已抢120件".
        mTvBuyNum.setText(String.format("已抢%s件", daTaokeBean.getVolume()));
        // An empty coupon price is shown as "0".
        mTvCouponPrice.setText(StringUtils.isEmpty(daTaokeBean.getCouponPrice()) ? "0" : daTaokeBean.getCouponPrice());
    }

    private SpannableString getSpannable(String text, Integer shopType) {
        // The text gets the prefix "[icon] ", whose first six characters are later replaced by a
        // drawable; for "Tea" the result is the icon, a space, then "Tea".
        SpannableString ss = new SpannableString(String.format("[icon] %s", text));

        // shopType 0 picks one store icon and any other value picks the other; the bounds use the
        // drawable's own size.
        Drawable drawable = getActivity().getResources().getDrawable(shopType == 0 ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        //ImageSpan.ALIGN_BASELINE单行显示图片
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 6, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window is full width and content height, centered on screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCommonRequest != null)
            mCommonRequest.recyler();
    }

    /**
     * 转动动画
     */
    private void showRotateAnim() {
        // One full turn about the image's center every 10000 ms at constant speed, repeating
        // without end.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(10000);
        rotate.setRepeatCount(Animation.INFINITE);

        rotate.setFillAfter(true);
        mIvRote.setAnimation(rotate);
        rotate.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_bag;
    }

    /**
     * 关联完关系后
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag("LuckyBagDialog", "onActivityResult");
        // Only request code 4 with RESULT_OK triggers the relation-id state query; other results
        // are only logged.
        if (4 == requestCode && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }
}
