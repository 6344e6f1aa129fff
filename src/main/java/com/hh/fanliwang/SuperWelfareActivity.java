/*
 * Runs a welfare screen with a horizontal card carousel, a paged task list, an activity grid and a
 * sign-in button. Each onResume either sends a logged-out user to LoginTypeActivity or reloads the
 * sign-in state and the first page of tasks. Pull-to-refresh resets to page one, and load-more
 * fetches the next page; setData moves PageIndex forward and decides whether more pages exist.
 * Tapping a task's free-buy button either opens an address popup or opens FreeTakeActivity.
 * Picking an address leads to a confirm dialog and then a success dialog. onDestroy dismisses any
 * popups that are still open.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.adapter.AddressAdapter;
import com.hh.fanliwang.adapter.AutoPollAdapter;
import com.hh.fanliwang.bean.TaskBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.StartSnapHelper;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.MyoptionPickerView;
import com.hh.fanliwang.view.RadialGradientView;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SuperWelfareActivity extends BaseActivity implements
        OnRefreshLoadmoreListener {

    /**
     * Built once in onCreate. Each free-buy tap creates a new address popup window from it.
     */
    private CommonPopupWindow.Builder builder;
    /**
     * The address popup currently shown, or null after it is closed by its close button or by
     * choosing an address.
     */
    private CommonPopupWindow commonPopupWindow;
    @BindView(R.id.cardviews)
    RecyclerView cardviews;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tasklist)
    RecyclerView tasks;
    @BindView(R.id.activity_list)
    RecyclerView activities;
    @BindView(R.id.signbtn)
    RadialGradientView sign;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    private TextView locationText;
    private BaseQuickAdapter taskAdapter;
    private BaseQuickAdapter activityAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Only startTimer assigns this. onDestroy shuts it down if it exists.
     */
    ScheduledExecutorService scheduledExecutorService;
    private OptionsPickerView pvOptions;//省市区试图
    private WebServer webServer;
    private BaseQuickAdapter addressAdapter;
    private CommonPopupWindow enSureDialog;
    private CommonPopupWindow successDialog;

    /**
     * The next page to request, starting at 1. It is reset to 1 on every refresh and goes up by
     * one after each page that arrives non-null.
     */
    private int PageIndex = 1;
    /**
     * The page size sent to the server. It is also the threshold that decides whether load-more
     * stays enabled.
     */
    private int PageSize = 8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the library can take part in inflating
        // this layout.
        BackgroundLibrary.inject2(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superwelfare);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more starts disabled. setData turns it on only after a full page arrives.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardviews.setLayoutManager(linearLayoutManager);
        cardviews.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));
        // The adapter is created with no data, then given three placeholder cards.
        AutoPollAdapter autoPollAdapter = new AutoPollAdapter(this, null);
        cardviews.setAdapter(autoPollAdapter);
        ArrayList<Object> cardItems = new ArrayList<>();
        cardItems.add("1");
        cardItems.add("1");
        cardItems.add("1");
        autoPollAdapter.setNewData(cardItems);
        new StartSnapHelper().attachToRecyclerView(cardviews);
        tasks.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the task list scrolls together with the enclosing
        // NestedScrollView instead of scrolling on its own.
        tasks.setNestedScrollingEnabled(false);
        tasks.addItemDecoration(new mDividerItemBottomDecoration(this, 1, 0));
        tasks.setAdapter(taskAdapter = new BaseQuickAdapter<TaskBean.InfoBean, BaseViewHolder>(R.layout.item_task) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.InfoBean item) {
                GlideImageView imageview = helper.getView(R.id.img);
                imageview.load(item.getImage(), R.mipmap.logo, 5);
                // Registering the free-buy button lets its taps reach the item-child listener set
                // below.
                helper.addOnClickListener(R.id.freeBuy);
                helper.setText(R.id.title, item.getTitle());
                // A price of 20, for example, is shown as 价值20元.
                helper.setText(R.id.price, "价值" + item.getPrice() + "元");
                helper.setText(R.id.participants, item.getProsperity() + "人已免费拿");
            }
        });
        taskAdapter.setEnableLoadMore(false);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty uid opens the address popup; any other value opens FreeTakeActivity. A
                // null uid also takes the else branch, because the literal is the receiver of
                // equals.
                if ("".equals(((TaskBean.InfoBean) adapter.getData().get(position)).getUid())) {//弹出收货地址列表
                    // Each tap creates a new window from the shared builder. Its getChildView
                    // callback then binds the close button and a fresh address list to that
                    // window.
                    commonPopupWindow = builder.setBackGroundLevel(0.5f).create();
                    commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    FreeTakeActivity.jump(SuperWelfareActivity.this);
                }
            }
        });
        // The activity grid uses three columns. Every cell shows the same banner image, whatever
        // the item is.
        activities.setLayoutManager(new GridLayoutManager(this, 3));
        activities.setAdapter(activityAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_activity) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setImageResource(R.id.banner, R.mipmap.image_movie_header_12231501221682438);
            }
        });
        activities.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));
        cardItems.add("2");
        // The copy keeps the grid's data separate from later changes to cardItems. The grid gets
        // four items.
        activityAdapter.setNewData(new ArrayList<>(cardItems));
        // The picker returns its selection as text. The text is shown only if locationText has
        // been set.
        pvOptions = new MyoptionPickerView.Builder(this)
                .addlistner(new MyoptionPickerView.callback() {
                    @Override
                    public void select(String s) {
                        if (locationText != null) {
                            locationText.setText(s);
                        }
                    }
                }).builder();
        // The address popup fills the screen width, is 330 dp tall and sits at the bottom. It
        // closes on an outside touch or on its close button.
        builder = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_address_list)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.PopupAnimation)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 330))
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // After dismissing, the field is set to null so that onDestroy and the
                        // item handler do not dismiss the same window again.
                        view.findViewById(R.id.close).setOnClickListener(v -> {
                            if (commonPopupWindow != null) {
                                commonPopupWindow.dismiss();
                                commonPopupWindow = null;
                            }
                        });
                        RecyclerView addresslist = (RecyclerView) view.findViewById(R.id.addressList);
                        addresslist.setLayoutManager(new LinearLayoutManager(SuperWelfareActivity.this));
                        addresslist.addItemDecoration(new mDividerItemBottomDecoration(SuperWelfareActivity.this, 1, Color.parseColor("#f7f7f7")));
                        addressAdapter = new AddressAdapter(R.layout.item_address);
                        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Address entries are read as strings. The placeholder list holds
                                // a single entry, "1".
                                String address = (String) adapter.getData().get(position);
                                // The list popup is closed before the confirm dialog opens, so
                                // only one popup is on screen.
                                if (commonPopupWindow != null) {
                                    commonPopupWindow.dismiss();
                                    commonPopupWindow = null;
                                }
                                createEnsureDialog(address);
                            }
                        });
                        addresslist.setAdapter(addressAdapter);
                        // The footer is inflated without a parent. Tapping it opens
                        // AddAddressActivity.
                        View footerView = LayoutInflater.from(SuperWelfareActivity.this).inflate(R.layout.item_add_address, null);
                        addressAdapter.addFooterView(footerView);
                        footerView.setOnClickListener(v -> AddAddressActivity.jump(SuperWelfareActivity.this));
                        // Seeds one placeholder address so the list has a row that can be chosen.
                        ArrayList<Object> objects = new ArrayList<>();
                        objects.add("1");
                        addressAdapter.setNewData(objects);
                    }
                });
    }

    private void createEnsureDialog(String address) {
        // The confirm dialog cannot be closed by an outside touch. Cancel only closes it; sure
        // closes it and then shows the success dialog.
        enSureDialog = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_address_ensure)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(false)
                .setViewOnclickListener((view, layoutResId) -> {
                    view.findViewById(R.id.cancel).setOnClickListener(v -> enSureDialog.dismiss());
                    view.findViewById(R.id.sure).setOnClickListener(v -> {
                        enSureDialog.dismiss();
                        showSuccessDialog();
                    });
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        enSureDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showSuccessDialog() {
        // A centered dialog with no bound actions. An outside touch closes it.
        successDialog = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_cut_price)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.PopupAnimation)
                .setOutsideTouchable(true)
                .setViewOnclickListener((view, layoutResId) -> {

                })
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        successDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void getData() {
        // Fetches sign-in state, then resets to page 1 and fetches tasks with isRefresh true. This
        // replaces the list each time the screen resumes, without a loading dialog.
        getSignDays();
        PageIndex = 1;
        getTasks(true, false);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.signbtn})
    public void doClick(View view) {
        // Only a click on the sign button starts the sign-in request.
        if (view == sign) {
            signIn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the login or address screens refreshes the
        // sign state and the task list.
        if (MyApplication.getApp().getUserBean() == null) {
            startActivity(new Intent(this, LoginTypeActivity.class));
            finish();
        } else {
            getData();
        }
    }

    /**
     * Sends uid, token, page and size to the task endpoint. isRefresh chooses between replacing
     * and appending in setData; isdialog is passed straight to the server call. A missing user
     * means no request is sent.
     */
    private void getTasks(boolean isRefresh, boolean isdialog) {
        if (MyApplication.getApp().getUserBean() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getApp().getUserBean().getId() + "");
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        map.put("page", PageIndex + "");
        map.put("size", PageSize + "");
        webServer.getTasks(isdialog, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                // Both callbacks end whichever refresh or load-more animation is running, so the
                // layout is released after a success and after an error.
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                TaskBean taskBean = new Gson().fromJson(result, TaskBean.class);
                // A non-zero code or a missing info list leaves both the list and PageIndex
                // unchanged.
                if (taskBean.getCode() == 0 && taskBean.getInfo() != null) {
                    setData(isRefresh, taskBean.getInfo());
                }
            }

            @Override
            public void onError(String error) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Advances PageIndex, then replaces the data on a refresh or appends it otherwise. A page
     * shorter than PageSize marks the end. With a size of 8, a 5-item page disables load-more,
     * while an 8-item page enables it for the next call.
     */
    private void setData(boolean isRefresh, List<TaskBean.InfoBean> tasks) {
        if (tasks == null) {
            return;
        }
        PageIndex++;
        if (isRefresh) {
            taskAdapter.setNewData(tasks);
        } else {
            taskAdapter.addData(tasks);
        }
        if (tasks.size() < PageSize) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }

    private void startTimer() {
        // After a 5 s delay, and then every 5 s, scrolls the carousel to the item just after the
        // first visible one.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                cardviews.smoothScrollToPosition(linearLayoutManager.findFirstVisibleItemPosition() + 1);
            }
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

    public void getSignDays() {//初始化签到天数
        if (MyApplication.getApp().getUserBean() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getApp().getUserBean().getId() + "");
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        // Runs without a loading dialog. When sign_in is "1", the button shows as signed with the
        // continuous-day count and SIGNED is posted on EventBus. Errors are ignored.
        webServer.getSigndays(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                String sign_in = FastJsonUtil.getNoteString(result, "sign_in");
                String continuous = FastJsonUtil.getNoteString(result, "continuous");
                if ("1".equals(sign_in)) {
                    sign.setsigned(true, continuous);
                    EventBus.getDefault().post(CodeManager.SIGNED);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the carousel timer and dismisses any popup still showing, so no window
        // outlives the activity.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        if (enSureDialog != null) {
            enSureDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    private void signIn() {
        // Without a user, a toast asks the user to log in and no request is sent.
        if (MyApplication.getApp().getUserBean() == null) {
            ToastUtil.showToast(this, "登录之后才能进行签到", 1000);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", MyApplication.getApp().getUserBean().getPhone());
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        // Sends phone and token with a loading dialog. On success it marks the button signed with
        // the returned count and posts SIGNED, the same way getSignDays does.
        webServer.sign(true, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                String continuous = FastJsonUtil.getNoteString(result, "continuous");
                sign.setsigned(true, continuous);
                EventBus.getDefault().post(CodeManager.SIGNED);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public static void jump(Context context) {
        context.startActivity(new Intent(context, SuperWelfareActivity.class));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // PageIndex is not reset, so this fetches the page after the last one loaded and appends
        // it.
        getTasks(false, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 means the result replaces the list instead of being added to it.
        PageIndex = 1;
        getTasks(true, true);
    }
}
