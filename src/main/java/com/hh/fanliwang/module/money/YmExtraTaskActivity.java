/*
 * Shows a list of download tasks and opens a detail screen for the tapped one. `init` sets up the
 * list with an empty adapter and then calls `YmUtils.getYmData` for `EXTRA_TASK`. The SDK callback
 * does not touch the views: it wraps the outcome in a `Message` and sends it through
 * `mHandlerHolder`. `handlerMessage` then acts only on `HANDLE_SUCCESS`, converting the
 * `AppSummaryObjectList` with `YmUtils.converData` and loading it into the adapter. `onDestroy`
 * drops any messages still queued.
 */
package com.hh.fanliwang.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.YmAppExtraTaskAdapter;
import com.hh.fanliwang.network.entity.ad.YmAppInfo;
import com.hh.fanliwang.utils.HandlerUtils;
import com.hh.fanliwang.utils.YmUtils;

import fdg.ewa.wda.os.df.AppSummaryDataInterface;
import fdg.ewa.wda.os.df.AppSummaryObjectList;

/**
 * 下载赚钱任务列表
 */
public class YmExtraTaskActivity extends BaseMvpActivity<YmExtraTaskPresenter> implements YmExtraTaskContract.View, HandlerUtils.OnReceiveMessageListener {
    public static final String TAG = YmExtraTaskActivity.class.getSimpleName();
    @BindView(R.id.list_extra_task)
    RecyclerView mRvExtraTask;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private YmAppExtraTaskAdapter mAdapter;
    /**
     * Built with this activity as its `OnReceiveMessageListener`, and shared by the data callback
     * (sender) and `handlerMessage` (receiver).
     */
    private HandlerUtils.HandlerHolder mHandlerHolder;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected YmExtraTaskPresenter createPresenter() {
        return new YmExtraTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_ym_extra_task;
    }


    @Override
    protected void init() {
        // Must be created before `getYmData` is called, because every callback branch sends
        // through this holder.
        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mTvTitle.setText("下载赚钱");
        mRvExtraTask.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear only once `handlerMessage` calls `setNewData`.
        mAdapter = new YmAppExtraTaskAdapter(null);
        mRvExtraTask.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are `YmAppInfo` objects; only their `app` field is passed on, as a Serializable
            // under the key "app".
            YmAppInfo app = (YmAppInfo) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("app",app.app);
            startActivity(YmAppDetailActivity.class,bundle);
        });

        YmUtils.getYmData(this, YmUtils.EXTRA_TASK, 1, 10, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appInfo) {
                // Only HANDLE_SUCCESS is acted on; the HANDLE_FAILED and HANDLE_ERROR sent on
                // failure fall to the default branch, so failures are only logged.
                Message message = new Message();
                message.what = YmUtils.HANDLE_SUCCESS;
                message.obj = appInfo;
                // The list goes through the handler rather than straight to the adapter, so the
                // adapter is updated in `handlerMessage`.
                mHandlerHolder.sendMessage(message);
            }

            @Override
            public void onLoadAppSumDataFailed() {
                LogUtils.dTag("YmExtraTaskActivityym", "onLoadAppSumDataFailed");
                mHandlerHolder.sendEmptyMessage(YmUtils.HANDLE_FAILED);
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                LogUtils.dTag("YmExtraTaskActivityym", "onLoadAppSumDataFailedWithErrorCode" + errorCode);
                mHandlerHolder.sendEmptyMessage(YmUtils.HANDLE_ERROR);
            }
        });
    }

    @Override
    public void showError(String msg, boolean isShowView) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    /**
     * Bound only to `iv_back` by the view binding, so the id check always matches here.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressedSupport();
        }
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case YmUtils.HANDLE_SUCCESS:
                AppSummaryObjectList appInfo = (AppSummaryObjectList) message.obj;
                // A null list ends handling and leaves the current rows unchanged.
                if (appInfo == null) return;
                LogUtils.dTag("YmExtraTaskActivityym", appInfo.size());
                // `setNewData` replaces all rows with the converted list; it does not append.
                mAdapter.setNewData(YmUtils.converData(appInfo));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so a late SDK result cannot
        // reach `handlerMessage` after the activity is destroyed.
        if (mHandlerHolder!= null)
            mHandlerHolder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
