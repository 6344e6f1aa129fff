/*
 * Shows the detail screen for one offer. It takes an AppSummaryObject from the launching Intent,
 * asks DiyOfferWallManager for the full AppDetailObject, and fills the header, step list, coin
 * total and download button from it. Load callbacks only post messages to mHandlerHolder.
 * handlerMessage then dismisses the wait dialog and hands a successful result to setData, which
 * builds the header through setHeaderViewData before updateOpenOrDownloadButtonStatus reads the
 * views that call assigns. The activity also listens for the manager's download and install
 * events, filtered by the offer's ad id, and opening or downloading sets isRefresh so the detail
 * is loaded again on later resumes.
 */
package com.hh.fanliwang.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.YmStepAdapter;
import com.hh.fanliwang.utils.AnimatorUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HandlerUtils;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.widget.DownloadProgressButton;
import com.hh.fanliwang.widget.EllipsisTextView;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;

import fdg.ewa.wda.os.df.AppDetailDataInterface;
import fdg.ewa.wda.os.df.AppDetailObject;
import fdg.ewa.wda.os.df.AppExtraTaskObject;
import fdg.ewa.wda.os.df.AppExtraTaskObjectList;
import fdg.ewa.wda.os.df.AppSummaryObject;
import fdg.ewa.wda.os.df.DiyAppNotify;
import fdg.ewa.wda.os.df.DiyOfferWallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 有米APP详情页面
 */
public class YmAppDetailActivity extends BaseMvpActivity<YmAppDetailPresenter> implements YmAppDetailContract.View,
        HandlerUtils.OnReceiveMessageListener, DiyAppNotify {
    private static final String TAG = YmAppDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_app_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_coin_detail)
    TextView mTvAppDetailCoin;
    @BindView(R.id.tv_app_package_size)
    TextView mTvPackageSize;
    @BindView(R.id.tv_more_info)
    TextView mTvMoreInfo;
    @BindView(R.id.tv_app_info)
    EllipsisTextView mTvAppInfo;
    @BindView(R.id.list_ym_step)
    RecyclerView mRvYmStep;
    @BindView(R.id.launch_view)
    LinearLayout mLaunchView;

    //app下载完成的icon
    private ImageView mDownloadCompleteView;
    /**
     * Message codes for the three load outcomes; handlerMessage switches on them.
     */
    private static final int HANDLE_SUCCESS_SHOW_GAME_DETAIL = 11;
    private static final int HANDLE_FAILED = 12;
    private static final int HANDLE_NO_OFFERS= 13;
    private DownloadProgressButton mTvDownload;
    private YmStepAdapter mStepAdapter;
    //APP概要信息
    private AppSummaryObject mAppInfo;
    //APP详情信息
    private AppDetailObject detailObject;
    private View headerView;
    /**
     * Set whenever the app is opened, downloaded or installed and never cleared here, so once true
     * every onResume reloads the detail.
     */
    private boolean isRefresh = false;
    /**
     * Created in init with this activity as the receiver; the load callbacks post to it instead of
     * touching views themselves.
     */
    private HandlerUtils.HandlerHolder mHandlerHolder;
    private View shadowView;

    @Override
    protected YmAppDetailPresenter createPresenter() {
        return new YmAppDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_ym_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        intent.getExtras();
        // Null when the extra is missing, in which case init closes the screen.
        mAppInfo = (AppSummaryObject) intent.getSerializableExtra("app");
    }

    @Override
    protected void init() {
        // Without the summary there is no package name or ad id to work with, so the screen closes
        // at once.
        if (mAppInfo == null) {
            ToastUtils.showShort("暂无数据");
            finish();
            return;
        }

        // The wait dialog stays up until handlerMessage receives any of the three load outcomes.
        WaitDialog.show(this, "加载中...");

        mTvTitle.setText(mAppInfo.getAppName());
        LogUtils.dTag(TAG, mAppInfo.getPackageName());
        // Must exist before loadAppDetail runs, because its callbacks post to it.
        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mRvYmStep.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the step list scrolls together with its parent rather than on
        // its own.
        mRvYmStep.setNestedScrollingEnabled(false);

        //加载APP详情
        loadAppDetail();

        // Holds no steps until setData calls setNewData with the extra tasks.
        mStepAdapter = new YmStepAdapter(mAppInfo.getPackageName(), null);
        headerView = LayoutInflater.from(YmAppDetailActivity.this).inflate(R.layout.header_ym_step, null);
        mStepAdapter.addHeaderView(headerView);
        mRvYmStep.setAdapter(mStepAdapter);

        // Registers for download and install callbacks; the listener is removed again in
        // onDestroy.
        DiyOfferWallManager.getInstance(this).registerListener(this);
    }

    /**
     * Called from init and from a refreshing onResume; an error code maps to HANDLE_NO_OFFERS and
     * a plain failure to HANDLE_FAILED.
     */
    private void loadAppDetail() {
        DiyOfferWallManager.getInstance(this).loadAppDetailData(mAppInfo, new AppDetailDataInterface() {
            @Override
            public void onLoadAppDetailDataSuccess(Context context, AppDetailObject appDetail) {
                Message msg = new Message();
                msg.what = HANDLE_SUCCESS_SHOW_GAME_DETAIL;
                msg.obj = appDetail;
                mHandlerHolder.sendMessage(msg);
            }

            @Override
            public void onLoadAppDetailDataFailed() {
                mHandlerHolder.sendEmptyMessage(HANDLE_FAILED);
            }

            @Override
            public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
                LogUtils.dTag(TAG, "onLoadAppDetailDataFailedWithErrorCode " + errorCode);
                mHandlerHolder.sendEmptyMessage(HANDLE_NO_OFFERS);
            }
        });
    }


    private void setData(AppDetailObject obj) {
        // Skipped once the bound views have been cleared, so a late result after unbinding changes
        // nothing.
        if (mTvAppInfo == null) {
            return;
        }
        this.detailObject = obj;

        // Maps the raw task status to the header's three states: 2 or 4 become 2, 1 stays 1, and
        // anything else becomes 0. For example, raw 4 gives 2 and raw 3 gives 0.
        int status = 0;
        if (obj.getAdTaskStatus() == 2 || obj.getAdTaskStatus() == 4) {
            status = 2;
        } else if (obj.getAdTaskStatus() == 1) {
            status = 1;
        } else {
            status = 0;
        }

        // The shown total adds each extra task's points to the base points: base 100 with extras
        // of 20 and 30 shows 150.
        long totalCoin = obj.getPoints();
        mTvAppInfo.setText(obj.getDescription());
        mTvAppInfo.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsis(boolean isEllipsis, int lim) {
                // Once the user has toggled, later ellipsis reports no longer show or hide the
                // toggle, so it stays available for collapsing.
                if (isClickMore) {
                    return;
                }
                mTvMoreInfo.setVisibility(isEllipsis ? View.VISIBLE : View.GONE);
            }
        });
        mTvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isClickMore = true;
                // isMoreInfo true means this click expands to all lines, and false collapses back
                // to six; the flag flips after every click.
                if (isMoreInfo) {
                    mTvAppInfo.setMaxLines(999);
                    mTvAppInfo.setText(obj.getDescription());
                    mTvMoreInfo.setText("收起");
                    mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_app_more_close, 0);

                } else {
                    mTvAppInfo.setMaxLines(6);
                    mTvAppInfo.setText(obj.getDescription());
                    mTvMoreInfo.setText("展开全部");
                    mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_app_more_open, 0);
                }
                isMoreInfo = !isMoreInfo;
            }
        });
        GlideUtils.loadLoadRoundCenterCrop(this, mIvAppIcon, obj.getIconUrl(), 16);
        mTvAppName.setText(obj.getAppName());
        mTvPackageSize.setText(obj.getAppSize());

        // Must run before updateOpenOrDownloadButtonStatus, which uses the mTvDownload and
        // mDownloadCompleteView fields assigned there.
        setHeaderViewData(obj, status);

        AppExtraTaskObjectList appExtraTaskList = obj.getExtraTaskList();

        // A null or empty extra list leaves this empty, which clears the step rows and leaves the
        // total at the base points.
        List<AppExtraTaskObject> appExtraTaskObjectList = new ArrayList<>();
        if (appExtraTaskList != null && !appExtraTaskList.isEmpty()) {
            LogUtils.dTag("ym", "extrat size" + appExtraTaskList.size());
            for (int i = 0; i < appExtraTaskList.size(); i++) {
                AppExtraTaskObject appExtraTaskObject = appExtraTaskList.get(i);
                totalCoin += appExtraTaskObject.getPoints();
                appExtraTaskObjectList.add(appExtraTaskObject);
            }

        }

        mStepAdapter.setNewData(appExtraTaskObjectList);

        mTvAppDetailCoin.setText(PriceUtils.formatNum(String.valueOf(totalCoin), false));

        // Passes the raw status, not the mapped one, so 4 is handled as its own case there.
        updateOpenOrDownloadButtonStatus(obj.getAdTaskStatus());
    }

    /**
     * 设置Header
     *
     * @param object
     */
    private void setHeaderViewData(AppDetailObject object, int status) {
        TextView mInfo = headerView.findViewById(R.id.tv_info_first);
        TextView coinView = headerView.findViewById(R.id.tv_coin);
        View lineBottom = headerView.findViewById(R.id.line_bottom);
        View shadowDownloadView = headerView.findViewById(R.id.view_shadow_download);
        // Kept in a field for updateOpenOrDownloadButtonStatus and onInstallSuccess; it is
        // assigned before mTvDownload, so a non-null mTvDownload means this is set too.
        mDownloadCompleteView = headerView.findViewById(R.id.iv_download_complete);
        // The pulsing shadow on the download area runs only while the app is not installed.
        if (!AppUtils.isAppInstalled(mAppInfo.getPackageName())) {
            AnimatorUtils.showHeartbeatAnim(shadowDownloadView);
        } else {
            shadowDownloadView.setVisibility(View.INVISIBLE);
            AnimatorUtils.stopHeartbeatAnim();
        }


        FrameLayout frameLayout = headerView.findViewById(R.id.frame_layout);
        mTvDownload = headerView.findViewById(R.id.tv_download);

        coinView.setText(object.getPoints() + "");
        ViewTreeObserver vto = mInfo.getViewTreeObserver();
        // Finished tasks get a fixed line; other states wait for layout so the step text's line
        // count can be read.
        if (status == 2) {
            mInfo.setBackgroundResource(R.drawable.bg_app_detail_item_single_line_complete);
            mInfo.setText("奖励已领取");
            mInfo.setTextColor(ColorUtils.getColor(R.color.gray_999));
        } else {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override

                public void onGlobalLayout() {
                    // Removed first so the listener runs only once per setHeaderViewData call.
                    mInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mInfo.setText(object.getTaskSteps());
                    LogUtils.dTag("textview info", "行数" + mInfo.getLineCount());
                    if (mInfo.getLineCount() > 1) {
                        mInfo.setGravity(Gravity.LEFT);
                        ViewGroup.LayoutParams layoutParams = lineBottom.getLayoutParams();
                        int measuredHeight = mInfo.getMeasuredHeight();
                        int measuredWidth = mInfo.getMeasuredWidth();
                        // The bottom line grows to 1.8 times the text's height; for example, 50 px
                        // of text gives 90 px.
                        layoutParams.height = (int) (measuredHeight + 0.8 * measuredHeight);
                        LogUtils.dTag("measure height", "measuredHeight " + measuredHeight + "width " + measuredWidth + " - " + SizeUtils.measureView(mInfo)[0] + " - " + SizeUtils.measureView(mInfo)[1]);
                        // Multi-line text is left-aligned and single-line text centred; both
                        // branches style the view by status through setTextViewBackground.
                        setTextViewBackground(mInfo, status, false);
                    } else {
                        setTextViewBackground(mInfo, status, true);
                        mInfo.setGravity(Gravity.CENTER);
                    }
                }
            });
        }


        //设置下载按钮点击事件
        mTvDownload.setOnDownLoadClickListener(new DownloadProgressButton.OnDownLoadClickListener() {

            // Held so the dialog's own buttons can dismiss it.
            private CustomDialog networkDialog;

            @Override
            public void clickYm() {
                // On Wi-Fi the open or download starts at once. Otherwise a dialog shows the app
                // size and starts it only when the right button is pressed.
                if (NetworkUtils.isWifiConnected()) {
                    isRefresh = true;
                    DiyOfferWallManager.getInstance(YmAppDetailActivity.this).openOrDownloadApp(YmAppDetailActivity.this,
                            object);
                } else {
                    networkDialog = CustomDialog.show(YmAppDetailActivity.this, R.layout.dialog_tips_download, new CustomDialog.BindView() {
                        @Override
                        public void onBind(View v) {
                            TextView contextView = v.findViewById(R.id.tv_content);
                            contextView.setText(String.format("您当前正在使用移动流量%n是否继续下载应用(消耗流量%s)?",
                                    mAppInfo.getAppSize()));
                            v.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    networkDialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isRefresh = true;
                                    networkDialog.doDismiss();
                                    DiyOfferWallManager.getInstance(YmAppDetailActivity.this).openOrDownloadApp(YmAppDetailActivity.this,
                                            object);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void clickDownload() {
                LogUtils.dTag(TAG, "clickDownload");

            }

            @Override
            public void clickPause() {
                LogUtils.dTag(TAG, "clickPause");
            }

            @Override
            public void clickResume() {
                LogUtils.dTag(TAG, "clickResume");
            }

            @Override
            public void clickFinish() {
                // Unlike clickYm, this path opens or downloads without the network check.
                isRefresh = true;
                DiyOfferWallManager.getInstance(YmAppDetailActivity.this).openOrDownloadApp(YmAppDetailActivity.this,
                        object);
            }
        });
    }


    private void setTextViewBackground(TextView view, int status, boolean isSingleLine) {
        // Status 0 gets the not-started look and is disabled. Status 1 gets the enabled
        // in-progress look only when the app is installed. Any other status leaves the view
        // unchanged.
        switch (status) {
            case 0:
                view.setBackgroundResource(R.drawable.bg_app_detail_item_many_lines_not_start);
                view.setEnabled(false);
                view.setTextColor(ColorUtils.getColor(R.color.gray_333));
                break;
            case 1:
                if (AppUtils.isAppInstalled(mAppInfo.getPackageName())) {
                    view.setBackgroundResource(R.drawable.bg_app_detail_item_many_lines_in_progress);
                    view.setEnabled(true);
                    view.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.bg_app_detail_item_many_lines_not_start);
                    view.setEnabled(false);
                    view.setTextColor(ColorUtils.getColor(R.color.gray_333));
                }
                break;


        }

    }


    /**
     * 根据返回的状态来更新下载按钮状态
     *
     * @param status
     */
    private void updateOpenOrDownloadButtonStatus(int status) {
        LogUtils.dTag(TAG + "up", "updateOpenOrDownloadButtonStatus " + status);
        switch (status) {
            // When installed, shows the installed label, the launch row and the check icon. When
            // not installed, resets the button and hides the icon, leaving the launch row as it
            // was.
            case 2:
                if (AppUtils.isAppInstalled(mAppInfo.getPackageName())) {
                    mTvDownload.setInstalled("已安装");
                    mLaunchView.setVisibility(View.VISIBLE);
                    mDownloadCompleteView.setVisibility(View.VISIBLE);
                } else {
                    mTvDownload.reset();
                    mDownloadCompleteView.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 4:
                // For statuses 1 and 4, the button is disabled only when the app is already
                // installed.
                mTvDownload.setEnabled(!AppUtils.isAppInstalled(mAppInfo.getPackageName()));
                if (AppUtils.isAppInstalled(mAppInfo.getPackageName())) {
                    mTvDownload.setInstalled("已安装");
                    mLaunchView.setVisibility(View.VISIBLE);
                    mDownloadCompleteView.setVisibility(View.VISIBLE);
                    AnimatorUtils.stopHeartbeatAnim();
                } else {
                    mTvDownload.reset();
                    mLaunchView.setVisibility(View.GONE);
                    mDownloadCompleteView.setVisibility(View.GONE);
                }
                break;
            // Other raw statuses, such as 0 or 3, leave the button as it is.
            default:
                break;
        }
    }

    /**
     * True while the description is collapsed, so the next toggle click expands it.
     */
    private boolean isMoreInfo = true;
    private boolean isClickMore = false;//是否点击了展示更多

    /**
     * Both ids are wired by the binding class; the back icon goes through the same confirmation as
     * the back key.
     */
    @OnClick({R.id.iv_back, R.id.tv_app_launch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showBackDialog();
                break;

            case R.id.tv_app_launch:
                // 启动APP
                isRefresh = true;
                // detailObject stays null until the first successful load reaches setData.
                DiyOfferWallManager.getInstance(this).openOrDownloadApp(YmAppDetailActivity.this, detailObject);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload shows no wait dialog and keeps the current views until the new result
        // arrives.
        if (isRefresh) {
            loadAppDetail();
        }
    }


    @Override
    public void showError(String msg, boolean isShowView) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case HANDLE_SUCCESS_SHOW_GAME_DETAIL:
                WaitDialog.dismiss();
                AppDetailObject object = (AppDetailObject) msg.obj;
                // A success without a detail object still closes the dialog but leaves the views
                // untouched.
                if (object == null) {
                    return;
                }
                setData(object);
                break;
            case HANDLE_FAILED:
                LogUtils.dTag(TAG, "HANDLE_FAILED ");
                WaitDialog.dismiss();
                //暂无数据或是网络错误还没处理
                break;
            case HANDLE_NO_OFFERS:
                WaitDialog.dismiss();
                LogUtils.dTag(TAG, "HANDLE_FAILED ");
                //暂无数据或是网络错误还没处理
                break;
        }
    }

    @Override
    public void onDownloadProgressUpdate(int appAdId, long contentLength, long completeLength, int percent, long speed) {
        // Progress is ignored while the button reports state 4, and for another offer's app.
        if (mTvDownload == null || mTvDownload.getState() == 4 || appAdId != mAppInfo.getAdId()) {
            return;
        }
        mTvDownload.setProgress(percent);
        LogUtils.dTag(TAG + "-download", "percent " + percent + " -contentLength- " + contentLength + " -completeLength- " + completeLength);
    }

    @Override
    public void onDownloadStart(int i) {
    }

    @Override
    public void onDownloadSuccess(int i) {
        // Events for other offers' ad ids are ignored, as is any event that arrives before the
        // header has been built.
        if (mTvDownload != null && i == mAppInfo.getAdId()) {
            mTvDownload.finish();
        }
    }

    @Override
    public void onDownloadFailed(int i) {
        if (mTvDownload != null && i == mAppInfo.getAdId()) {
            mTvDownload.reset();
        }
    }

    @Override
    public void onInstallSuccess(int i) {
        // Set before the id check, so any install reported to this listener triggers a reload on
        // the next resume.
        isRefresh = true;
        if (mTvDownload == null || i != mAppInfo.getAdId()) {
            return;
        }
        mTvDownload.setInstalled("已安装");
        mLaunchView.setVisibility(View.VISIBLE);
        mDownloadCompleteView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mHandlerHolder != null) {
            // Drops queued load results so that none reaches setData after the activity is
            // destroyed.
            mHandlerHolder.removeCallbacksAndMessages(null);
        }

        super.onDestroy();

        // Pairs with the registerListener call in init.
        DiyOfferWallManager.getInstance(this).removeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            // Consuming the key stops the default finish; the screen is left only through the
            // dialog's left button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reassigned on every showBackDialog call, so the button handlers dismiss the dialog just
     * shown.
     */
    private CustomDialog backDialog;

    private void showBackDialog() {
        backDialog = CustomDialog.show(this, R.layout.dialog_tips_app_back, new CustomDialog.BindView() {
            @Override
            public void onBind(View v) {

                View btnLeft = v.findViewById(R.id.btn_left);
                View btnRight = v.findViewById(R.id.btn_right);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backDialog.doDismiss();
                        // Dismisses first, then runs the normal back handling that onKeyDown
                        // blocks.
                        onBackPressedSupport();
                    }
                });
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backDialog.doDismiss();
                    }
                });
            }
        });
    }
}
