/*
 * Shows one order's detail, either the user's own order or a fan's order, chosen by the "type"
 * extra. onCreate shows the matching layout section. Each onResume re-reads the logged-in user and
 * finishes the screen if there is none; otherwise it calls getData, which sends phone, token, type
 * and aid to WebServer. On success the response is parsed into infoBean and loadData draws the
 * status dots, the title with a shop logo, the product image, and either the commission or the
 * fan's photo and nickname. Tapping the push row opens the item URL through AlibcTrade.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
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
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.OrderDetailBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.nohttp.tools.ResCompat;

import java.util.HashMap;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_order_layout)
    LinearLayout myOrderLayout;
    @BindView(R.id.fans_order_layout)
    LinearLayout fansOrderLayout;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.pro_img)
    GlideImageView proImg;
    @BindView(R.id.oval3)
    ImageView oval3;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.welfare)
    TextView welfare;
    @BindView(R.id.fans_photo)
    GlideImageView fansPhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.oval1)
    ImageView oval1;
    @BindView(R.id.oval2)
    ImageView oval2;
    @BindView(R.id.push_to_tb)
    LinearLayout pushtoTb;

    /**
     * Set in onResume before getData runs, so getData can read phone and token from it.
     */
    private LoginUserBean loginUserBean;
    private WebServer webServer;
    /**
     * "0" selects the own-order view; any other value selects the fan-order view. It is also sent
     * unchanged as the request's type.
     */
    private String type;
    private String aid;
    /**
     * Holds the last detail that parsed successfully; it stays null until the first success.
     */
    OrderDetailBean.InfoBean infoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        webServer = new WebServer(this);

        // Both extras come from jump. type must be non-null because equals is called on it here
        // and again in loadData.
        type = getIntent().getStringExtra("type");
        aid = getIntent().getStringExtra("aid");
        if (type.equals("0")) {
            myOrderLayout.setVisibility(View.VISIBLE);
            fansOrderLayout.setVisibility(View.GONE);
        } else {
            myOrderLayout.setVisibility(View.GONE);
            fansOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {

        //type是0、代表查询的是【我的订单】，是其他数字代表我查询的是【粉丝订单】
        //aid代表当前订单的id
        HashMap<String, Object> params = new HashMap<>();
        // Not null here: onResume returns before getData whenever no user is logged in.
        params.put("phone", loginUserBean.getPhone());
        params.put("token", loginUserBean.getToken());
        params.put("type", type);
        params.put("aid", aid);
        Logger.e("type=" + type + ", aid=" + aid);

        webServer.getOrderDetailData(false, params, new ResultCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(OrderDetailActivity.this, "获取订单详情出错", 1000);
            }

            @Override
            public void onSuccess(String message) {
                Logger.e(message);
                // Renders only after a successful parse. onError only shows a toast, so a failed
                // refresh keeps the previous infoBean on screen.
                infoBean = new Gson().fromJson(message, OrderDetailBean.class).getInfo();
                loadData();
            }
        });

    }

    /**
     * Takes three dot images, then two connector images. Every call replaces all five backgrounds.
     */
    private void setStatusLight(int ovel1, int ovel2, int ovel3, int line11, int line22) {
        oval1.setBackgroundResource(ovel1);
        oval2.setBackgroundResource(ovel2);
        oval3.setBackgroundResource(ovel3);
        line1.setBackgroundResource(line11);
        line2.setBackgroundResource(line22);
    }

    @Override
    protected void loadData() {
        // Nothing to draw until a detail has been parsed.
        if (infoBean == null) return;
        //根据订单的状态去显示上面三个点状态的颜色
        if (infoBean.getIs_settle().equals("1")) {
            //表示此订单已结算,结算中和结算完成一样的颜色
            setStatusLight(R.mipmap.oval, R.mipmap.oval, R.mipmap.oval, R.mipmap.line, R.mipmap.line);
        } else {
            // is_settle "1" outranks the status text and lights all three dots and both lines.
            // When unsettled, an invalid order turns everything gray. A status text not matched
            // below leaves the earlier images in place.
            if (infoBean.getStaticX().equals("订单失效")) {
                setStatusLight(R.mipmap.oval_gray, R.mipmap.oval_gray, R.mipmap.oval_gray, R.mipmap.line_gray, R.mipmap.line_gray);
            } else if (infoBean.getStaticX().equals("订单结算") || infoBean.getStaticX().equals("订单成功")) {
                // Settled or successful: first two dots and both lines lit, third dot gray.
                setStatusLight(R.mipmap.oval, R.mipmap.oval, R.mipmap.oval_gray, R.mipmap.line, R.mipmap.line);
            } else if (infoBean.getStaticX().equals("订单付款")) {
                // Paid only: first dot and first line lit, the rest gray.
                setStatusLight(R.mipmap.oval, R.mipmap.oval_gray, R.mipmap.oval_gray, R.mipmap.line, R.mipmap.line_gray);
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable shopLogo;
        //0是淘宝 其他是天猫
        if (infoBean.getType() == 0) {
            shopLogo = ResCompat.getDrawable(R.mipmap.tblogo);
        } else {
            shopLogo = ResCompat.getDrawable(R.mipmap.tmlogo);
        }
        // The span draws the drawable within its bounds, so these must be set or the logo takes no
        // space.
        shopLogo.setBounds(0, 0, shopLogo.getMinimumWidth(), shopLogo.getMinimumHeight());
        CenterAlignImageSpan drawableSpan = new CenterAlignImageSpan(shopLogo);
        // The "@" is only a one-character placeholder at index 0; the span below draws the logo
        // over it.
        builder.append("@");
        builder.append(infoBean.getTitle());
        // Covers just index 0 to 1, so the logo replaces the "@" and the title text follows
        // unchanged.
        builder.setSpan(drawableSpan, 0, 1, 1);
        productName.setText(builder);
        proImg.load(infoBean.getPict_url());
        // Uses the same type value as the request: own orders show the commission, fan orders the
        // fan's photo and name.
        if (type.equals("0")) {
            welfare.setText("￥" + infoBean.getBrokerage());
        } else {

            // The photo URL is WebServer.userphoto with the returned path appended, drawn as a
            // circle with a 1-wide orange border.
            fansPhoto.error(R.mipmap.default_icon).loadBorderCircle(WebServer.userphoto + infoBean.getUserphoto(), R.mipmap.logo, null, Color.parseColor("#ff6b23"), 1);
            name.setText(infoBean.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume so the screen notices a logout made elsewhere, and the detail
        // is fetched again each time the screen returns.
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
            // Returning stops getData from running with no user.
            return;
        }

        getData();
    }

    /**
     * Pass type "0" for one's own order and any other value for a fan's order; aid is the order
     * id.
     */
    public static void jump(Context context, String type, String aid) {

        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }


    @OnClick({R.id.push_to_tb})
    public void doClick(View view) {

        if (view == pushtoTb) {
            //点击后推入到淘宝
            if (infoBean == null || "".equals(infoBean.getItem_url())) return;
            pushToTb();
        }
    }

    private void pushToTb() {

        // Opens the item URL with OpenType.Native. Both callbacks only log, so the outcome never
        // changes this screen.
        AlibcTrade.show(this, new AlibcPage(infoBean.getItem_url()), new AlibcShowParams(OpenType.Native, false), null, null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Logger.e(tradeResult.payResult.toString());

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.e(msg);

                    }
                });
    }


}
