/*
 * Shows a full-screen reward dialog for a finished task. initData reads the title, task title,
 * amount and unit type from the arguments, and initView fills the texts, starts a three-second
 * countdown on the button and builds a tab bar. Either the countdown ending or a tap on the button
 * raises showGifCount and calls showGif. showGif acts only on the first of these: it hides the
 * content, plays a GIF, then shows the tip and dismisses half a second later. The static
 * FlagBean.isShowTaskDialog is true from initView until onDestroy, so other code can tell that the
 * dialog is up.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.entity.MainTabEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TaskSuccessDialog extends BaseDialogFragment {
    @BindView(R.id.iv_gif)
    GifImageView mIvGif;
    @BindView(R.id.tv_tips_tree_status)
    TextView mTvTip;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private String num;
    private String title;
    private String taskTitle;
    private int type;

    /**
     * Labels for the five tabs. Index i pairs with the same index in both icon arrays, so all
     * three arrays must keep the same length and order.
     */
    private String[] mTitles = {"淘券", "资讯", "赚钱", "发圈", "我的"};

    private int[] mIconUnSelectIds = {
            R.drawable.main_tab_coupon_nor, R.drawable.icon_news_nor,
            R.drawable.main_tab_mid_placeholder, R.drawable.main_tab_shequn_nor, R.drawable.main_tab_mine_nor};

    private int[] mIconSelectIds = {
            R.drawable.main_tab_coupon_sel, R.drawable.icon_news_sel,
            R.drawable.main_tab_mid_placeholder, R.drawable.main_tab_shequn_sel, R.drawable.main_tab_mine_sel};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Counts triggers from the countdown ending and from button taps. showGif plays only when the
     * count is exactly 1, so whichever comes first wins and later triggers do nothing.
     */
    private int showGifCount = 0;

    @Override
    public void initView(View view) {
        // Set here and cleared in onDestroy, so it stays true for as long as the dialog exists.
        FlagBean.isShowTaskDialog = true;

        mTvTaskTitle.setText(taskTitle);
        mTvGoldNum.setText(num);
        // An empty or whitespace-only title, as from the three-argument newInstance, leaves the
        // layout's default title text in place.
        if (!StringUtils.isTrimEmpty(title)) {
            mTvTitle.setText(title);
        }

        String typeStr = "金币";
        if (type == 0) {
            typeStr = "元";
        }
        mTvType.setText(typeStr);
        // Example: num "5" with type 0 gives "5元已存入钱包". showGif makes this tip visible later.
        mTvTip.setText(num + typeStr + "已存入钱包");

        setTimes();
        initTab();
    }


    /**
     * Builds one MainTabEntity per title and selects the last tab. Every later tap forces the
     * selection back to index 4, so it never moves off that tab.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new MainTabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // Back press may cancel this dialog, which also skips the GIF step.
        setCancelable(true);
        tabLayout.setCurrentTab(4);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(4);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    // 倒计时
    private void setTimes() {
        // Emits 0, 1, 2 and 3 one second apart, starting at once, so the button reads (3), (2),
        // (1), (0) and completion comes about three seconds in. The subscription ends at
        // DESTROY_VIEW, so the countdown stops with the view.
        Observable.intervalRange(0, 3 + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The field is null once the views are unbound, so the text update is
                        // skipped then.
                        if (mTvBtn != null) {
                            long time = (3 - aLong);
                            mTvBtn.setText("收入囊中(" + time + ")");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The countdown ending counts as a trigger just like a tap. If the user
                        // already tapped, the count becomes 2 and showGif does nothing.
                        showGifCount++;
                        showGif();
                    }
                });

    }

    @OnClick({R.id.tv_btn})
    public void onClick(View view) {
        // Shares the counter with the countdown. A second tap, or a tap after the countdown has
        // ended, pushes the count past 1.
        showGifCount++;
        showGif();
    }

    private void showGif() {
        try {
            // 第一次 点击
            if (showGifCount == 1) {
                mLlContent.setVisibility(View.GONE);

                mIvGif.setImageResource(R.drawable.icon_task_succes);
                // The cast relies on the resource being a GIF, so that the view holds a
                // GifDrawable.
                GifDrawable gifFromResource = (GifDrawable) mIvGif.getDrawable();
                gifFromResource.setSpeed(1);
                // Runs when an animation loop completes. The null check covers views that were
                // unbound while the GIF played.
                gifFromResource.addAnimationListener(loopNumber -> {
                    if (mIvGif != null) {
                        mIvGif.setVisibility(View.GONE);
                        mTvTip.setVisibility(View.VISIBLE);

                        // The Handler binds to the looper of the thread that runs the listener.
                        // Dismissal follows 500 ms after the tip appears.
                        new Handler().postDelayed(() -> {
                            dismiss();
                        }, 500);

                    }
                });

            }
        } catch (NullPointerException e) {
            // A null view or drawable after teardown ends up here and is only logged.
            LogUtils.e("dialog 已经销毁了，不要更新UI");
        }

    }

    @Override
    public void onDestroy() {
        FlagBean.isShowTaskDialog = false;
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Relies on arguments set by newInstance; a missing bundle throws here. The title is null
        // when the three-argument factory is used.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        taskTitle = bundle.getString("task_title");
        num = bundle.getString("num");
        type = bundle.getInt("type");


    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_success;
    }

    /**
     * num is the shown amount; type 0 means 元, any other value 金币.
     */
    public static TaskSuccessDialog newInstance(String taskTitle, String num, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("task_title", taskTitle);
        bundle.putString("num", num);
        bundle.putInt("type", type);
        TaskSuccessDialog dialog = new TaskSuccessDialog();
        dialog.setArguments(bundle);
        return dialog;

    }


    /**
     * Same as the other factory, but adds a headline title that replaces the layout's default.
     */
    public static TaskSuccessDialog newInstance(String title, String taskTitle, String num, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("task_title", taskTitle);
        bundle.putString("num", num);
        bundle.putInt("type", type);
        TaskSuccessDialog dialog = new TaskSuccessDialog();
        dialog.setArguments(bundle);
        return dialog;

    }

}
