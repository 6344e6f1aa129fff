/*
 * Supplies the shared lifecycle for the app's activities. onCreate inflates the subclass layout,
 * passes it the launching Intent, binds views, optionally registers with EventBus and then calls
 * init(); onDestroy unbinds, unregisters and clears every Rx subscription collected through
 * addDispose. Each onResume reports the page to analytics, may make a one-time HttpUtils call
 * guarded by stored flags, and checks the clipboard. New clipboard text is sent to the server, and
 * the reply decides between a plain keyword dialog and a product dialog. Fragment navigation from
 * ISupportActivity is forwarded to a Fragmentation delegate.
 */
package com.hh.fanliwang.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.search.SearchResultActivity;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.ClipboardSearchBean;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.StatusBarUtils;
import com.hh.fanliwang.utils.Utils;
import com.kongzue.dialog.v2.CustomDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity implements ISupportActivity {

    /**
     * Fragmentation delegate that receives the lifecycle, touch and back events forwarded below,
     * and that every ISupportActivity method returns or calls into.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    private Unbinder unBinder;
    /**
     * Holds the most recent HttpUtils instance obtained in onResume, so onDestroy can call
     * recycler() on it.
     */
    private HttpUtils mHttpUtils;
    /**
     * Both dialog references are kept so the click handlers and onStop can dismiss them.
     */
    private CustomDialog searchDialog;
    private CustomDialog tklDialog;

    /**
     * Created lazily by addDispose and cleared in onDestroy, so requests started here stop with
     * the activity.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * 方法执行顺序：getLayoutId ---> getIntent ---> init
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void getIntent(Intent intent);

    /**
     * Subclasses return true to be registered with EventBus in onCreate and unregistered in
     * onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Returning false skips the clipboard check in onResume for that screen.
     */
    protected boolean isNeedSearchDialog(){
        return true;
    }

    /**
     * Passed to StatusBarUtils in onCreate to choose the status bar style.
     */
    public boolean isStausDark(){
        return true;
    }

    /**
     * 客户端补发盟点上报
     * @param _md
     * @param area
     * @param point
     * @param _pos_id
     * @param stype
     */
    @Deprecated
    public void requestNewIdMd(int _md, int area, int point, String _pos_id, int stype) {
        // Converts the int area to a String and sends the report through CommonReuest; the
        // returned Disposable is tracked so it is cleared on destroy.
        addDispose(CommonReuest.getInstance().requestNewMd(_md, String.valueOf(area), point, _pos_id
                , stype));
    }

    /**
     * 客户端补发盟点上报
     * @param _md
     * @param area
     * @param point
     * @param _pos_id
     * @param stype
     */
    @Deprecated
    public void requestNewMd(int _md, int area, int point, long _pos_id, int stype) {
        // Same as above, but the long position id is also converted to a String before the
        // request.
        addDispose(CommonReuest.getInstance().requestNewMd(_md, String.valueOf(area), point, String.valueOf(_pos_id)
                , stype));
    }

    /**
     * 客户端补发盟点上报
     * @param _md
     * @param area
     * @param point
     * @param _pos_id
     * @param stype
     */
    public void requestNewPageIdMd(int _md, String area, int point, String _pos_id, int stype) {
        // Passes area and position id through unchanged; the click handlers in this class use this
        // variant.
        addDispose(CommonReuest.getInstance().requestNewMd(_md, area, point, _pos_id
                , stype));
    }

    /**
     * Starts at -1 and is replaced by the id delivered to the callback, so each later timing
     * report sends the id from the previous one.
     */
    private int mOutId = -1;

    public void requestTimeMd(int _md, int point, int stype) {
        // Passes the current mOutId. The callback stores the returned id for the next call.
        addDispose(CommonReuest.getInstance().requestTimeMd(_md, point, stype, mOutId, new CommonReuest.CallBack() {
            @Override
            public void getOutId(int outId) {
                super.getOutId(outId);
                mOutId = outId;
            }
        }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is started right after the platform onCreate, before any layout or subclass
        // code runs.
        mDelegate.onCreate(savedInstanceState);
        StatusBarUtils.getInstance().setStatus(this,isStausDark());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏
        // The layout must be set before ButterKnife binds below, because binding looks up views in
        // it.
        setContentView(getLayoutId());
        //获取上一个activity的传值。
        Intent intent = getIntent();
        if (intent != null) {
            // getIntent(Intent) runs before binding, so subclasses must only read extras here and
            // not touch bound views.
            getIntent(intent);
        }

        unBinder = ButterKnife.bind(this);

        if (useEventBus()) {
            //注册eventbus
            EventBus.getDefault().register(this);
        }
        // init() runs last, after views are bound and EventBus registration is done, so it can use
        // both.
        init();
        // Applied after init(), so the padding set here overrides any top padding init() gives the
        // title bar.
        resetTitleBarHeight();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate returns true, the event is consumed and is never dispatched to the
        // views.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 为标题栏顶部留出状态栏高度
     */
    private void resetTitleBarHeight() {
        // Only layouts with a FrameLayout of this id are adjusted; other layouts are left
        // untouched.
        FrameLayout titleBar = findViewById(R.id.title_bar_root);
        if (titleBar != null) {
            titleBar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started with request code 404 returns result code 200, init() runs a
        // second time on the already bound views.
        if (requestCode == 404) {
            if (resultCode == 200) {
                init();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the platform onDestroy; unbinding and cleanup follow
        // afterwards.
        mDelegate.onDestroy();
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }

        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
        // Clears, rather than disposes, the container, so addDispose can still accept new items
        // afterwards.
        unDispose();

        // The isRegistered check stops unregister from being called when registration never
        // happened.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            //注销eventbus
            EventBus.getDefault().unregister(this);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle starts the target with no extras; the same applies to startActivity(Class,
        // Bundle).
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class's simple name. onPause ends the page under the same name, so
        // the calls pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面，页面名称为类名
        MobclickAgent.onResume(this);          //统计时长
        // The clipboard check runs on every resume, but it only proceeds when
        // FlagBean.isBack2Before has been set.
        initSearchView();
        reportTuiaRegistAction();
    }

    private void reportTuiaRegistAction() {
        try {
            // The call proceeds only when a stored "a_oId" is non-empty, the user is logged in,
            // and the "is_first_tuia_register" flag is still true.
            String oId = SPUtils.getInstance().getString("a_oId");
            if (StringUtils.isEmpty(oId)) {
                return;
            }
            boolean isLogin = UserSession.isLogin();
            if (!isLogin) {
                return;
            }
            //默认可以上报是true
            boolean isFirstRegist=SPUtils.getInstance().getBoolean("is_first_tuia_register",true);
            if(!isFirstRegist){
                return;
            }
            mHttpUtils = HttpUtils.getInstance(this);
            mHttpUtils.getIp(3);
            //第一次上报就不再进行上报
            SPUtils.getInstance().put("is_first_tuia_register",false);
        } catch (Exception e) {}
    }

    private void initSearchView() {
        LogUtils.d("initSearchView---"+isNeedSearchDialog()+"---"+ FlagBean.isBack2Before);
        if (!isNeedSearchDialog() || !FlagBean.isBack2Before) {
            return;
        }
        LogUtils.d("baseinitSearchView");
        // The flag is reset at once, so the check runs once per time it is set elsewhere.
        FlagBean.isBack2Before = false;
        String pastText = ClipboardUtil.getInstance().getClipText();
        String mainPastText = SPUtils.getInstance().getString("main_past_text");
        if (StringUtils.isEmpty(pastText)) {
            pastText = "";
        }
        Gson gson = new Gson();
        // Nothing happens for blank clipboard text or for text equal to the stored
        // "main_past_text"; copying the same text again does not reopen the dialog.
        if (StringUtils.isTrimEmpty(pastText) || (!StringUtils.isTrimEmpty(mainPastText) && pastText.equals(mainPastText))) {
            return;
        }
        // The text is stored before the server call, so it is not looked up again even if the
        // request fails.
        SPUtils.getInstance().put("main_past_text", pastText);
        String searchStr = SPUtils.getInstance().getString("search_keyword");
        // Search history is stored as a JSON array of strings; a missing value starts an empty
        // list.
        List<String> keywordList = TextUtils.isEmpty(searchStr) ? new ArrayList<>() : gson.fromJson(searchStr, new TypeToken<ArrayList<String>>() {}.getType());
        // pastText is reassigned above, so it cannot be captured by the lambdas below; this copy
        // is used instead.
        String clipText = pastText;
        mHttpUtils = HttpUtils.getInstance(this);
        mHttpUtils.getClipboardSearchData(pastText, new BaseObserverNoView<ClipboardSearchBean>() {
            @Override
            public void onSuccess(ClipboardSearchBean data) {
                // The server decides whether to prompt at all; with paste false no dialog is
                // shown.
                if (!data.paste) {
                    return;
                }

                int layoutId;
                // A reply without goods shows the plain keyword dialog. A reply with goods shows
                // the product dialog built by initPreciseSearchView.
                if (data.goods == null) {
                    layoutId = R.layout.dialog_search_clipboard;
                } else {
                    layoutId = R.layout.dialog_search_clipboard_precise;
                }
                searchDialog = CustomDialog.show(BaseActivity.this, layoutId, v -> {
                    if (data.goods == null) {
                        initNormalSearchView(clipText, keywordList, gson, v);
                    } else {
                        initPreciseSearchView(clipText, data.goods, keywordList, gson, v);
                    }
                });
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {

            }
        });
    }

    /**
     * Does the same layout choice and dialog setup as the success handler in initSearchView, for
     * text and a reply the caller already has.
     */
    private void showSearchDialog(String pastText, ClipboardSearchBean data, List<String> keywordList, Gson gson) {
        if (!data.paste) {
            return;
        }

        int layoutId;
        if (data.goods == null) {
            layoutId = R.layout.dialog_search_clipboard;
        } else {
            layoutId = R.layout.dialog_search_clipboard_precise;
        }
        searchDialog = CustomDialog.show(this, layoutId, v -> {
            if (data.goods == null) {
                initNormalSearchView(pastText, keywordList, gson, v);
            } else {
                initPreciseSearchView(pastText, data.goods, keywordList, gson, v);
            }
        });
    }

    private void initNormalSearchView(String pastText, List<String> keywordList, Gson gson, View v) {
        TextView tvWord = v.findViewById(R.id.tv_content);
        tvWord.setText(pastText);
        //点搜索
        v.findViewById(R.id.button).setOnClickListener(v1 -> {
            requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_COPY_SEARCH_BOX, "0", FlagBean.MD_TYPE_2);
            /*确保相同搜索只有一条，并将搜索内容放入集合的最前面*/
            if (!isExist(keywordList, pastText)) {
                // History is capped at six: with a, b, c, d, e, f stored, searching g drops f and
                // gives g, a, b, c, d, e.
                if (keywordList.size() == 6) {
                    keywordList.remove(keywordList.size() - 1);
                }
                keywordList.add(0, pastText);
                SPUtils.getInstance().put("search_keyword", gson.toJson(keywordList));
            }
            // The event is posted even when the keyword was already in history and the list was
            // not rewritten.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.SEARCH_KEYWORD));
            Bundle bundle = new Bundle();
            bundle.putString("keyword", pastText);
            startActivity(SearchResultActivity.class, bundle);
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });
        //点不要
        v.findViewById(R.id.iv_dismiss).setOnClickListener(v1 -> {
            // Declining clears the clipboard, so the same text will not be offered again.
            ClipboardUtil.getInstance().clearClip();
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });
    }

    private void initPreciseSearchView(String pastText, CommodityListBean goods, List<String> keywordList, Gson gson, View v) {
        ImageView iv_img = v.findViewById(R.id.iv_img);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        LinearLayout llayout_ticket = v.findViewById(R.id.llayout_ticket);
        LinearLayout llayout_profit = v.findViewById(R.id.llayout_profit);
        TextView tvProfit = v.findViewById(R.id.tv_profit);
        LinearLayout ticket = v.findViewById(R.id.ticket);
        TextView tvTicket = v.findViewById(R.id.tv_ticket);
        TextView tvIsTicket = v.findViewById(R.id.tv_is_ticket);
        TextView tvPrice = v.findViewById(R.id.tv_price);
        TextView tvOriginalPrice = v.findViewById(R.id.tv_original_price);//原价
        ImageView ivSource = v.findViewById(R.id.iv_source);
        TextView tvShop = v.findViewById(R.id.tv_shop);
        TextView tvOrders = v.findViewById(R.id.tv_orders);
        GlideUtils.loadRoundImage2(this, iv_img, goods.getImg(), 6);
        tvTitle.setText(goods.getTitle());
        // The ticket block shows the profitable amount and is hidden when it is empty. The
        // llayout_profit block likewise depends on the coupon price.
        if(StringUtils.isEmpty(goods.getProfitable())){
            ticket.setVisibility(View.GONE);
        }else{
            ticket.setVisibility(View.VISIBLE);
            tvTicket.setText(String.format("下单返¥%s", goods.getProfitable()));
        }
        if(StringUtils.isEmpty(goods.getCouponPrice())){
            llayout_profit.setVisibility(View.GONE);
        }else{
            llayout_profit.setVisibility(View.VISIBLE);
            tvProfit.setText("¥" + goods.getCouponPrice());
        }
        tvIsTicket.setVisibility(StringUtils.isEmpty(goods.getDiscountPrice()) ? View.GONE : View.VISIBLE);
        // With a discount price of 19.9 and price 29.9, the label shows 19.9 and the
        // struck-through original shows 29.9. Without a discount price it shows 29.9 and
        // tvIsTicket is hidden.
        tvPrice.setText(StringUtils.isEmpty(goods.getDiscountPrice()) ? goods.getPrice() : goods.getDiscountPrice());
        tvOriginalPrice.setText(String.format(" ¥ %s", goods.getPrice()));
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A user type of "0" selects icon_taobao1; any other value, including null, selects
        // icon_tianmao1.
        GlideUtils.loadImage(this, ivSource, "0".equals(goods.getUserType()) ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1);
        tvShop.setText(goods.getShopTitle());
        tvOrders.setText(String.format("月销%s件", goods.getVolume()));

        //点通用搜索
        v.findViewById(R.id.btn_left).setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", goods.getTitle());
            startActivity(SearchResultActivity.class, bundle);
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });
        //点去购买
        v.findViewById(R.id.btn_right).setOnClickListener(v1 -> {
            // The detail page opens only when searchDialog is set, which holds once
            // CustomDialog.show has returned.
            if (searchDialog != null) {
                Skip.skipCommodityDetail(this, goods, 2);
                searchDialog.doDismiss();
            }
        });
        //点不要
        v.findViewById(R.id.iv_dismiss).setOnClickListener(v1 -> {
            ClipboardUtil.getInstance().clearClip();
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });
    }


    /**
     * 获取淘口令
     */
    public String getSearchTkl(String pastText) {
        // The whole text must contain a run of one or more ￥ signs, then letters or digits, then
        // ￥. The first such run is returned with its signs; for "ab￥K9x2￥cd" the result is
        // "￥K9x2￥".
        String regex = ".*￥+[0-9a-zA-Z]+￥.*";//判断是否包含淘口令
        StringBuilder tklStr = new StringBuilder();
        if (Pattern.matches(regex, pastText)) {
            Pattern pattern = Pattern.compile("￥+[0-9a-zA-Z]+￥");
            Matcher matcher = pattern.matcher(pastText);
            if (matcher.find()) {
                tklStr.append(matcher.group());
            }
        } else if (pastText.contains("这段描述") && pastText.contains("后到")) {
            // Otherwise, the text between the first occurrences of the two marker phrases is
            // taken. In "复制这段描述XYZ后到", desIndex is 2, and the substring runs from 2 + 4 = 6 up to
            // daoIndex 9, giving "XYZ".
            int desIndex = pastText.indexOf("这段描述");
            int daoIndex = pastText.indexOf("后到");
            // When the end marker comes first, nothing is appended. With no match at all, the
            // result is an empty string.
            if (daoIndex > desIndex && desIndex + 4 < pastText.length()) {
                tklStr.append(pastText.substring(desIndex + 4, daoIndex));
            }
        }
        return tklStr.toString();
    }

    /**
     * 请求淘口令弹窗
     */
    @SuppressLint("CheckResult")
    private void showTklDialog(String tkl) {
        // The lookup runs on the IO scheduler and its result is handled on the main thread, as the
        // dialog needs. The subscription is tracked for clearing on destroy.
        addDispose(RetrofitUtils.getHttpService()
                .getTklData(tkl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getData() != null) {
                        TklDataBean item = bean.getData();
                        // Only an error value of "-1" leads to the dialog; any other value clears
                        // the clipboard and logs the message.
                        if (item.error.equals("-1")) {
                            tklDialog = CustomDialog.show(BaseActivity.this, R.layout.dialog_tkl_clipboard, tklV -> {
                                TextView tklTvTitle = tklV.findViewById(R.id.tv_content);
                                RelativeLayout tklCancelRlayout = tklV.findViewById(R.id.rl_first_layout);
                                RelativeLayout tklSureRlayout = tklV.findViewById(R.id.rl_second_layout);
                                ImageView tklIvImg = tklV.findViewById(R.id.img);
                                tklTvTitle.setText(item.title);
                                GlideUtils.loadRoundImage(this, tklIvImg, item.pict_url);

                                //点击不要
                                tklCancelRlayout.setOnClickListener(rv -> {
                                    ClipboardUtil.getInstance().clearClip();
                                    tklDialog.doDismiss();
                                });
                                //点击立即购买
                                tklSureRlayout.setOnClickListener(rv -> {
                                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_COPY_SEARCH_BOX, "0",
                                            FlagBean.MD_TYPE_2);
                                    ClipboardUtil.getInstance().clearClip();
                                    tklDialog.doDismiss();
                                    // The detail page gets a bean with only the item id and title
                                    // filled in from the reply.
                                    CommodityListBean commodity = new CommodityListBean();
                                    commodity.setNumIid(item.num_iid);
                                    commodity.setTitle(item.title);
                                    Skip.skipCommodityDetail(this, commodity, 2);
                                });
                            });
                        } else {
                            ClipboardUtil.getInstance().clearClip();
                            LogUtils.d(item.msg);
                        }
                    }
                }, t -> {

                }));
    }

    /**
     * 判断是否有重复搜索记录
     */
    private boolean isExist(List<String> keywordList, String pastText) {
        // Compares with exact, case-sensitive equals, so "Shoe" and "shoe" count as different
        // entries.
        for (String str : keywordList) {
            if (str.equals(pastText)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Open dialogs are dismissed whenever the activity stops, so none is still showing when
        // the user returns.
        if (searchDialog != null) {
            searchDialog.doDismiss();
        }
        if (tklDialog != null) {
            tklDialog.doDismiss();
        }
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     * 一系列额外的事务：如入栈动画,共享元素动画 等
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    @Override
    public final void onBackPressed() {
        // Final, so back presses always go through the Fragmentation delegate. Subclasses
        // customise back handling by overriding onBackPressedSupport instead.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    public void addDispose(Disposable disposable) {
        // Null is ignored; the container is created on the first non-null add.
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the level and the class name; no memory is released here.
        LogUtils.d("onTrimMemory---"+getClass().getSimpleName()+"---"+level);
    }
}
