/*
 * Shows a full-screen image popup for a UserDialogBean. initData takes the bean from the
 * arguments, and initView loads the first material's image. Tapping the close icon reports the
 * bean to the optional callback and dismisses. Tapping the image requests a text token from the
 * server, copies it to the clipboard, calls Skip.skipWx with the host activity and dismisses. An
 * empty token or a failed request just dismisses.
 */
package com.hh.fanliwang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class TklTextDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    ImageView mIvImg;
    private UserDialogBean dataBean;
    /**
     * Optional. When it is null, closing only dismisses and reports nothing.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * The bean travels in the arguments as a Serializable, so it is still there when the fragment
     * is recreated.
     */
    public static TklTextDialog newInstance(UserDialogBean bean) {
        TklTextDialog dialog = new TklTextDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public void initView(View view) {
        // Expects the material list to hold at least one item, and shows only the first image.
        GlideUtils.loadImage(getActivity(), mIvImg, dataBean.getMaterialVoList().get(0).getImgUrl());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        dataBean = (UserDialogBean) bundle.getSerializable("bean");

    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tkl_text;
    }

    @OnClick({R.id.iv_dissmiss, R.id.iv_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                // The callback receives the bean before the dialog closes.
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                }
                dismiss();
                break;
            case R.id.iv_bg:
                // The request runs only when Utils.isFastClick() returns true; otherwise the tap
                // is ignored.
                if (Utils.isFastClick()) {
                    requestTkl();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 淘口令
     */
    private void requestTkl() {
        // Bound to DESTROY_VIEW, so a reply that arrives after the view is gone is dropped instead
        // of acting on a dismissed dialog.
        RetrofitUtils.getHttpService().getActivityTklText()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserverNoView<String>() {
                    @Override
                    public void onSuccess(String taoToken) {
                        LogUtils.d(taoToken);
                        if (!TextUtils.isEmpty(taoToken)) {
                            // Copies the token under the clip label "Label".
                            ClipboardUtil.getInstance().copyText("Label", taoToken);

                            // Shows a toast when the primary clip changes and its first item has
                            // non-empty text.
                            ClipboardUtil.getInstance().addOnPrimaryClipChangedListener((ClipboardManager cm) -> {
                                ClipData textClip = cm.getPrimaryClip();
                                if (textClip != null) {
                                    if (!StringUtils.isEmpty(textClip.getItemAt(0).getText())) {
                                        ToastUtils.showShort("文案已复制");
                                    }
                                }
                            });
                            Activity activity = getActivity();
                            // Skips ahead and dismisses only while the host activity is alive. If
                            // the activity is null or finishing, the dialog stays open.
                            if (activity != null && !activity.isFinishing()) {
                                Skip.skipWx(activity);
                                dismiss();
                            }

                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Network and server errors alike close the dialog without a message.
                        dismiss();
                    }
                });
    }
}
