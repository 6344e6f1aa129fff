/*
 * Shows a non-cancelable dialog at the bottom of the screen that presents one app task at a time
 * from a list passed through the arguments. initData reads the list, and setData renders the
 * current entry and fills the shared fields ymObject, id and appName that requestMyMd and onClick
 * read later. Each button click first reports an event through requestMyMd, then shows the next
 * entry, dismisses, or opens a detail screen for the current entry. An entry is drawn from its
 * ymObject when present, otherwise from its own fields.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.mine.activity.AppDetailActivity;
import com.hh.fanliwang.module.money.YmAppDetailActivity;
import com.hh.fanliwang.network.entity.money.AppDialogInfo;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Utils;

import fdg.ewa.wda.os.df.AppSummaryObject;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class DownloadAppDialog extends BaseDialogFragment {
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.iv_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    /**
     * Position of the entry the next setData call will show; it cycles through data.
     */
    private int index = 0;
    private List<AppDialogInfo> data;

    /**
     * Set by each setData call from the shown entry. When it is null the entry's own fields were
     * used; id and appName are updated only in that case.
     */
    private AppSummaryObject ymObject;
    private String appName;
    private String id;


    public static DownloadAppDialog newInstance(List<AppDialogInfo> infos) {
        DownloadAppDialog dialog = new DownloadAppDialog();
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the list implementation is not Serializable.
        args.putSerializable("data", (Serializable) infos);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Lets long task text scroll inside the TextView.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        data = (List<AppDialogInfo>) getArguments().getSerializable("data");
        setData();
    }

    private void setData() {
        // With an empty list this get throws, so the caller must pass at least one entry. The
        // index then advances and wraps: with three entries, showing entry 2 moves index to 3,
        // which is reset to 0.
        AppDialogInfo info = data.get(index);
        index++;
        index = index == data.size() ? 0 : index;

        String image, app_name, content, num;
        ymObject = info.ymObject;

        if (ymObject == null) {
            image = info.appIcon;
            app_name = info.appName;
            content = info.content;
            num = info.coin;
            id = info.id;
            appName = info.appName;
        } else {
            image = ymObject.getIconUrl();
            app_name = ymObject.getAppName();
            content = ymObject.getTaskSteps();
            // The points are concatenated with an empty string to get text for the %s format
            // below.
            num = "" + ymObject.getPoints();
        }

        GlideUtils.loadLoadRoundCenterCrop(getActivity(), mIvAppIcon, image, 16);
        mTvAppName.setText(app_name);

        mTvContent.setText(content);
        // A new random count is drawn on every setData call, so it changes each time the entry
        // changes.
        mTvPeopleNum.setText(String.format("已有%d人完成", getRandom()));
        mTvCoin.setText(String.format("+%s", num));
    }

    private int getRandom() {
        Random rand = new Random();
        // nextInt(13788) gives 0 to 13787, the modulus by 7601 folds that to 0 to 7600, and adding
        // 6188 gives 6188 to 13788. For example, 10000 % 7601 = 2399, which gives 8587.
        return rand.nextInt(13788) % (13788 - 6188 + 1) + 6188;
    }


    public void requestMyMd(int type) {
        // adid stays 0 when the entry has no ymObject and its id is blank.
        long adid = 0;
        if (ymObject == null) {
            if (!StringUtils.isTrimEmpty(id))
                adid = Long.valueOf(id);
        } else adid = ymObject.getAdId();

        requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG_TASK, adid, type);
    }


    @OnClick({R.id.go_detail, R.id.tv_change, R.id.go_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                requestMyMd(FlagBean.MD_TYPE_3);
                // The event is reported for the entry currently shown, before setData moves on to
                // the next one.
                setData();
                break;
            case R.id.go_dismiss:
                requestMyMd(FlagBean.MD_TYPE_4);
                dismissAllowingStateLoss();
                break;
            case R.id.go_detail:
                requestMyMd(FlagBean.MD_TYPE_2);

                // The event is reported on every click, but the detail screen opens and the dialog
                // closes only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (ymObject != null) {

                        Intent intent = new Intent(getActivity(), YmAppDetailActivity.class);
                        intent.putExtra("app", ymObject);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                        intent.putExtra("app", ymObject);
                        intent.putExtra("id", id);
                        intent.putExtra("title", appName);
                        startActivity(intent);
                    }
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full width with content height, anchored to the bottom of the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_app;
    }
}
