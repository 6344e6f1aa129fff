/*
 * Shows one product's detail page: it reads the product id, info, rate, coupon_id and url extras,
 * sends them in getData to getProDetail, parses the reply into productBean and then calls
 * loadData. loadData fills the banner, title, sales count, prices and commission at once, and
 * separately asks getDetail for the description, whose image list feeds the RecyclerView adapter.
 * productBean stays null until the first request succeeds, so the buy, coupon and share clicks
 * check it before use. onResume checks the logged-in user on each return, sending the user to the
 * login screen when there is none and showing or hiding the share and commission views by the
 * partner flag.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.DetailItemdesc;
import com.hh.fanliwang.bean.ProductBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.JsonFormat;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.nohttp.tools.ResCompat;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProDetailActivity extends BaseActivity {
    @BindView(R.id.product_name)
    TextView tvProName;
    @BindView(R.id.zk_price)
    TextView tvZkPrice;
    @BindView(R.id.tb_price)
    TextView tvTbPrice;
    @BindView(R.id.sell_amount)
    TextView tvSellAmount;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buynow)
    Button btnBuy;
    @BindView(R.id.share)
    Button btnShare;
    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ticket_value)
    TextView ticketValue;
    @BindView(R.id.brokerage)
    TextView brokerage;
    @BindView(R.id.end_time)
    TextView couponEndTime;//优惠券有效期
    @BindView(R.id.price_type)
    TextView priceType;
    @BindView(R.id.ticket_layout)
    LinearLayout ticketLayout;

    private int[] sourceType = new int[]{R.mipmap.mao1, R.mipmap.mao9};
    private ProductBean productBean;
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    private LoginUserBean loginUserBean;
    /**
     * pid, info, coupon_id and url come from the launching intent and are sent unchanged as
     * request parameters in getData; info, coupon_id and url are also passed on to the share
     * screen.
     */
    private String pid;
    private String info, coupon_id, url;
    /**
     * Commission rate in percent from the "rate" extra; it defaults to 0 when the extra is absent,
     * which makes every displayed commission 0.00.
     */
    private float rate;
    /**
     * Time in milliseconds of the toolbar tap that opened the current two-second double-tap
     * window; 0 means no tap yet.
     */
    private long prelongTim = 0;
    /**
     * MyApplication.basic turned into a fraction in onCreate, for example a basic of 50 gives 0.5,
     * used as the last factor of the commission.
     */
    private float basicPercent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        coupon_id = "";
        url = "";
        loginUserBean = MyApplication.getApp().getUserBean();
        basicPercent = MyApplication.basic / 100.0f;
        pid = getIntent().getStringExtra("proId");
        info = getIntent().getStringExtra("info");
        rate = getIntent().getFloatExtra("rate", 0);
        coupon_id = getIntent().getStringExtra("coupon_id");
        url = getIntent().getStringExtra("url");
        // This layout manager ignores the argument to setSmoothScrollbarEnabled and always passes
        // false to the base class.
        images.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void setSmoothScrollbarEnabled(boolean enabled) {
                super.setSmoothScrollbarEnabled(false);
            }
        });
        // Nested scrolling is off so the long column of description images moves with the
        // enclosing NestedScrollView rather than scrolling on its own.
        images.setNestedScrollingEnabled(false);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideImageView glideImageView = helper.getView(R.id.image);
                WeakReference<ImageView> wrImage = new WeakReference<>(glideImageView);
                try {
                    // Placeholder and error both show default_icon, and skipMemoryCache keeps
                    // these images out of Glide's in-memory cache; an OutOfMemoryError while
                    // starting the request is caught and only printed, so binding of the list
                    // continues.
                    Glide.with(ProDetailActivity.this)
                            .asDrawable()
                            .load("http://" + item)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.default_icon)
                                    .error(R.mipmap.default_icon)
                                    .skipMemoryCache(true)).into(wrImage.get());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        };
        images.setAdapter(baseQuickAdapter);
        // Banner styling is prepared before any data arrives; the banner's images are supplied
        // later in loadData.
        initBannerView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A second tap on the toolbar within 2 seconds scrolls back to the top
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long dclickTim = System.currentTimeMillis();
                // A tap more than 2000 ms after the stored time starts a new window; a tap inside
                // it scrolls without resetting the time. For example, taps at 0 ms and 1500 ms
                // scroll, and a further tap at 1900 ms scrolls again.
                if (dclickTim - prelongTim > 2000) {
                    prelongTim = dclickTim;
                } else {
                    nestedScrollView.scrollTo(0, 0);
                }
            }
        });
        getData();
    }

    private void initBannerView() {
        // The styling calls are posted to the main looper, so they run after onCreate has
        // returned, while the click listener below is set at once.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.Default);
                //设置轮播时间
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @Override
    protected void getData() {
        // A new WebServer is made on each call and kept in the field, because loadData uses it for
        // the second request.
        webServer = new WebServer(this);
        HashMap<String, String> param = new HashMap<>();
        param.put("num_iid", pid);
        param.put("info", info);
        param.put("coupon_id", coupon_id);
        param.put("url", url);
        Logger.e(param.toString());
        webServer.getProDetail(true, param,
                new ResultCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(errorMsg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.e(JsonFormat.format(response));
                        // Parsing and loadData both run inside onSuccess, so loadData always works
                        // on the freshly parsed productBean.
                        productBean = new Gson().fromJson(response, ProductBean.class);
                        loadData();
                    }
                });
    }

    @Override
    protected void loadData() {
        // The description request starts asynchronously here, and the rest of the method fills the
        // header views immediately without waiting for it.
        webServer.getDetail(productBean.getInfo().getNum_iid(), new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.e(response);
                    // The "data" node of the reply is parsed as DetailItemdesc, and
                    // Utils.getImgSrc turns its pcDescContent into the list the adapter shows.
                    String result = FastJsonUtil.getNoteString(response, "data");
                    Logger.e(result);
                    DetailItemdesc detailItemdesc = new Gson().fromJson(result, DetailItemdesc.class);
                    String content = detailItemdesc.getPcDescContent();
                    baseQuickAdapter.setNewData(Utils.getImgSrc(content));
                } catch (Exception e) {
                    e.printStackTrace();
                    baseQuickAdapter.setNewData(null);
                    ToastUtil.showToast(ProDetailActivity.this, "获取商品详情出错", 1000);
                }
            }
        });
        banner.setImageLoader(new GlideImageLoader());
        // The main picture comes first, then each entry of the JSON array found under the "string"
        // node of small_images; when that array is null the banner shows only the main picture.
        List<Object> sources = new ArrayList<>();
        sources.add(productBean.getInfo().getPict_url());
        JSONArray jsonArray = JSONArray.parseArray(FastJsonUtil.getNoteString(productBean.getInfo().getSmall_images(), "string"));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                sources.add(jsonArray.get(i));
            }
        }
        banner.setImages(sources);
        banner.start();
        // Volume is a numeric string; above 10000 it is shown in units of ten thousand with two
        // decimals, otherwise as given. For example, "25000" shows as 2.50 with the ten-thousand
        // unit, while "10000" itself takes the plain branch.
        if (Double.parseDouble(productBean.getInfo().getVolume()) > 10000) {
            tvSellAmount.setText(String.format("%.2f", Double.parseDouble(productBean.getInfo().getVolume()) / 10000) + "万件");
        } else {
            tvSellAmount.setText(productBean.getInfo().getVolume() + "件");
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Drawable drawable = null;
        // user_type "0" selects the tblogo icon and one price label; any other value, null
        // included, selects tmlogo and the other label.
        if ("0".equals(productBean.getInfo().getUser_type())) {
            drawable = ResCompat.getDrawable(R.mipmap.tblogo);
            priceType.setText("淘宝价");
        } else {
            drawable = ResCompat.getDrawable(R.mipmap.tmlogo);
            priceType.setText("天猫价");
        }
        // An image span needs drawable bounds to measure and draw, so the drawable's minimum size
        // is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The "@" is a one-character placeholder at index 0 that the CenterAlignImageSpan covers,
        // so the icon appears in front of the title text.
        stringBuilder.append("@");
        stringBuilder.append(productBean.getInfo().getTitle());
        stringBuilder.setSpan(imageSpan, 0, 1, 1);
        tvProName.setText(stringBuilder);
        float coupon_price, commission;

        // Without a discounts object the coupon row is hidden and the price shown is
        // zk_final_price; with one, coupon_amount is subtracted. For example, 59.90 with a 10
        // coupon shows ¥ 49.90.
        if (productBean.getInfo().getDiscounts() == null) {
            ticketLayout.setVisibility(View.GONE);
            coupon_price = Float.parseFloat(productBean.getInfo().getZk_final_price());
            tvZkPrice.setText("¥ " + String.format("%.2f", coupon_price));
            btnBuy.setText("购买");
        } else {
            btnBuy.setText("领券购买");
            ticketLayout.setVisibility(View.VISIBLE);
            coupon_price = Float.parseFloat(productBean.getInfo().getZk_final_price()) - Float.parseFloat(productBean.getInfo().getDiscounts().getCoupon_amount());

            tvZkPrice.setText("¥ " + String.format("%.2f", coupon_price));
            ticketValue.setText(String.format("%s", productBean.getInfo().getDiscounts().getCoupon_amount()));
            couponEndTime.setText("有效期截止：" + productBean.getInfo().getDiscounts().getCoupon_end_time());
        }
        // Commission is the post-coupon price times rate percent times basicPercent. For example,
        // 49.90 × 20 / 100 × 0.5 = 4.99, shown in both the brokerage text and the share button.
        commission = (coupon_price) * rate / 100 * basicPercent;
        brokerage.setText("推广赚  ¥" + String.format("%.2f", commission));
        btnShare.setText("分享赚¥" + String.format("%.2f", commission));
        // The struck-through price is the raw zk_final_price string; the span starts at index 1 so
        // the leading ¥ is not struck, e.g. "¥59.90" strikes only "59.90".
        SpannableString spannableString = new SpannableString("¥" + productBean.getInfo().getZk_final_price());
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTbPrice.setText(spannableString);
    }

    /**
     * Buy and the coupon row both open the product through pushToTb; share starts
     * ShareTicketActivity with the response's num_iid plus the extras this screen received, and
     * only once productBean is loaded.
     */
    @OnClick({R.id.buynow, R.id.share, R.id.ticket_layout})
    public void doClick(View view) {
        if (view == btnBuy) {
            pushToTb();
        }
        if (view == btnShare) {
            if (productBean == null) {
                return;
            }
            Intent intent = new Intent(this, ShareTicketActivity.class);
            intent.putExtra("productId", productBean.getInfo().getNum_iid());
            intent.putExtra("info", info);
            intent.putExtra("rate", rate);
            intent.putExtra("coupon_id", coupon_id);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (view == ticketLayout) {
            pushToTb();
        }
    }

    /**
     * Opens productBean's long url natively through AlibcTrade. It does nothing until productBean
     * is loaded. Both callbacks only log.
     */
    private void pushToTb() {
        if (productBean == null) {
            return;
        }
        // The page is built from the long URL in the product response, not from the url extra
        // passed to this screen.
        AlibcTrade.show(this,
                new AlibcPage(productBean.getLongurl()),
                new AlibcShowParams(OpenType.Native, false),
                null,
                null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        //交易成功回调
                        Logger.e(tradeResult.payResult.toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败回调
                        Logger.e(msg);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on every resume so that a login or logout made elsewhere is
        // picked up. With no user a toast asks to log in, the login screen opens and this one
        // finishes; partner "0" hides share and commission, "1" shows them, and any other value
        // leaves them as they are.
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            startActivity(new Intent(this, LoginTypeActivity.class));
            finish();
        } else if (loginUserBean.getPartner().equals("0")) {
            btnShare.setVisibility(View.GONE);
            brokerage.setVisibility(View.GONE);
        } else if (loginUserBean.getPartner().equals("1")) {
            btnShare.setVisibility(View.VISIBLE);
            brokerage.setVisibility(View.VISIBLE);
        }
    }
}
