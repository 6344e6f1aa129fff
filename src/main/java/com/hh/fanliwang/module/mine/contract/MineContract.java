/*
 * Collects the requests behind a user profile screen, namely account info, a coin exchange check,
 * profile data, user info, message counts, banners and an ad, and gives each of the seven requests
 * its own view callback.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.TencentAdBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.MineData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MineContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo();

        Observable<BaseHttpResult<Boolean>> checkExchange();

        /**
         * userId is passed explicitly here and a token to userInfo, while the other calls take no
         * user argument.
         */
        Observable<BaseHttpResult<MineData>> getMineData(String userId);

        Observable<BaseHttpResult<UserBean>> userInfo(String token);

        Observable<BaseHttpResult<MineMsgNumBean>> getMineMsgNum();

        /**
         * Banners are requested with a string map, so the caller decides which banners to ask for.
         */
        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String,String> map);

        Observable<BaseHttpResult<TencentAdBean>> getTencentAd();
    }

    interface View extends IView {

        /**
         * Receives the UserBean unwrapped, whereas PersonInfoContract and SettingContract pass the
         * whole BaseHttpResult to their userResult.
         */
        void userResult(UserBean userBean);

        void getAccountInfo(AccountInfoBean infoBean);

        /**
         * A primitive boolean, so a null Boolean from checkExchange must be resolved before this
         * call.
         */
        void checkCoinExchangeResult(boolean canExchange);

        void showMineData(MineData mineData);

        void getMineMsgNum(MineMsgNumBean bean);

        void showBannerData(List<BannerBean> dataList);

        void getTencentAd(TencentAdBean bean);
    }

}
