/*
 * Shows a list of mini-program tasks from the ad SDK's AdManager, but only after a runtime
 * permission check, and reports each finished task back to the server. init calls
 * requestPermission. Once access is granted, requestAdData initializes the SDK and requestNormal
 * fills MdAdAdapter. Tapping a row stores mCurrentAdData and goDoTask opens the mini program,
 * setting isShowTaskDialog. When the user comes back, onResume runs taskSuccessCallback, which
 * asks the SDK whether the task is done. On success it reloads the list and calls the presenter,
 * whose reply reaches goWhereLent and shows the reward dialog; on failure it shows a retry dialog
 * instead.
 */
package com.hh.fanliwang.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.MdAdAdapter;
import com.hh.fanliwang.module.mine.contract.MdAdActivityContract;
import com.hh.fanliwang.module.mine.presenter.MdAdActivityPresenter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.CustomDialog;
import com.drabevia.sdk.mdsdk.AdManager;
import com.drabevia.sdk.mdsdk.CommonCallBack;
import com.drabevia.sdk.mdsdk.GetAdListListener;
import com.drabevia.sdk.mdsdk.common.AdData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des: 任务墙广告列表
 **/

public class MdAdActivity extends BaseMvpActivity<MdAdActivityPresenter> implements MdAdActivityContract.View,
        OnRefreshListener {

    /**
     * Views injected by MdAdActivity_ViewBinding; mFrameLayout also hosts the empty and
     * no-permission placeholders added at runtime.
     */
    @BindView(R.id.ll_content)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    /**
     * Subscription for the runtime permission request, disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Set when the user is sent to the system settings screen, so that onResume checks permissions
     * again on return.
     */
    private boolean isShowPermission;
    private MdAdAdapter mAdapter;
    /**
     * The task the user tapped most recently, read by goDoTask and taskSuccessCallback. It is
     * cleared after a confirmed success, after the no-argument onFailure, or when the failure
     * dialog is dismissed.
     */
    private AdData mCurrentAdData;
    /**
     * Shared by the failure and result dialogs; while it is non-null, showTaskFailureDialog
     * returns without opening a second dialog.
     */
    private CustomDialog wechatTaskDialog;
    /**
     * Set by goDoTask and cleared at the start of taskSuccessCallback, so the completion check
     * runs once per return from a task.
     */
    private boolean isShowTaskDialog;

    /**
     * The fast path tests only READ_PHONE_STATE; if that is missing, all three permissions are
     * requested together.
     */
    private void requestPermission() {
        // Cleared so that onResume does not repeat the check unless the settings button sets the
        // flag again.
        isShowPermission = false;
        boolean phoneState = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
        //是否已有权限
        if (phoneState) {
            LogUtils.dTag("权限", "已授权");
            requestAdData();
        } else {
            LogUtils.dTag("权限", "有未授权的权限");
            // requestEachCombined emits one merged result: granted only if all three permissions
            // are granted, and shouldShowRequestPermissionRationale if any denied permission can
            // still be asked for.
            mDisposable = new RxPermissions(this)
                    .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            LogUtils.dTag("权限", "同意该权限");
                            requestAdData();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            LogUtils.dTag("权限", "拒绝了权限");
                            notOpenPermissionsView();
                        } else {
                            LogUtils.dTag("权限", "拒绝了权限,不再询问");
                            notOpenPermissionsView();
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_md_ad;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from settings, a grant goes through requestAdData, which removes the
        // placeholder.
        if (isShowPermission) {
            requestPermission();
        }
        // Returning from a mini-program task that goDoTask opened.
        if (isShowTaskDialog) {
            taskSuccessCallback();
        }
    }

    /**
     * 任务完成回调
     */
    private void taskSuccessCallback() {
        // Reset before the SDK call so that later resumes do not query the same task again.
        isShowTaskDialog = false;
        if (mCurrentAdData != null) {
            String mycode = mCurrentAdData.getMycode();
            // The numeric status is turned into a string by concatenation, because getTaskIsDone
            // takes strings.
            String status = mCurrentAdData.getStatus() + "";
            AdManager.getInstance(this).getTaskIsDone(mycode, status, this, new CommonCallBack() {
                @Override
                public void onSuccess(String json) {
                    // The list is reloaded so the finished task shows its new state. The id must
                    // be read here, before the next line clears mCurrentAdData; the presenter's
                    // answer arrives in goWhereLent.
                    requestNormal();
                    mPresenter.goWhereLent(mCurrentAdData.getId(), MdAdActivity.this);
                    mCurrentAdData = null;

                }

                @Override
                public void onFailure(String message) {
                    // mCurrentAdData is kept here so the dialog's retry button can reopen the same
                    // task.
                    showTaskFailureDialog();
                    LogUtils.d("任务失败了---" + message);
                }

                @Override
                public void onFailure() {
                    // With the task cleared, later resumes skip the check until another task is
                    // tapped.
                    mCurrentAdData = null;
                }
            });
        }
    }

    /**
     * 任务失败dialog
     */
    public void showTaskFailureDialog() {
        // Dialog work is posted to the UI thread. The null check inside the posted block keeps a
        // second dialog from stacking on one already shown.
        runOnUiThread(() -> {
            if (wechatTaskDialog != null) {
                return;
            }
            wechatTaskDialog = CustomDialog.show(MdAdActivity.this, R.layout.dialog_wechat_task_failed, new CustomDialog.BindView() {
                @Override
                public void onBind(View view) {
                    // Closing the dialog drops the current task, so no further completion check
                    // happens.
                    view.findViewById(R.id.iv_dismiss).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (wechatTaskDialog != null) {
                                wechatTaskDialog.doDismiss();
                                mCurrentAdData = null;
                                wechatTaskDialog = null;
                            }
                        }
                    });
                    // Retry keeps mCurrentAdData; goDoTask sets isShowTaskDialog again, so the
                    // check repeats on the next resume.
                    view.findViewById(R.id.go_money).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            goDoTask();  //继续做任务
                            if (wechatTaskDialog != null) {
                                wechatTaskDialog.doDismiss();
                                wechatTaskDialog = null;
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Non-null while the empty placeholder exists; requestNormal removes it and nulls it when data
     * arrives.
     */
    private View emptyView;

    /**
     * Repeated calls do nothing once emptyView exists, so the placeholder is never added twice. If
     * mFrameLayout is null, the view is built but not attached.
     */
    private void noDataShowEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_download_permissions, null);
            TextView tvBtn = emptyView.findViewById(R.id.tv_btn);
            tvBtn.setText("领任务赚钱");
            tvBtn.setOnClickListener(view -> Skip.skipMoney(this, false));
            TextView tvHint = emptyView.findViewById(R.id.tv_gold);
            tvHint.setText("暂时没有任务哦~\n去其他地方领取任务赚钱吧");
            if (mFrameLayout != null) {
                mFrameLayout.addView(emptyView);
            }
        }
    }


    /**
     * 普通任务
     */
    public void requestNormal() {
        // Fetches the task list with the SDK's listener; each callback moves to the UI thread and
        // ends the refresh animation. A non-empty list removes the placeholder and replaces the
        // adapter data; an empty result or a failure shows the placeholder.
        AdManager.getInstance(this).getWeChatTaskList(this, new GetAdListListener() {
            @Override
            public void onLoadAdSuccess(List<AdData> list) {
                runOnUiThread(() -> {
                    try {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                        // A null or empty list is handled the same way as onAdEmpty.
                        if (list == null || list.size() == 0) {
                            noDataShowEmpty();
                        } else {
                            // Nulling emptyView lets noDataShowEmpty inflate a fresh placeholder
                            // the next time the list is empty.
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                                mFrameLayout.removeView(emptyView);
                                emptyView = null;
                            }
                            LogUtils.d("广动数据大小" + list.size());
                            mAdapter.setNewData(list);
                        }

                    } catch (Exception e) {
                        return;
                    }
                });
            }

            @Override
            public void onLoadAdFailure() {
                LogUtils.d("广动加载失败");
                runOnUiThread(() -> {
                    try {
                        noDataShowEmpty();
                        // Passing false marks the pull-to-refresh as unsuccessful.
                        mRefreshLayout.finishRefresh(false);
                    } catch (Exception e) {
                        return;
                    }
                });
            }

            @Override
            public void onAdEmpty() {
                runOnUiThread(() -> {
                    try {
                        noDataShowEmpty();
                        LogUtils.d("广动数据为空");
                        mRefreshLayout.finishRefresh(false);
                    } catch (Exception e) {
                        return;
                    }
                });
            }
        }, 1);
    }

    /**
     * Non-null while the no-permission placeholder is attached; requestAdData removes it and nulls
     * it once access is granted.
     */
    private View noPermissionView;

    /**
     * 没有开启权限
     */
    private View notOpenPermissionsView() {
        if (noPermissionView == null) {
            noPermissionView = LayoutInflater.from(this).inflate(R.layout.layout_empty_download_permissions, null);
            View settingsButton = noPermissionView.findViewById(R.id.tv_btn);
            settingsButton.setOnClickListener(view -> {
                // onResume sees this flag after the user returns from settings and runs the
                // permission check again.
                isShowPermission = true;
                PermissionUtils.launchAppDetailsSettings();
            });
            mFrameLayout.addView(noPermissionView);
        }
        return noPermissionView;
    }


    /**
     * Runs after each successful grant: it takes down the no-permission view, initializes the SDK
     * for the current user and loads the list.
     */
    private void requestAdData() {
        if (noPermissionView != null) {
            noPermissionView.setVisibility(View.GONE);
            mFrameLayout.removeView(noPermissionView);
            noPermissionView = null;
        }
        // The SDK is given the app id, UserSession's user id and the app key before the first list
        // request.
        AdManager.getInstance(this).init(this, "YOUR_MDAD_APP_ID", UserSession.getUserId(), "YOUR_MDAD_APP_KEY");
        requestNormal();
    }

    @Override
    public void showNetworkErrorView() {
        // 暂无网络错误样式
    }

    @Override
    protected void init() {
        requestPermission();
        mTitleView.setListener(view -> finish());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MdAdAdapter(R.layout.item_md_ad);
        mRecyclerView.setAdapter(mAdapter);
        // A tap opens the task only when Utils.isFastClick() returns true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                // Stored before goDoTask, which passes it to the SDK, and kept for the completion
                // check on return.
                mCurrentAdData = (AdData) adapter.getData().get(position);
                goDoTask();
            }
        });
    }

    /**
     * The flag is set before the mini program opens, so the resume that follows triggers
     * taskSuccessCallback.
     */
    private void goDoTask() {
        isShowTaskDialog = true;
        AdManager.getInstance(this).openMiniProgram(this, mCurrentAdData);
    }

    @Override
    protected MdAdActivityPresenter createPresenter() {
        return new MdAdActivityPresenter();
    }

    @Override
    public void showError(String msg, boolean isNeedFinish) {

    }

    @Override
    public void onDestroy() {
        // Disposes the permission subscription and tells the SDK the screen is exiting.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        AdManager.getInstance(this).onAppExit();
    }

    /**
     * Pull-to-refresh reloads only the list; it does not repeat the permission check or the SDK
     * init.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNormal();
    }

    @Override
    public void goWhereLent(@NotNull GoWhereLentBean lentBean) {
        if (lentBean == null) return;
        showWechatTaskResultDialog(lentBean.coin);
    }

    /**
     * 微信小程序任务结果弹框
     *
     * @param coin
     */
    private void showWechatTaskResultDialog(Integer coin) {
        wechatTaskDialog = CustomDialog.show(this, R.layout.dialog_wechat_task_finish, v -> {
            TextView mTitle = v.findViewById(R.id.tv_title);
            LinearLayout llCoin = v.findViewById(R.id.ll_coin);
            TextView mTvGold = v.findViewById(R.id.tv_gold);
            TextView mTvTip = v.findViewById(R.id.tv_tip);

            v.findViewById(R.id.go_money).setOnClickListener(view -> {
                if (Utils.isFastClick()) {
                    wechatTaskDialog.doDismiss();
                    wechatTaskDialog = null;
                }
            });

            //领金币为0时不展示
            if (coin == null || coin == 0) {
                mTitle.setText("任务完成");
                llCoin.setVisibility(View.GONE);
                mTvTip.setText("别着急，奖励稍后到账");
            } else {
                mTitle.setText("恭喜获得");
                mTvGold.setText("+" + coin);
                llCoin.setVisibility(View.VISIBLE);
                mTvTip.setText("任务完成啦，金币已入账");
            }
        });
    }

}
