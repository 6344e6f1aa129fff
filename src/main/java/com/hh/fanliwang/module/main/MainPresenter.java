/*
 * Drives the main screen's network work. Each public method asks the model for an Observable,
 * applies the lifecycle-bound schedulers from RxSchedulers, and subscribes a BaseObserver that
 * either forwards the unwrapped result to the view or handles it locally. Results with no view
 * callback go into SPUtils preferences instead: tab data as JSON, and a flag recording that the
 * device report was sent. Failure handling differs per request, ranging from showing an error, to
 * logging, to ignoring it, to closing the app.
 */
package com.hh.fanliwang.module.main;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.entity.TreeStatus;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.mine.ExitTipsInfo;
import com.hh.fanliwang.utils.DeviceUtil;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

  @Override
  protected MainContract.Model createModel() {
    return new MainModel();
  }

  //检测版本更新
  public void checkVersion(String type) {
    // The fixed "0" fills the model's type argument and the caller's value goes into appCode, so
    // checkVersion("1") sends type "0" and appCode "1".
    getModel().checkVersion("0", type)
        .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
        .subscribe(new BaseObserver<UpdateBean>(getView()) {
          @Override
          public void onSuccess(UpdateBean res) {
            getView().checkVersionResult(res);
          }

          @Override
          public void onFailure(String msg, boolean isNetError) {
            // Only the version check reports failure to the view; the other requests log, drop or
            // act on their errors themselves.
            getView().showError(msg, isNetError);
          }
        });
  }

    //解析淘口令
    public void getTklData(String tkl) {
        getModel().getTklData(tkl)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<TklDataBean>(getView()) {
                    @Override
                    public void onSuccess(TklDataBean res) {
                        getView().getTklData(res);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failed parse is only logged, so the view gets no callback and nothing
                        // is shown.
                        LogUtils.d(msg + "");
                    }
                });
    }

    public void findVersionRecord() {
        getModel().findVersionRecord().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean res) {
                        getView().findVersionRecord(res);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LogUtils.d(msg + "");
                    }
                });
    }

    public void saveVersionRecord() {
        // The result is not passed to the view, and only failures leave a trace, in the log.
        getModel().saveVersionRecord().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean res) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LogUtils.d(msg + "");
                    }
                });
    }

    public void getTabContent() {
        // There is no view callback here: the result goes to preferences only, and the log tags
        // record which branch ran.
        getModel().getTabData().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<EventChannelBean>>(getView()) {
                    @Override
                    public void onSuccess(List<EventChannelBean> res) {
                        LogUtils.dTag("保存", "res");
                        // Caches the whole list as one JSON string under news_tab_data,
                        // overwriting any earlier value; on failure the previously cached value
                        // stays.
                        SPUtils.getInstance()
                                .put("news_tab_data", new Gson().toJson(res));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LogUtils.dTag("保存", "onFailure");
                    }
                });
    }

    public void getTreeStatus() {
        getModel().getTreeStatus().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<TreeStatus>(getView()) {
                    @Override
                    public void onSuccess(TreeStatus res) {
                        getView().showTreeStatus(res);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    public void getExitTipsInfo(Activity activity) {
        getModel().getExitTipsInfo().compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<ExitTipsInfo>(getView()) {
                    @Override
                    public void onSuccess(ExitTipsInfo res) {
                        getView().showExitTipsInfo(res);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // If the exit tips can't be loaded, the activity is finished and the
                        // process ended at once, so the user leaves without seeing any tips.
                        activity.finish();
                        System.exit(0);
                    }
                });
    }

    public void reportToutiao() {
        // Once a report has succeeded the flag stays true, and later calls return here without
        // reading device identifiers or touching the network.
        boolean isReportToutiao = SPUtils.getInstance().getBoolean("is_report_toutiao", false);
        if (isReportToutiao) {
            return;
        }

        // The IMEI and MAC are hashed with MD5 and lowercased before being sent.
        String phoneIMEI = EncryptUtils.encryptMD5ToString(DeviceUtil.getIMEI());
        String phoneMac = EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress());
        LogUtils.dTag("phone info", phoneMac.toLowerCase());
        getModel().reportToutiao(phoneIMEI.toLowerCase(), phoneMac.toLowerCase())
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object res) {
                        // The flag is set only on success, so a failed or cancelled report is
                        // tried again the next time reportToutiao is called.
                        SPUtils.getInstance().put("is_report_toutiao", true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    /**
     * 获取Mac地址，获取不到时返回默认值 02:00:00:00:00:00
     */
    private String getMacAddress() {
        try {
            // The try covers the whole lookup, so an exception from the context or WifiManager
            // ends in the same default as a null service or connection info.
            Context context = XZApplication.getContext().getApplicationContext();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
