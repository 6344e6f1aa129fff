/*
 * Fetches popup settings from the server and shows the matching dialog fragment on the given
 * activity, and also drives a floating button. requestUrl sends the request and hands the
 * UserDialogBean to showDialogPlatId, where the plate id picks the dialog. Most dialogs get a
 * UserDialogCallback whose dismiss(UserDialogBean) leads into dismissNest, which may open a
 * follow-up ad or one-dollar dialog. Every network call, tracking events from requestNewMd
 * included, goes into one CompositeDisposable that recycler clears. setCommonRequest must come
 * before a floating-button click that reaches Skip.skipConfig, because that path passes
 * mCommonRequest along.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.AlipayOrPinduoduoDialog;
import com.hh.fanliwang.dialog.DailyCheckBoxDialog;
import com.hh.fanliwang.dialog.DailyCheckGoldDialog;
import com.hh.fanliwang.dialog.DownloadAppDialog;
import com.hh.fanliwang.dialog.GgkDoubleDialog;
import com.hh.fanliwang.dialog.GoldDoubleDialog;
import com.hh.fanliwang.dialog.GuideNewuserDialog;
import com.hh.fanliwang.dialog.LuckyBagDialog;
import com.hh.fanliwang.dialog.NewUserDialog;
import com.hh.fanliwang.dialog.NoLoginDialog;
import com.hh.fanliwang.dialog.OldUserDialog;
import com.hh.fanliwang.dialog.OneDollarDialog;
import com.hh.fanliwang.dialog.PlantTreeDialog;
import com.hh.fanliwang.dialog.SignSuccessDialog;
import com.hh.fanliwang.dialog.SignSuccessGoldDialog;
import com.hh.fanliwang.dialog.SignZeroDialog;
import com.hh.fanliwang.dialog.TklTextDialog;
import com.hh.fanliwang.dialog.TreeNewUserUpgradeDialog;
import com.hh.fanliwang.dialog.TreeUpgradeDialog;
import com.hh.fanliwang.listener.BaseDialogCallback;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.listener.OnDialogClickListener;
import com.hh.fanliwang.listener.OnYmDataListener;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.ActiveBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.AppDialogInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import fdg.ewa.wda.os.df.AppSummaryObject;
import fdg.ewa.wda.os.df.AppSummaryObjectList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗请求数据工具类
 *
 */
public class DialogRequestUtils {


    /**
     * Host for every dialog shown here; each show call uses its getFragmentManager(), and
     * showDialogPlatId returns early when it is null or destroyed.
     */
    private Activity mActivity;
    /**
     * Passed through unchanged to Skip.skipConfig when the floating button is clicked.
     */
    private Fragment mFragment;
    /**
     * Stays null until setCommonRequest is called, and in that case the floating-button path
     * passes null to Skip.skipConfig.
     */
    private CommonRequest mCommonRequest;

    private DialogRequestUtils(Activity activity, Fragment fragment) {

        final SoftReference softReference = new SoftReference(activity);
        // The activity is read back from the soft reference right away, and from then on the plain
        // field is what the rest of the class uses.
        mActivity = (Activity) softReference.get();

        mFragment = fragment;
    }

    public void setCommonRequest(CommonRequest commonRequest) {
        mCommonRequest = commonRequest;
    }

    /**
     * Not a singleton: each call builds a new helper with its own disposables, so recycler only
     * cancels the requests made through that instance.
     */
    public static DialogRequestUtils getInstance(Activity activity, BaseFragment fragment) {
        return new DialogRequestUtils(activity, fragment);
    }


    /**
     * 请求数据
     */
    public void requestUrl(String plateId, DialogCallback callback, MdBean mdBean) {
        // The subscription is added to the composite so that recycler can cancel it while the
        // request is still in flight.
        addDispose(RetrofitUtils.getHttpService()
                .getUserDialogBean(plateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<UserDialogBean>() {
                    @Override
                    public void onSuccess(UserDialogBean result) {
                        showDialogPlatId(result, callback, mdBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the caller is still told the main dialog is done, so its flow
                        // carries on as if the popup had been dismissed.
                        if (callback != null) {
                            callback.mainDialogDismiss();
                        }
                        LogUtils.d("弹窗数据请求失败");
                    }
                }));
    }


    /**
     * 展示弹窗
     */
    public void showDialogPlatId(UserDialogBean result, DialogCallback callback, MdBean mMdBean) {
        // Plate 41 is the only id allowed through without materials, because its branch only needs
        // the advert id. For every other plate, a null or empty material list ends here and calls
        // mainDialogDismiss.
        if (result == null
                || (!result.getPlateId().equals("41") && (result.getMaterialVoList() == null || result.getMaterialVoList().size() == 0))) {
            LogUtils.d("弹窗数据为空");
            if (callback != null) {
                callback.mainDialogDismiss();
            }
            return;
        }
        // The tracking bean is tagged with the dialog slot and the popup's id, then attached to
        // the result so dialogs and dismissNest can report against it. The MD_TYPE_1 event goes
        // out before the activity check, so it is sent even when no dialog is shown afterwards.
        if (mMdBean != null) {
            mMdBean.slot = FlagBean.MD_SLOT_DIALOG;
            mMdBean.slotId = result.getId();
            result.mMdBean = mMdBean;
            requestNewMd(mMdBean.page, mMdBean.pageId, mMdBean.slot, mMdBean.slotId, FlagBean.MD_TYPE_1);
        } else {
            // An empty MdBean is attached instead of null, so dismissNest's null check passes and
            // it sends an event with the bean's default fields.
            result.mMdBean = new MdBean();
        }

        if (mActivity == null || mActivity.isDestroyed()) {
            LogUtils.e("弹窗不展示", "activity 已经被销毁了");
            return;
        }
        // Any exception thrown while building or showing a dialog is printed and swallowed, and
        // the caller's callback is not notified. Plate ids that match no case also show nothing
        // and call nothing.
        try {

            switch (result.getPlateId()) {
                case "27":
                    // While the guide flag is set this plate shows nothing, and an empty task list
                    // also stops here. The caller's callback is not called on either path.
                    if (AppDefine.GUIDE_NEW_USER) {
                        return;
                    }
                    List<UserDialogBean.MaterialVoListBean.TaskListBean> taskList =
                            result.getMaterialVoList().get(0).getTaskList();
                    if (taskList == null || taskList.size() == 0) {
                        return;
                    }
                    NewUserDialog dialog = NewUserDialog.newInstance(result.getMaterialVoList().get(0), result.mMdBean);
                    dialog.setCancelable(false);
                    // On dismiss this dialog goes straight to dismissNest with a fresh callback,
                    // so a follow-up one-dollar dialog reports to that fresh callback rather than
                    // to the caller.
                    dialog.setCallback(new UserDialogCallback() {
                        @Override
                        public void dismiss() {
                            super.dismiss();
                            dismissNest(result, new UserDialogCallback());
                        }
                    });
                    dialog.show(mActivity.getFragmentManager(), "new_user");
                    break;
                case "28":
                case "37":
                case "1":
                case "23":
                case "17":
                case "51":
                case "45":

                    OldUserDialog olddialog = OldUserDialog.newInstance(result);
                    olddialog.setCancelable(false);
                    // super.dismiss(bean) runs dismissNest first, and only then does the caller
                    // get mainDialogDismiss. A follow-up ad or one-dollar dialog may therefore be
                    // opening when the caller continues.
                    olddialog.setCallback(new UserDialogCallback() {
                        @Override
                        public void dismiss(UserDialogBean userDialogBean) {
                            super.dismiss(userDialogBean);
                            if (callback != null) {
                                callback.mainDialogDismiss();
                            }
                        }
                    });
                    olddialog.show(mActivity.getFragmentManager(), "old_dialog");
                    break;
                case "35":
                    DailyCheckGoldDialog goldDialog = DailyCheckGoldDialog.newInstance(result);
                    goldDialog.setCallback(new UserDialogCallback());
                    goldDialog.show(mActivity.getFragmentManager(), "daily_check");
                    break;
                case "36":
                    DailyCheckBoxDialog boxDialog = DailyCheckBoxDialog.newInstance(result);
                    boxDialog.setCallback(new UserDialogCallback());
                    boxDialog.show(mActivity.getFragmentManager(), "box");
                    break;
                case "38":
                    LuckyBagDialog bagDialog = LuckyBagDialog.newInstance(result);
                    bagDialog.setCallback(new UserDialogCallback());
                    bagDialog.show(mActivity.getFragmentManager(), "lucky");
                    break;
                case "41":
                    // Only transferCallback is forwarded to the caller. A blank advert id makes
                    // showOneDollarDialog return without showing anything, and the callback never
                    // fires.
                    showOneDollarDialog(result.getAdvertId(), new UserDialogCallback() {
                        @Override
                        public void transferCallback() {
                            if (callback != null) {
                                callback.transferCallback();
                            }
                        }
                    });
                    break;
                case "43":
                    // No callback is attached, so closing this dialog does not lead into
                    // dismissNest. The same holds for the zero-sign dialog in case 46 and the
                    // guide dialog in case 52.
                    PlantTreeDialog plantTreeDialog = PlantTreeDialog.newInstance(result.getMaterialVoList().get(0));
                    plantTreeDialog.show(mActivity.getFragmentManager(), "plat_tree");
                    break;
                case "44":
                    // The guard above still requires a non-empty material list, even though this
                    // branch reads only jfqTaskDtoList.
                    downloadTask(result.jfqTaskDtoList);
                    break;
                case "46":
                    SignZeroDialog zeroDialog = SignZeroDialog.newInstance(result);
                    zeroDialog.show(mActivity.getFragmentManager(), "zero_dialog");
                    break;
                case "47":
                    SignSuccessDialog success = SignSuccessDialog.newInstance(result);
                    success.setCallback(new UserDialogCallback());
                    success.show(mActivity.getFragmentManager(), "sign_success_dialog");
                    break;
                case "52":
                    if (AppDefine.GUIDE_NEW_USER) {
                        GuideNewuserDialog newuserDialog = GuideNewuserDialog.newInstance(result);
                        newuserDialog.show(mActivity.getFragmentManager(), "");
                    } else {
                        SignSuccessGoldDialog signSuccessGoldDialog = SignSuccessGoldDialog.newInstance(result);
                        signSuccessGoldDialog.setCallback(new UserDialogCallback());
                        signSuccessGoldDialog.show(mActivity.getFragmentManager(), "");
                    }
                    break;
                case "53":
                case "54":

                    // The boolean is true only for plate 53. For example, plate 54 builds the same
                    // dialog with false.
                    GoldDoubleDialog goldDoubleDialog = GoldDoubleDialog.newInstance(result, result.getPlateId().equals("53"));
                    goldDoubleDialog.setCallback(new UserDialogCallback() {
                        @Override
                        public void onTreePopClick(int positon) {
                            super.onTreePopClick(positon);
                            if (callback != null) {
                                callback.onTreePopClick(positon);
                            }
                        }
                    });
                    goldDoubleDialog.show(mActivity.getFragmentManager(), "");

                    break;
                case "55":
                case "56":

                    // Plates 55 and 56 share one dialog, and the flag is true only for 55. nextGgk
                    // is passed on to the caller after the base no-op runs.
                    boolean iscw = result.getPlateId().equals("55");
                    GgkDoubleDialog ggkDoubleDialog = GgkDoubleDialog.newInstance(result, iscw);
                    ggkDoubleDialog.setCallback(new UserDialogCallback() {

                        @Override
                        public void nextGgk() {
                            super.nextGgk();
                            if (callback != null) {
                                callback.nextGgk();
                            }
                        }
                    });
                    ggkDoubleDialog.show(mActivity.getFragmentManager(), "");

                    break;
                case "60":
                case "61":
                    AlipayOrPinduoduoDialog alipayOrPindudoDialog = AlipayOrPinduoduoDialog.newInstance(result);
                    alipayOrPindudoDialog.setCallback(new UserDialogCallback());
                    alipayOrPindudoDialog.show(mActivity.getFragmentManager(), "");

                    break;
                case "62":
                    // Advert id "2" chooses the new-user upgrade dialog, and its flag is true only
                    // when the coin string equals "10000"; StringUtils.equals is null-safe here.
                    // The break inside the if keeps the general upgrade dialog below from also
                    // being shown.
                    if ("2".equals(result.getAdvertId())) {
                        TreeNewUserUpgradeDialog treeNewUserUpgradeDialog =
                                TreeNewUserUpgradeDialog.newInstance(result, StringUtils.equals("10000", result.getCoin()));

                        treeNewUserUpgradeDialog.setCallback(new UserDialogCallback() {
                            @Override
                            public void onTreePopClick(int positon) {
                                super.onTreePopClick(positon);
                                if (callback != null) {
                                    callback.onTreePopClick(positon);
                                }
                            }
                        });
                        treeNewUserUpgradeDialog.show(mActivity.getFragmentManager(), "");
                        break;
                    }

                    TreeUpgradeDialog treeUpgradeDialog = TreeUpgradeDialog.newInstance(result);
                    treeUpgradeDialog.setCallback(new UserDialogCallback() {
                        @Override
                        public void onTreePopClick(int positon) {
                            super.onTreePopClick(positon);
                            if (callback != null) {
                                callback.onTreePopClick(positon);
                            }
                        }
                    });
                    treeUpgradeDialog.show(mActivity.getFragmentManager(), "");
                    break;
                case "63":
                    TklTextDialog dialogTask = TklTextDialog.newInstance(result);
                    dialogTask.setCancelable(false);
                    dialogTask.setCallback(new UserDialogCallback());
                    dialogTask.show(mActivity.getFragmentManager(), "old_dialog");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //弹窗关闭后的嵌套样式
    public void dismissNest(UserDialogBean result, final UserDialogCallback callback) {

        // Both the tracking event and the follow-up depend on fields of result, so a null result
        // does nothing at all.
        if (result == null) return;

        if (result.mMdBean != null) {
            // Sends an MD_TYPE_4 event using the slot data that showDialogPlatId attached to the
            // result.
            requestNewMd(result.mMdBean.page,
                    result.mMdBean.pageId,
                    result.mMdBean.slot,
                    result.mMdBean.slotId,
                    FlagBean.MD_TYPE_4);
        }

        // Advert type 1 loads a full-screen video ad, and type 2 opens the one-dollar dialog with
        // the same callback. Any other value ends the chain with nothing further shown.
        switch (result.getAdvertType()) {
            case 1:
                AdUtils.loadFullScreenVideoAd(mActivity, result.getAdvertId());
                break;
            case 2:
                showOneDollarDialog(result.getAdvertId(), callback);
                break;
        }

    }


    /**
     * 请求悬浮球数据
     */
    public void requestSuspension(final String plateId, final ImageView ivSuspension) {
        // The page is worked out once here and captured by the click listener, so every click
        // reports the same page.
        final int page = getPlatIdPage(plateId);

        addDispose(RetrofitUtils.getHttpService()
                .suspensionButton(plateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<ActiveBean>() {
                    @Override
                    public void onSuccess(ActiveBean result) {
                        // A null body hides the button. A failed request leaves its visibility as
                        // it was and only logs.
                        if (result == null) {
                            ivSuspension.setVisibility(View.GONE);
                            return;
                        }

                        ivSuspension.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mActivity, ivSuspension, result.img);
                        ivSuspension.setOnClickListener(v -> {
                            // Each click first reports an MD_TYPE_2 event on the floating-button
                            // slot with page id 0, and only then navigates.
                            requestNewMd(page,
                                    0,
                                    FlagBean.MD_SLOT_FB,
                                    result.id,
                                    FlagBean.MD_TYPE_2);

                            // Bus type 14 re-runs the popup request with an empty plate id and no
                            // callback or tracking bean when the user is logged in, and opens the
                            // login page otherwise. Every other type is routed through
                            // Skip.skipConfig.
                            if(result.busType==14){
                                if(UserSession.isLogin()){
                                    requestUrl("", null, null);
                                }else {
                                    Skip.skipLoginPage(mActivity);
                                }
                            }else {
                                Skip.skipConfig(mCommonRequest, mActivity, mFragment,
                                        CommonRequestBean.getSuspensionBean(result));
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        LogUtils.d("弹窗数据请求失败--" + plateId);
                    }
                }));
    }

    /**
     * 根据 plate id 取对应 page 参数
     */
    private int getPlatIdPage(String plateId) {

        // Ids that match no case give page 0. The empty string and "23" both map to MD_ZQ.
        int page = 0;
        switch (plateId) {
            case "1":
                page = FlagBean.MD_TQ;
                break;
            case "29":
                page = FlagBean.MD_ZX;
                break;
            case "23":
                page = FlagBean.MD_ZQ;
                break;
            case "":
                page = FlagBean.MD_ZQ;
                break;
            case "17":
                page = FlagBean.MD_WD;
                break;
        }
        return page;
    }


    public void showOneDollarDialog(String advertId, UserDialogCallback callback) {
        // A null, empty or whitespace-only advert id shows nothing, and the callback is never
        // invoked.
        if (StringUtils.isTrimEmpty(advertId)) {
            return;
        }
        OneDollarDialog oneDollarDialog = OneDollarDialog.newInstance(advertId);
        oneDollarDialog.setCallback(callback);
        oneDollarDialog.show(mActivity.getFragmentManager(), "one_dollar");
    }


    /**
     * Hands the caller's DialogCallback directly to the dialog, without wrapping it in a
     * UserDialogCallback.
     */
    public void showNologinDialog(DialogCallback callback) {
        NoLoginDialog loginDialog = NoLoginDialog.newInstance();
        loginDialog.setCallback(callback);
        loginDialog.show(mActivity.getFragmentManager(), "no_login");
    }

    private CompositeDisposable compositeDisposable;

    /**
     * The composite is created lazily on the first add, and null disposables are ignored.
     */
    private void addDispose(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private void unDispose() {
        if (compositeDisposable != null) {
            //把所有订阅建立的关系全部取消，并且切断管理器对所有订阅建立的关系的引用
            compositeDisposable.clear();
        }
    }

    /**
     * Cancels every pending popup, floating-button and tracking request made by this instance.
     */
    public void recycler() {
        unDispose();
    }

    private OnDialogClickListener onDialogClickListener;

    private void downloadTask(List<AppDetailBean> jfqTaskDtoList) {
        // Server tasks are added first, so they come before fetched apps. For example, 2 tasks
        // plus 3 fetched apps give a dialog with 5 entries in that order.
        List<AppDialogInfo> data = new ArrayList<>();
        if (jfqTaskDtoList != null && !jfqTaskDtoList.isEmpty()) {
            for (int i = 0; i < jfqTaskDtoList.size(); i++) {

                AppDetailBean appDetail = jfqTaskDtoList.get(i);
                data.add(new AppDialogInfo(appDetail.id, appDetail.icon, appDetail.name, appDetail.rewardAmount, appDetail.desc));
            }
        }

        // Fetches further app entries, passing 1 and 10 as the paging arguments. The dialog
        // appears only once this callback answers.
        YmUtils.getYmData(mActivity, YmUtils.ALL, 1, 10, new OnYmDataListener() {
            @Override
            public void onLoadAppSumDataSuccess(AppSummaryObjectList appSummaryObjectList) {
                // With a null list, the dialog shows only if server tasks exist. With a non-null
                // list, the dialog is shown even when the combined list ends up empty.
                if (appSummaryObjectList == null) {
                    if (!data.isEmpty()) {
                        DownloadAppDialog dialog = DownloadAppDialog.newInstance(data);
                        dialog.show(mActivity.getFragmentManager(), "download");
                    }
                    return;
                }

                for (int i = 0; i < appSummaryObjectList.size(); i++) {
                    AppSummaryObject appSummaryObject = appSummaryObjectList.get(i);
                    data.add(new AppDialogInfo(appSummaryObject));
                }

                DownloadAppDialog dialog = DownloadAppDialog.newInstance(data);
                dialog.show(mActivity.getFragmentManager(), "download");
            }

            @Override
            public void onLoadAppSumDataFailed() {
                // On failure, the server tasks alone are shown if there are any.
                if (data.isEmpty()) {
                    return;
                }
                DownloadAppDialog dialog = DownloadAppDialog.newInstance(data);
                dialog.show(mActivity.getFragmentManager(), "download");
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {

            }
        });
    }

    /**
     * 请求埋点
     */
    public void requestNewMd(int page, int pageId, int slot, long slotid, int type) {
        // Page id and slot id are sent as strings. The request is added to the composite so
        // recycler cancels it together with the rest.
        addDispose(CommonReuest.getInstance().requestNewMd(
                page,
                String.valueOf(pageId),
                slot,
                String.valueOf(slotid),
                type));
    }


    /**
     * An inner class, so its methods can call the outer requestNewMd and dismissNest. The no-op
     * hooks exist for the anonymous subclasses in showDialogPlatId to override and forward to the
     * caller's DialogCallback.
     */
    public class UserDialogCallback extends BaseDialogCallback {


        public void onRewardVideoClose(String advertId) {

        }

        public void onTreePopClick(int positon) {

        }


        public void nextGgk() {

        }

        public void transferCallback() {

        }

        public void dismiss() {

        }


        @Override
        public void clickMd(MdBean bean) {
            if (bean != null) {
                requestNewMd(bean.page,
                        bean.pageId,
                        bean.slot,
                        bean.slotId,
                        bean.type);
            }
        }

        @Override
        public void dismiss(UserDialogBean result) {
            dismissNest(result, this);
        }
    }


}
