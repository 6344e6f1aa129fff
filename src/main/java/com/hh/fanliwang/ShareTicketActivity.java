/*
 * Shows a product's share page. On creation it reads the product id, info, coupon id, url and
 * commission rate from the launching Intent and requests the product detail through WebServer.
 * When the JSON arrives it is parsed into productBean, and the page fills in the commission
 * estimate, an image picker list, the large banner and an editable share text. productBean,
 * finalPrice and the popup builder are written by loadData and read later by the click handlers,
 * so the copy and share actions only have product content after the request succeeds. The copy
 * button opens a text popup that can launch an external app. The share button, for logged-in
 * users, opens a platform chooser whose click(id) draws an off-screen poster view to a bitmap and
 * sends it through the UMeng share SDK.
 */
package com.hh.fanliwang;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.PhotoBean;
import com.hh.fanliwang.bean.ProductBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.callback.UMShareListner;
import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.JsonFormat;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.MyPopupWindow;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.tools.ResCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the chooser's click interface so that MyPopupWindow can call click(id) back on this
 * activity.
 */
public class ShareTicketActivity extends BaseActivity implements MyPopupWindow.Builder.onClickListner{
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.copy)
    TextView tvCopy;
    @BindView(R.id.banner)
    GlideImageView banner;
    @BindView(R.id.photo_list)
    RecyclerView photoList;
    @BindView(R.id.share_picture)
    TextView share;
    @BindView(R.id.copy_share_text)
    TextView copy;
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvwelfare)
    TextView welfare;
    private String[] urls = {"https://img.alicdn.com/imgextra/i1/3211040595/TB19dx5o3fH8KJjy1zcXXcTzpXa_!!0-item_pic.jpg_430x430q90.jpg",
            "https://img.alicdn.com/imgextra/i3/3405808014/TB1igxtjkKWBuNjy1zjXXcOypXa_!!0-item_pic.jpg_310x310.jpg",
            "https://img.alicdn.com/imgextra/i2/1847724107/TB2LmWraMMPMeJjy1XcXXXpppXa_!!1847724107.jpg_310x310.jpg",
            "https://img.alicdn.com/imgextra/i1/757394515/TB2mWCVX3IlyKJjSZFqXXX9xpXa_!!757394515.jpg_310x310.jpg"};
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    private String proId;
    private String info;
    /**
     * Commission rate as a percentage from the Intent extra, or 0 when the extra is absent.
     * loadData divides it by 100.
     */
    private float rate;
    /**
     * MyApplication.basic scaled to a fraction, e.g. 50 becomes 0.5, and multiplied into the
     * commission estimate.
     */
    float basicPercent;
    /**
     * Null until the detail request succeeds. createBitmap returns early while it is still null.
     */
    private ProductBean productBean;

    /**
     * Configured once in onCreate and given its child-view callback in loadData. The copy button
     * asks it for a fresh window on each click.
     */
    private CommonPopupWindow.Builder builder;
    /**
     * The most recently created text popup. Its own close and share buttons dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;
    private MyPopupWindow shareWindow;
    /**
     * Price after the coupon, computed in loadData and reused for the share text and the
     * commission figure.
     */
    private float finalPrice;
    private String coupon_id="";
    private String url="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding has to happen before any of the bound views below are used.
        ButterKnife.bind(this);
        webServer=new WebServer(this);
        basicPercent=MyApplication.basic/100f;
        info=getIntent().getStringExtra("info");
        rate=getIntent().getFloatExtra("rate",0);
        proId=getIntent().getStringExtra("productId");
        coupon_id=getIntent().getStringExtra("coupon_id");
        url=getIntent().getStringExtra("url");
        // The text popup's look and behaviour are set here. Its content is attached later, once
        // data exists.
        builder = new CommonPopupWindow.Builder(this);
        builder.setAnimationStyle(R.style.PopupAnimation);
        builder.setView(R.layout.layout_share_text);
        builder.setOutsideTouchable(true);
        builder.setBackGroundLevel(0.5f);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // This placeholder stays on screen if the request fails, because onError only logs.
        welfare.setText("正在计算佣金....");
        // initView runs before getData so the adapter already exists when the asynchronous
        // callback calls setNewData.
        initView();
        getData();
    }

    private void initView() {
        photoList.setLayoutManager(new LinearLayoutManager(this));
        // Each row loads one PhotoBean image fit-center and picks the indicator background from
        // its select flag.
        baseQuickAdapter=new BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_pic_selectable) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoBean item) {
                GlideImageView imageView = helper.getView(R.id.image);
                WeakReference<GlideImageView> weakImage=new WeakReference<GlideImageView>(imageView);
                GlideImageView glideImageView = weakImage.get();
                glideImageView.fitCenter().load(item.getUrl());
                if (!item.isSelect()) {
                    helper.setBackgroundRes(R.id.ivselect, R.mipmap.choose);
                }else{
                    helper.setBackgroundRes(R.id.ivselect,R.mipmap.choosed);
                }
            }
        };
        photoList.setAdapter(baseQuickAdapter);
        // Single selection: the clicked position is marked selected and every other item is
        // cleared. The whole list is then redrawn and the banner shows the clicked image with a
        // placeholder drawable.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PhotoBean> datas = adapter.getData();
                for (int i=0;i<datas.size();i++){
                    PhotoBean photoBean = datas.get(i);
                    if (i==position){
                        photoBean.setSelect(true);
                    }else{
                        photoBean.setSelect(false);
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
                banner.fitCenter().load(datas.get(position).getUrl(),R.drawable.placeholder,0);
            }
        });
    }
    @Override
    protected void getData() {
        HashMap<String,String> params=new HashMap<>();
        params.put("num_iid",proId);
        params.put("info",info);
        params.put("coupon_id",coupon_id);
        params.put("url",url);
        // loadData is called only from onSuccess, after Gson has parsed the response. An error
        // leaves productBean null.
        webServer.getProDetail(true,params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String msg) {
                Logger.e(JsonFormat.format(msg));
                productBean = new Gson().fromJson(msg, ProductBean.class);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        float rateFraction = rate/100f;
        // Without a discounts object the final price is zk_final_price as is; otherwise
        // coupon_amount is subtracted, e.g. 59.90 - 10 = 49.90.
        if (productBean.getInfo().getDiscounts()==null){
            finalPrice = Float.parseFloat(productBean.getInfo().getZk_final_price());
        }else{
            finalPrice=Float.parseFloat(productBean.getInfo().getZk_final_price())
                    -Float.parseFloat(productBean.getInfo().getDiscounts().getCoupon_amount());
        }

        // Estimate = finalPrice × rate/100 × basicPercent, e.g. 49.90 × 0.20 × 0.5 = 4.99, printed
        // with two decimals.
        welfare.setText("您的佣金预计为"+rate+"%(预计¥"+String.format("%.2f",(finalPrice*rateFraction*basicPercent))+")");

        List<PhotoBean> photoBeans = new ArrayList<>();
        // The cover picture comes first, then each element of the small_images array, appended as
        // a string.
        List<String> urls = new ArrayList<>();
        urls.add(productBean.getInfo().getPict_url());
        String small_images = productBean.getInfo().getSmall_images();
        // small_images goes through FastJsonUtil.getNoteString with the key "string", and the
        // result is parsed as a JSON array.
        String noteString = FastJsonUtil.getNoteString(small_images, "string");
        JSONArray jsonArray = JSONArray.parseArray(noteString);
        for (int i=0;i<jsonArray.size();i++){
            urls.add(jsonArray.get(i) + "");
        }
        for (int i = 0; i < urls.size(); i++) {
            PhotoBean photoBean = new PhotoBean();
            // Index 0 is selected so the list agrees with the banner loaded below.
            if (i == 0) {
                photoBean.setSelect(true);
                photoBean.setUrl(productBean.getInfo().getPict_url());
            } else {
                photoBean.setSelect(false);
                photoBean.setUrl(urls.get(i));
            }
            photoBeans.add(photoBean);
        }
        baseQuickAdapter.setNewData(photoBeans);
        // photoBeans always holds at least the cover entry, so index 0 exists.
        banner.fitCenter().load(photoBeans.get(0).getUrl(),R.drawable.placeholder,0);
        String title = productBean.getInfo().getTitle();
        String tip1 = "【在售价】" + productBean.getInfo().getZk_final_price() + "元";
        String tip2 = "【券后价】" + String.format("%.2f",finalPrice) + "元";
        String tip3 = "【下单链接】{分享渠道后自动生成链接与口令}";
        // A template whose tip3 braces are replaced with the item link when the popup is built.
        final String finalStr = title + "\n" + tip1 + "\n" + tip2 + "\n" + tip3;
        editText.setText(finalStr+"\n ------------\n  复制这段描述,{￥选择这条渠道后自动生成淘口令￥},\n  打开【手机淘宝】即可查看");
        // The builder invokes this when it inflates the popup view. Because it is attached here,
        // the popup content depends on the loaded product.
        builder.setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {
                ImageView close = (ImageView) view.findViewById(R.id.close);
                EditText texView = (EditText) view.findViewById(R.id.share_text);
                // start is the last "{" and end is the first "}", so substring(start, end+1) spans
                // tip3's "{...}" placeholder. That span is replaced with getItem_url(), and the
                // footer uses getWord().
                int start = finalStr.lastIndexOf("{");
                int end =  finalStr.indexOf("}");
                texView.setText( finalStr.replace(finalStr.substring(start,end+1),productBean.getInfo().getItem_url())+"\n------------\n复制这段描述,\n"+productBean.getWord()+"打开【手机淘宝】即可查看");
                // The finished text goes to the clipboard as soon as the popup is built, before
                // any button is pressed.
                Utils.copy(texView.getText().toString(),ShareTicketActivity.this);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonPopupWindow!=null){
                            commonPopupWindow.dismiss();
                        }
                    }
                });
                LinearLayout shareQQ= (LinearLayout) view.findViewById(R.id.share_qq);
                LinearLayout shareWx= (LinearLayout) view.findViewById(R.id.share_wechat);
                LinearLayout shareSina= (LinearLayout) view.findViewById(R.id.share_sina);
                // One listener serves all three buttons. It launches the matching app by view id
                // and then dismisses the popup whichever was pressed.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.share_qq:
                                pushQQ();
                                break;
                            case R.id.share_wechat:
                                pushWechat();
                                break;
                            case R.id.share_sina:
                                pushSina();
                                break;
                        }
                        commonPopupWindow.dismiss();
                    }
                };
                shareQQ.setOnClickListener(onClickListener);
                shareWx.setOnClickListener(onClickListener);
                shareSina.setOnClickListener(onClickListener);
            }
        });
    }

    @OnClick({R.id.share_picture, R.id.copy_share_text})
    public void doClick(View view) {
        if (view == copy) {
            // A new window is created from the builder on each click and centred over the root
            // layout.
            commonPopupWindow = builder.create();
            commonPopupWindow.showAtLocation(window, Gravity.CENTER, 0, 0);
        } else if (view == share) {
            // Sharing a picture requires a logged-in user bean; otherwise a toast is shown and
            // nothing opens.
            if (MyApplication.getApp().getUserBean() == null) {
                ToastUtil.showToast(this, "请先登录", 1000);
                return;
            }
            // setListner(this) routes the chooser's clicks to click(id).
            shareWindow = new MyPopupWindow.Builder(this)
                    .setCancelOutSideClick(true).setListner(this).setType(0).create();
            shareWindow.showAtLocation(window, Gravity.BOTTOM, 0, 8);
        }
    }

    /**
     * Sends a web link with empty text; UMShareListner receives the result.
     */
    private void share(SHARE_MEDIA platform,UMWeb umWeb){
        new ShareAction(this).setPlatform(platform)
                .withText("")
                .withMedia(umWeb)
                .setCallback(new UMShareListner()).share();
    }

    @Override
    public void click(int id) {
        // Maps each chooser id to a SHARE_MEDIA target. cancel and any other id do nothing.
        switch (id) {
            case R.id.cancel:
                break;
            case R.id.share_circle:
                createBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_wechat:
                createBitmap(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq:
                createBitmap(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                createBitmap(SHARE_MEDIA.SINA);
                break;
            case R.id.share_qzone:
                createBitmap(SHARE_MEDIA.QZONE);
                break;
        }
    }
    private void createBitmap(SHARE_MEDIA shareMedia){
        // Nothing can be drawn until the product details have loaded.
        if (productBean == null) {
            return;
        }
        // The SDK checks whether the target app is installed; if not, its name is shown with a
        // message and sharing stops.
        if(!UMShareAPI.get(this).isInstall(this,shareMedia)){
            ToastUtil.showToast(this,shareMedia.getName()+"未安装",1000);
            return;
        }
        // Inflated with no parent and never attached, so it has to be measured and laid out by
        // hand below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_pic, null);

        TextView title= (TextView) contentView.findViewById(R.id.title);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        Drawable drawable = ResCompat.getDrawable(R.mipmap.tmlogo);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // "@" is a one-character placeholder. The span over 0..1 draws the logo, centred, in its
        // place.
        ss.append("@");
        ss.append(productBean.getInfo().getTitle());
        ss.setSpan(span,0,1, 1);
        title.setText(ss);
        final TextView price= (TextView) contentView.findViewById(R.id.price);
        // This uses the float field finalPrice.
        price.setText(""+String.format("%.2f",finalPrice));
        GlideImageView bannerPic= (GlideImageView) contentView.findViewById(R.id.banner_pic);
        final TextView ticket= (TextView) contentView.findViewById(R.id.ticketvalue);
        final TextView finalPriceText= (TextView) contentView.findViewById(R.id.final_price);

        // The poster is filled and captured inside this Runnable. A Handler built with no
        // arguments uses the calling thread's Looper (the main thread here), so run executes in a
        // later message on that thread.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                SpannableString spannableString = new SpannableString("¥"+productBean.getInfo().getZk_final_price());
                // The strike starts at index 1 so the "¥" stays uncrossed. This replaces the
                // finalPrice text set just above.
                spannableString.setSpan(new StrikethroughSpan(),1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(spannableString);
                // couponAmount stays "0" without discounts, so the final price equals the list
                // price, e.g. "¥59.90"; with coupon "10" it shows "¥49.90".
                String couponAmount="0";
                if (productBean.getInfo().getDiscounts()!=null){
                    ticket.setVisibility(View.VISIBLE);
                    couponAmount=productBean.getInfo().getDiscounts().getCoupon_amount();
                    ticket.setText("¥"+couponAmount);
                }else{
                    ticket.setVisibility(View.GONE);
                }
                finalPriceText.setText("¥"+String.format("%.2f",Float.parseFloat(productBean.getInfo().getZk_final_price())-Float.parseFloat(couponAmount)));
                // Reuses the bitmap currently shown in the page banner. If that drawable is not a
                // BitmapDrawable, the cast exception is caught and bannerPic stays empty.
                try {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ShareTicketActivity.this.banner.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        bannerPic.setImageBitmap(bitmap);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                GlideImageView glideImageView= (GlideImageView) contentView.findViewById(R.id.qrcode);
                // The QR code encodes productBean.getUrl() as a 75dp square.
                int qrSize = DisplayUtil.dip2px(ShareTicketActivity.this, 75);
                glideImageView.setImageBitmap(QRCodeUtil.createQRCodeBitmap(productBean.getUrl(),qrSize,qrSize,null));
                // UNSPECIFIED lets the detached view take its content size in both directions.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
                // The bitmap is made from the cache before caching is switched off again, because
                // switching it off discards the cache.
                contentView.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(contentView.getDrawingCache());
                contentView.setDrawingCacheEnabled(false);
                // The poster bitmap is wrapped for the SDK and shared with empty text.
                UMImage image = new UMImage(ShareTicketActivity.this, b);
                new ShareAction(ShareTicketActivity.this).setPlatform(shareMedia)
                        .withText("")
                        .withMedia(image)
                        .setCallback(new UMShareListner()).share();

            }
        };
        Handler handler = new Handler();
        handler.post(run);
    }
    //微信
    public void pushWechat() {
        // Starts the launcher activity of the package named in cmp in a new task.
        // ActivityNotFoundException, raised when it is not installed, becomes a long toast.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }
    //打开QQ
    public void pushQQ(){
        // Same explicit launch pattern as pushWechat, with a different component and message.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this,"检查到您手机没有安装QQ，请安装后使用该功能",Toast.LENGTH_LONG).show();
        }
    }
    //新浪
    public void pushSina(){
        // Same explicit launch pattern as pushWechat, with a different component and message.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this,"检查到您手机没有安装新浪微博，请安装后使用该功能",Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its callbacks complete after the external app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
