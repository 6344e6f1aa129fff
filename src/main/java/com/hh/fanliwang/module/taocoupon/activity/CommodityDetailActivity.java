/*
 * Shows one product's detail page. It reads a serialized product from the launching intent, fills
 * a banner, title, price, coupon and reward texts, loads shop info through the presenter, and
 * loads a description page into a web view. Buying and sharing pass through two steps: a
 * relation-id check (getRelation, then bindRelationIdSuccess), and then, if the current link kind
 * is not yet bound, a converted-data request whose answer arrives in showBindData. That method
 * finally opens the coupon page or the share screen. The flags clickType, bindType, isBind,
 * outBinded and isAutoSuccess are shared by these callbacks and decide at each step whether to
 * request again or to jump. When sourceType is not 1, the page starts empty, and the first
 * showBindData fills it instead of jumping.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.holder.CustomViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.contract.CommodityDetailContract;
import com.hh.fanliwang.module.taocoupon.presenter.CommodityDetailPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.ShopInfo;
import com.hh.fanliwang.network.entity.map.TicketDataBean;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.DailyTaskUtils;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.TbUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.ImageCenterSpan;
import com.hh.fanliwang.widget.ShopDescribeView;
import com.kongzue.dialog.v2.Pop;
import com.kongzue.dialog.v2.WaitDialog;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityDetailActivity extends BaseMvpActivity<CommodityDetailPresenter> implements CommodityDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.iv_share)
    ImageView mshareIv;
    @BindView(R.id.rl_title)
    FrameLayout rlTitle;
    @BindView(R.id.shop_layout)
    RelativeLayout mShopLayout;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_type)
    TextView mtvShopType;
    @BindView(R.id.shop_describe_1)
    ShopDescribeView mShopDescribeView1;
    @BindView(R.id.shop_describe_2)
    ShopDescribeView mShopDescribeView2;
    @BindView(R.id.shop_describe_3)
    ShopDescribeView mShopDescribeView3;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_profit)
    LinearLayout mLlProfit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_old)
    TextView mTvOldPrice;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.rl_buy_ticket)
    RelativeLayout mRlLayout;
    @BindView(R.id.ticket_value)
    TextView mTvTicketValue;
    @BindView(R.id.end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_buy_detail)
    TextView mTvBuyDetail;
    @BindView(R.id.tv_buy_reason)
    TextView mTvBuyReason;
    @BindView(R.id.layout_tips_first)
    FrameLayout mTipsFirstView;

    @BindView(R.id.tv_hhr_reward)
    TextView mTvHhrReward;
    @BindView(R.id.layout_update_partner)
    LinearLayout mUpdatePartnerLayout;


    /**
     * Product being shown. It is replaced by the intent extra and by each non-null result passed
     * to showBindData, so later clicks work on the converted data.
     */
    private CommodityListBean bean;
    /**
     * Set true only in getRelation's success callback. After that, buy and share clicks skip the
     * relation-id request and go straight to bindRelationIdSuccess; onNewIntent leaves it as it
     * is.
     */
    protected boolean isAutoSuccess;
    /**
     * Read only in onResume, which just clears it.
     */
    private boolean isSkipTbTicket;//跳转淘宝领券页面时设置 true
    /**
     * Kind of the last bottom-button click. bindRelationIdSuccess maps 1 to "0" and 2 to "1" for
     * the conversion request.
     */
    private int clickType = 1;// 转链类型， 1 : 分享转链 , 2 : 优惠券转链
    /**
     * Kind the current bean was converted for; showBindData copies clickType into it.
     */
    private int bindType = 1;// 绑定类型， 1 : 分享转链 , 2 : 优惠券转链
    private int sourceType = 1;// 来源类型，为 1 时直接展示商品数据

    /**
     * receiveTicket and shareCommodity AND this with a bindType match. Switching from share to
     * buy, or back, therefore forces a new conversion.
     */
    private boolean isBind;// 当前转链类型 是否已经绑定
    /**
     * False means the page is not filled yet, so the first showBindData calls setData rather than
     * jumping.
     */
    private boolean outBinded;// 商品转链数据是否已加载
    /**
     * Persisted under the same preferences key that receiveTicket and shareCommodity write false
     * to; it drives the one-time tip view.
     */
    private boolean isFirstClickBottomBtn;// 底部按钮是否尚未点击过
    private CommonRequest mCommonRequest;
    @BindView(R.id.nestScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.web_detail)
    XwebView mWebDetail;

    @BindView(R.id.rlayout_title)
    RelativeLayout rlayout_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Reads from getIntent() rather than the parameter. Example: sourceType 1 with a logged-in
        // user gives isBind and outBinded both true, so the page fills at once and a first share
        // click can jump without converting.
        bean = (CommodityListBean) getIntent().getExtras().getSerializable("bean");
        sourceType = getIntent().getIntExtra("sourceType", 1);
        isBind = UserSession.isLogin() && sourceType == 1;
        outBinded = sourceType == 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused for another product, so the state is reset exactly as in
        // getIntent, plus both link kinds back to 1, before the page is rebuilt.
        super.onNewIntent(intent);
        bean = (CommodityListBean) intent.getExtras().getSerializable("bean");
        sourceType = intent.getIntExtra("sourceType", 1);
        clickType = 1;
        bindType = 1;
        isBind = UserSession.isLogin() && sourceType == 1;
        outBinded = sourceType == 1;

        init();
        requestData();
    }

    @Override
    protected void init() {
        // Defaults to true, so the tip shows until some bottom button is clicked once.
        isFirstClickBottomBtn = SPUtils.getInstance().getBoolean("is_first_click_commodity_detail_button", true);
        refreshFirstTipsStatus();

        mCommonRequest = CommonRequest.getInstance();

        if (bean != null) {
            // Sends the page id and product id with slot 0 only when a product was passed.
            requestNewPageIdMd(FlagBean.MD_COMMODITY_PAGE, bean.getNumIid() + "", 0, "0", FlagBean.MD_TYPE_1);
        }

        // Pads the title bar by the status-bar height so its contents sit below the status bar.
        rlTitle.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);

        // With any other sourceType, setData waits until showBindData delivers converted data.
        if (sourceType == 1) {
            setData();
        }

        // 长按标题弹出复制菜单
        mTvTitle.setOnLongClickListener(v -> {
            if (mTvTitle != null && bean != null && !StringUtils.isTrimEmpty(bean.getTitle())) {
                // Only offered when the title is not blank; the handler copies the raw title, not
                // the spanned text with the logo.
                Pop.show(CommodityDetailActivity.this, v, "\u590d\u5236", 0, 0, (dialog, which) -> {
                    ClipboardUtil.getInstance().copyText("Label", bean.getTitle());
                    // Waits for the primary clip to change, then removes all clipboard listeners
                    // so the toast shows once per copy.
                    ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                        if ((clipboardManager.getPrimaryClip() != null)) {
                            ClipboardUtil.getInstance().removeAllListener();
                            ToastUtils.showShort("\u590d\u5236\u6210\u529f");
                        }
                    });
                });
            }
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }


    // 淘宝领券回调
    @Override
    public void onResume() {
        super.onResume();
        if (isSkipTbTicket) {
            isSkipTbTicket = false;
        }

    }

    @Override
    public void requestData() {
        super.requestData();

        // The browse task is reported only for logged-in users.
        if (UserSession.isLogin()) {
            mPresenter.doTask(this, DailyTaskUtils.doTask(DailyTaskUtils.BROWSE_PRODUCT, bean.getNumIid()));
        }
        // Data not loaded yet: show the wait dialog and request converted data. The result goes to
        // showBindData, which dismisses the dialog and calls setData.
        if (!outBinded) {
            WaitDialog.show(this, "\u6b63\u5728\u52a0\u8f7d\u4e2d");
            requestCommodityData(HttpMap.setAdZoneBindData(bean.getNumIid(), bean.getItemUrl(), bean.getAdzoneId()));
        }
        // The result arrives in showShopInfo.
        mPresenter.getShopInfo(bean.getNumIid());

        // The description page is keyed by the product's numIid.
        mWebDetail.loadUrl(String.format("https://mdetail.tmall.com/templates/pages/desc?id=%s", bean.getNumIid()));
    }

    private void requestCommodityData(Map<String, String> map) {
        // The callback forwards the converted product to showBindData; any other callback keeps
        // the base behaviour.
        mCommonRequest.getCommodityData(this, map, new RequestBindUtils.CallBack() {
            @Override
            public void getCommodityData(CommodityListBean bean) {
                super.getCommodityData(bean);
                CommodityDetailActivity.this.showBindData(bean);
            }
        });
    }

    private void setData() {
        initBanner();//初始化轮播图
        initData();//初始化视图

        if (bean != null) {
            // Only userType "0" selects the first label; any other value, null included, selects
            // the second.
            mtvShopType.setText(StringUtils.equals(bean.getUserType(), "0") ? "\u6dd8\u5b9d" : "\u5929\u732b");
            mTvShopName.setText(bean.getShopTitle());
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_buy, R.id.btn_share, R.id.rl_buy_ticket, R.id.iv_share, R.id.layout_update_partner})
    public void onClick(View v) {
        // Buy and the coupon area share one path, and so do both share views; each reports a
        // different slot before acting.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.btn_buy:
            case R.id.rl_buy_ticket:
                requestNewPageIdMd(FlagBean.MD_COMMODITY_PAGE, bean.getNumIid() + "", FlagBean.MD_SLOT_COMMODITY_BUY, "0", FlagBean.MD_TYPE_2);
                receiveTicket();

                break;
            case R.id.btn_share:
            case R.id.iv_share:
                requestNewPageIdMd(FlagBean.MD_COMMODITY_PAGE, bean.getNumIid() + "", FlagBean.MD_SLOT_COMMODITY_SHARE, "0", FlagBean.MD_TYPE_2);
                shareCommodity();
                break;

            case R.id.layout_update_partner://未登录跳转登录界面，非合伙人跳转会员界面
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                } else if (!UserSession.isIsParner()) {
                    Skip.skipVip(this);
                }
                break;

        }
    }

    // 领券
    private void receiveTicket() {
        // A logged-in buy keeps isBind only if the bean was converted for coupons. Example: share
        // first (bindType 1), then buy; isBind becomes false, and a new conversion with "1" is
        // requested.
        if (UserSession.isLogin()) {
            clickType = 2;
            isBind = isBind && bindType == 2;
        } else {
            startActivity(LoginActivity.class);
            return;
        }

        // If the relation id was confirmed earlier, continue at once; otherwise ask first, and the
        // success callback continues.
        if (isAutoSuccess) {
            bindRelationIdSuccess();
        } else {
            getRelation();
        }
        // The first bottom click hides the tip for good by persisting false.
        if (isFirstClickBottomBtn) {
            isFirstClickBottomBtn = false;
            SPUtils.getInstance().put("is_first_click_commodity_detail_button", isFirstClickBottomBtn);
            refreshFirstTipsStatus();
        }
    }

    private void getRelation() {
        // Request code 5 is the one onActivityResult checks before asking for the state again.
        mCommonRequest.requestRelationIdCallBack(this, null, 5, new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                super.getRelationIdSuccess();
                isAutoSuccess = true;
                bindRelationIdSuccess();
            }

            @Override
            public void isRelationId(boolean isRelationId) {
                super.isRelationId(isRelationId);
                // A missing relation id clears isBind, so the next success requests a fresh
                // conversion instead of jumping.
                if (!isRelationId) {
                    isBind = false;
                }
            }
        });
    }

    /**
     * 只有VIP以上才能分享
     */
    private void shareCommodity() {
        //判断  是否登陆   和是不是VIP
        // 分享  和   领券都要先绑定
        if (UserSession.isLogin() && UserSession.isVip()) {
            // Mirrors receiveTicket for kind 1: isBind survives only if the bean was converted for
            // sharing.
            clickType = 1;
            isBind = isBind && bindType == 1;
        } else if (!UserSession.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        } else {
            // A logged-in user who is not VIP gets no response and no tip change.
            return;
        }
        if (isAutoSuccess) {
            bindRelationIdSuccess();
        } else {
            getRelation();
        }
        if (isFirstClickBottomBtn) {
            isFirstClickBottomBtn = false;
            SPUtils.getInstance().put("is_first_click_commodity_detail_button", isFirstClickBottomBtn);
            refreshFirstTipsStatus();
        }
    }

    //加载banner  获取商品陈列 的所有图片进行  展示
    private void initBanner() {
        if (mBanner == null) return;
        // 设置banner样式和指示器位置
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);

        // Posted so the layout params exist after the first layout pass; setting the height to the
        // screen width makes the banner square.
        mBanner.post(() -> {
            if (mBanner != null) {
                ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenWidth();
                mBanner.setLayoutParams(layoutParams);
            }
            if (mScrollView == null) {
                return;
            }
            /* 滑动内容时切换 title 为白色背景 */
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down switches to a white bar with dark icons; scrolling up, or no
                    // vertical change, restores the transparent bar and light icons.
                    if (scrollY > oldScrollY) {
                        mBackIv.setImageResource(R.drawable.icon_back);
                        mshareIv.setImageResource(R.drawable.icon_detail_show_share);
                        rlTitle.setBackgroundColor(ContextCompat.getColor(CommodityDetailActivity.this, R.color.white));
                    } else {
                        rlTitle.setBackgroundColor(0);
                        mBackIv.setImageResource(R.drawable.back_details);
                        mshareIv.setImageResource(R.drawable.share_details);
                    }
                }
            });

        });

        // 加载轮播图
        if (bean != null) {
            String smallImages = bean.getSmallImages();
            if (!StringUtils.isTrimEmpty(smallImages)) {
                // smallImages is a comma-separated list of image URLs, each becoming a page.
                String[] images = smallImages.split(",");
                if (images != null && images.length > 0) {
                    mBanner.setPages(Arrays.asList(images), () -> new CustomViewHolder());
                    mBanner.start();
                }
            } else {
                // With no small images, the main image is shown as a single page.
                List<String> images = new ArrayList<>();
                images.add(bean.getImg());
                mBanner.setPages(images, () -> new CustomViewHolder());
                mBanner.start();
            }
        }

    }

    private void initData() {
        // A null bean shows the toast and leaves every price view untouched.
        if (bean == null) {
            ToastUtils.showShort("\u6b64\u5546\u54c1\u5df2\u4e0b\u67b6");
            return;
        }
        if (mRlLayout == null) return;
        String discountPrice;
        // A blank coupon price hides the coupon block and shows the full price; otherwise the
        // price after the coupon is shown.
        if (StringUtils.isTrimEmpty(bean.getCouponPrice())) {
            mRlLayout.setVisibility(View.GONE);
            discountPrice = bean.getPrice();
        } else {
            mRlLayout.setVisibility(View.VISIBLE);
            discountPrice = bean.getDiscountPrice();
        }
        setGoodTitle();
        setPriceText(discountPrice);
        setProfitText();

        // The partner upgrade row appears only when the server gives an upgrade profit; its text
        // embeds that amount.
        if (!StringUtils.isTrimEmpty(bean.upgradeProfitable)) {
            mTvHhrReward.setText(String.format("\u5347\u7ea7\u5408\u4f19\u4eba\uff0c\u5206\u4eab\u8d5a\u00a5%s", bean.upgradeProfitable));
            mUpdatePartnerLayout.setVisibility(View.VISIBLE);
        } else {
            mUpdatePartnerLayout.setVisibility(View.GONE);
        }

        // The visibility set above doubles as the "has coupon" test.
        if (mRlLayout.getVisibility() == View.VISIBLE) {
            String couponPrice = "\u00a5" + bean.getCouponPrice();
            SpannableStringBuilder builder = new SpannableStringBuilder(couponPrice);
            AbsoluteSizeSpan signSize = new AbsoluteSizeSpan(SizeUtils.dp2px(16));
            AbsoluteSizeSpan priceSize = new AbsoluteSizeSpan(SizeUtils.dp2px(33));

            // Example: "¥10" puts the sign at 16dp on index 0 and "10" at 33dp on indexes 1 to 3.
            builder.setSpan(signSize, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(priceSize, 1, couponPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mTvTicketValue.setText(builder);
            String endTime = bean.getCouponEndTime();
            if (!StringUtils.isTrimEmpty(endTime)) {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvEndTime.setText("\u6709\u6548\u671f\u622a\u6b62\uff1a" + endTime);
            } else {
                mTvEndTime.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // After user data refreshes, the upgrade row is hidden and the tip is re-evaluated, since
        // login state may have changed.
        switch (event.getCode()) {
            case MessageEvent.REFRESH_USER_DATA:
                mUpdatePartnerLayout.setVisibility(View.GONE);
                refreshFirstTipsStatus();
                break;
        }
    }

    /**
     * Builds the share, buy and detail texts from the reward (profitable) and the coupon. The buy
     * amount is their sum, with blanks counted as zero.
     */
    private void setProfitText() {
        double btnAmount = 0;
        String vip = bean.getProfitable();
        String coupon = bean.getCouponPrice();

        // 设置分享文字
        if (StringUtils.isTrimEmpty(vip)) {
            // With no reward, the reward row is hidden and vip becomes "0.00" so the detail text
            // still has a number.
            mLlProfit.setVisibility(View.GONE);
            mTvShare.setText("\u5206\u4eab");
            vip = "0.00";
        } else {
            btnAmount = Double.parseDouble(vip);
            mLlProfit.setVisibility(View.VISIBLE);
            mTvProfit.setText("\u00a5" + vip);
            mTvShare.setText("\u5206\u4eab\u5956\u00a5" + vip);
        }
        // 设置购买文字
        if (!StringUtils.isTrimEmpty(coupon)) {
            // Example: reward "1.50" and coupon "10" give btnAmount 11.5, formatted by PriceUtils.
            // The detail then shows both coupon 10 and reward 1.50.
            btnAmount += Double.parseDouble(coupon);
        } else {
            coupon = "0";
        }
        mTvBuy.setText("\u8d2d\u4e70\u7701\u00a5" + PriceUtils.formatDouble2(btnAmount));

        // Only the reward is shown when the coupon is literally "0" (blank input) and a reward
        // exists. Example: reward "2" with no coupon gives a reward-only detail, while coupon "5"
        // with no reward shows coupon 5 and reward 0.00.
        if ("0".equals(coupon) && !"0.00".equals(vip)) {
            mTvBuyDetail.setText("(\u5956" + vip + ")");
        } else {
            mTvBuyDetail.setText("(\u5238" + coupon + "+\u5956" + vip + ")");
        }
    }

    private void setGoodTitle() {
        // The one-character prefix is only a placeholder; the image span covering index 0 replaces
        // it with the shop logo. Only userType "1" selects the second logo.
        String shopLogo = "\u6dd8";
        int logoDraw = R.drawable.icon_taobao1;
        if ("1".equals(bean.getUserType())) {
            shopLogo = "\u5929";
            logoDraw = R.drawable.icon_tianmao1;
        }
        ImageCenterSpan imageCenterSpan = new ImageCenterSpan(this, logoDraw);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(shopLogo + bean.getTitle());
        spannableStringBuilder.setSpan(imageCenterSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableStringBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定 回调
        if (5 == requestCode && resultCode == RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }

    /**
     * Example: discountPrice "19.9" gives a 7-character string. Index 0 gets 12dp, indexes 1 to 5
     * get 18dp bold, and the two-character suffix at indexes 5 to 7 gets 12dp.
     */
    private void setPriceText(String discountPrice) {
        String priceStr = "\u00a5" + discountPrice + "\u5238\u540e";
        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);

        AbsoluteSizeSpan signSize = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
        AbsoluteSizeSpan priceSize = new AbsoluteSizeSpan(SizeUtils.dp2px(18));
        AbsoluteSizeSpan endSize = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        builder.setSpan(signSize, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(priceSize, 1, discountPrice.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(boldSpan, 1, discountPrice.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(endSize, discountPrice.length() + 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(builder);

        // The original price is always the full price, struck through via the paint flag.
        mTvOldPrice.getPaint().setStrikeThruText(true);
        mTvOldPrice.setText("\u00a5" + bean.getPrice());
    }

    @Override
    public void showShopInfo(ShopInfo info) {
        // A null result leaves the shop block hidden and the buy reason unset.
        if (info == null) return;

        if (!StringUtils.isEmpty(info.descContext)) {
            // Kept on the bean, which skipShare later passes to the share screen.
            bean.setDescContext(info.descContext);
            mTvBuyReason.setVisibility(View.VISIBLE);
            SpanUtils.with(mTvBuyReason)
                    .appendImage(R.drawable.icon_commodity_1, SpanUtils.ALIGN_CENTER)
                    .append(" \u63a8\u8350\u7406\u7531: ")
                    .setForegroundColor(ColorUtils.getColor(R.color.red_ff3))
                    .append(info.descContext)
                    .create();
        }

        // The shop block becomes visible on any non-null result, even if some fields are empty.
        mShopLayout.setVisibility(View.VISIBLE);
        GlideUtils.loadRoundImage(this, info.logo, SizeUtils.dp2px(4), mIvShop);
        mShopDescribeView1.setDescribe("\u5546\u94fa\u63cf\u8ff0", info.descscore);
        mShopDescribeView2.setDescribe("\u5356\u5bb6\u670d\u52a1", info.servicescore);
        mShopDescribeView3.setDescribe("\u7269\u6d41\u670d\u52a1", info.shipscore);

        if (bean != null) {
            // Replaces the plain shop name from setData with a logo image followed by the name; a
            // null shop title becomes an empty string.
            SpanUtils.with(mTvShopName)
                    .appendImage(StringUtils.equals(bean.getUserType(), "0") ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1, SpanUtils.ALIGN_CENTER)
                    .append(StringUtils.null2Length0(bean.getShopTitle()))
                    .create();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected CommodityDetailPresenter createPresenter() {
        return new CommodityDetailPresenter();
    }

    private void requestGetTicket() {
        String ticketPrices = "0";
        String payAmount = "0";
        String normalAmount = "0";
        String vipAmount = "0";

        // Every amount is sent as a whole-cent string.
        if (!StringUtils.isTrimEmpty(bean.getCouponPrice())) {
            // Converts yuan strings to whole cents by rounding. For example, "12.5" gives 1250.
            // Blank fields stay "0".
            ticketPrices = (int) Math.round(Double.parseDouble(bean.getCouponPrice()) * 100) + "";
        }
        if (!StringUtils.isTrimEmpty(bean.getDiscountPrice())) {
            payAmount = (int) Math.round(Double.parseDouble(bean.getDiscountPrice()) * 100) + "";
        }
        if (!StringUtils.isTrimEmpty(bean.getPrice())) {
            normalAmount = (int) Math.round(Double.parseDouble(bean.getPrice()) * 100) + "";
        }
        if (!StringUtils.isTrimEmpty(bean.getProfitable())) {
            vipAmount = (int) Math.round(Double.parseDouble(bean.getProfitable()) * 100) + "";
        }

        // This local variable shadows the field, so every read of the product below goes through
        // this.bean.
        TicketDataBean bean = new TicketDataBean();
        bean.ticketFee = ticketPrices;
        bean.estimateFee = vipAmount;
        bean.goodId = this.bean.getNumIid() + "";
        bean.goodName = this.bean.getTitle();
        bean.goodsImg = this.bean.getImg();
        bean.realPrice = payAmount;
        bean.originalPrice = normalAmount;
        // The coupon start and end strings are converted with DateUtils.getTime before sending.
        bean.start = DateUtils.getTime(this.bean.getCouponStartTime());
        bean.end = DateUtils.getTime(this.bean.getCouponEndTime());

        // The coupon click data is reported before skipTicket opens the coupon page.
        mPresenter.setTicketClickData(bean.toMap());
    }

    private void skipTicket() {
        if (bean != null) {
            // The coupon share link is preferred, and the item link is used when it is blank.
            String url = bean.getCouponShareUrl();
            if (StringUtils.isTrimEmpty(url)) {
                url = bean.getUrl();
            }
            requestGetTicket();
            isSkipTbTicket = true;//用来标记从 淘宝领券 界面 跳转
            TbUtils.getInstance().skipTicket(this, url);
        }
    }

    private void skipShare() {
        Bundle bundle = new Bundle();
        // Passes the current bean, which after a conversion holds the converted data and any
        // recommendation text.
        bundle.putSerializable("bean", bean);
        startActivity(ShareImageActivity.class, bundle);
    }

    private void refreshFirstTipsStatus() {
        if (mTipsFirstView == null) return;
        // The tip needs both a pending first click and a logged-in user.
        if (isFirstClickBottomBtn && UserSession.isLogin()) {
            mTipsFirstView.setVisibility(View.VISIBLE);
        } else {
            mTipsFirstView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        AlibcTradeSDK.destory();
        if (mWebDetail != null) {
            mWebDetail.destroy();
            mWebDetail = null;
        }
        if (mCommonRequest != null) {
            // Lets the shared request helper release what it holds for this screen.
            mCommonRequest.recyler();
        }

        super.onDestroy();
    }

    @Override
    public void showError(String mag, boolean isNetworkError) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    public void showBindData(CommodityListBean bindBean) {
        // Dismissed first, whether or not data came back, so the dialog never outlives the
        // request.
        WaitDialog.dismiss();
        // A null result keeps the old bean and flags unchanged.
        if (bindBean == null) {
            ToastUtils.showShort("\u6b64\u5546\u54c1\u5df2\u4e0b\u67b6");
            return;
        }
        bean = bindBean;
        // Records which kind the new data was converted for; receiveTicket and shareCommodity
        // compare against it.
        bindType = clickType;
        isBind = UserSession.isLogin();
        // The first delivery fills the page and opens nothing. Later deliveries jump by clickType:
        // 1 opens the share screen, and any other value opens the coupon page.
        if (!outBinded) {
            outBinded = true;
            setData();
        } else if (isBind) {//已绑定，直接跳转
            if (clickType == 1) {
                skipShare();
            } else {
                skipTicket();
            }
        }
    }

    public void bindRelationIdSuccess() {
        // When not bound, conversion is requested with "0" for share or "1" for coupon, and
        // showBindData jumps once it arrives. When bound, the jump happens right away.
        if (!isBind) {
            String clickStr = clickType == 1 ? "0" : "1";
            requestCommodityData(HttpMap.setAdZoneBindData(bean.getNumIid(), bean.getItemUrl(), clickStr, bean.getAdzoneId()));
        } else if (clickType == 1) {
            skipShare();
        } else {
            skipTicket();
        }
    }

}
