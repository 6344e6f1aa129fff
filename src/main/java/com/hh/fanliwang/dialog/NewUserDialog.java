/*
 * Shows a full-screen dialog listing one material's tasks, with a countdown until it expires.
 * newInstance puts the material and an optional MdBean into the fragment arguments, and initData
 * reads them back. initView then fills the list, title and timer from dataBean, so it depends on
 * initData having run first. Tapping an item child whose task status is neither 0 nor 2 sends a
 * requestNewMd record when an MdBean is present, opens the task page through Skip and closes the
 * dialog. The close icon notifies the callback before dismissing.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hazz.baselibs.utils.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.adapter.NewUserAdapter;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.Skip;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewUserDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Material read from the "bean" argument in initData; its task list, name and remaining time
     * feed initView.
     */
    private UserDialogBean.MaterialVoListBean dataBean;
    private DialogRequestUtils.UserDialogCallback mCallback;
    /**
     * May be null; item taps then skip the requestNewMd record but still navigate.
     */
    private MdBean mMdBean;

    public NewUserDialog() {
    }

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Both values are stored as Serializable arguments so they are restored when the fragment is
     * re-created; mdBean may be null.
     */
    public static NewUserDialog newInstance(UserDialogBean.MaterialVoListBean taskBeans, MdBean mdBean) {
        NewUserDialog newUserDialog = new NewUserDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("bean", taskBeans);
        arguments.putSerializable("md_bean", mdBean);
        newUserDialog.setArguments(arguments);
        return newUserDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_new;
    }

    @Override
    public void initView(View view) {

        NewUserAdapter userAdapter = new NewUserAdapter(R.layout.item_dialog_new_user);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener(((adapter, view1, position) -> {

            // Positions index straight into the adapter's data list, which holds the TaskListBean
            // entries passed to setNewData below.
            UserDialogBean.MaterialVoListBean.TaskListBean taskListBean = (UserDialogBean.MaterialVoListBean.TaskListBean) adapter.getData().get(position);
            // Status 0 or 2 makes the tap a no-op: nothing is recorded, there is no navigation,
            // and the dialog stays open.
            if (taskListBean.getTaskStatus() == 0 || taskListBean.getTaskStatus() == 2) {
                return;
            }
            if (mMdBean != null) {
                requestNewMd(mMdBean.page, 0, FlagBean.MD_SLOT_DIALOG_TASK, taskListBean.getTaskId(), FlagBean.MD_TYPE_2);
            }
            SkipBean bean = new SkipBean();
            bean.skipType = taskListBean.getTaskType();
            bean.skipUrl = taskListBean.getKeyWord();
            bean.keyWord="1";

            // Navigation runs before dismiss, while getActivity still returns the host activity.
            Skip.skipTaskPage(getActivity(), bean);
            dismiss();
        }));
        userAdapter.setNewData(dataBean.getTaskList());

        mTvTitle.setText(dataBean.getMaterialName());
        // Remaining time is treated as seconds; countDown returns at once on a negative value,
        // leaving mTvTime as the layout set it.
        countDown(dataBean.getRemainTime());

    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean.MaterialVoListBean) getArguments().getSerializable("bean");
        mMdBean = (MdBean) getArguments().getSerializable("md_bean");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.iv_dissmiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:

                if (mCallback != null) {
                    mCallback.dismiss();
                }
                dismiss();
                break;
        }
    }

    /**
     * Holds the running timer so that a new countDown call disposes of the previous one instead of
     * stacking a second one.
     */
    private Disposable countDownDisposable;

    /**
     * Emits countSeconds + 1 ticks, one per second starting immediately, and maps tick n to
     * countSeconds - n; for example, 3 gives 3, 2, 1, 0.
     */
    private void countDown(long countSeconds) {
        if (countSeconds < 0) {
            return;
        }

        //清除订阅关系
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        //倒计时
        countDownDisposable = Observable.intervalRange(0, countSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> countSeconds - aLong)
                .subscribe(aLong -> {
                    // Zero is skipped, so with 3 the last label written reads 00:00:01; the null
                    // check covers ticks arriving after the view fields are cleared.
                    if (aLong > 0 && mTvTime != null) {
                        mTvTime.setText(conversionToHMS(aLong) + "后失效");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView");
    }

    /**
     * Splits seconds into zero-padded fields; for example, 3725 gives seconds 5, minutes (3720 %
     * 3600) / 60 = 2 and hours (3725 - 5 - 120) / 3600 = 1, so the result is "01:02:05". Hours of
     * 100 or more keep all their digits.
     */
    public String conversionToHMS(long totalSeconds) {
        long minute;
        long hour;
        long seconds = totalSeconds % 60;//秒
        long minutes = (totalSeconds - seconds) % 3600 / 60;//分

        minute = minutes;
        hour = (totalSeconds - seconds - minutes * 60) / 3600;//时

        String second = seconds >= 10 ? seconds + "" : ("0" + seconds);

        String minuteStr = minute >= 10 ? minute + "" : ("0" + minute);

        String hourStr = hour < 10 ? "0" + hour + ":" : hour + ":";

        return hourStr + minuteStr + ":" + second;
    }

}
