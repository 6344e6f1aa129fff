/*
 * Starts the share flow for one commodity as soon as it is constructed: a logged-in user has their
 * relation id requested through the shared CommonRequest, and a user who is not logged in is sent
 * to the login page. When that request succeeds, the commodity is looked up again with its id and
 * title, and the returned bean is handed to ShareImageActivity. The host screen must forward its
 * onActivityResult here so that a completed binding is re-checked, and it must call destroy when
 * it is finished.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.module.taocoupon.activity.ShareImageActivity;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;

import java.util.Map;

public class CommodityShareHelper {

    /**
     * The relation request is started with this code and onActivityResult compares against it, so
     * both must use the same value.
     */
    private static final int REQUEST_CODE_RELATION_ID = 5;

    private Activity mActivity;

    private CommodityListBean mCommodityInfo;

    private CommonRequest mCommonRequest;

    private Fragment mFragment;

    public CommodityShareHelper(Activity activity, CommodityListBean commodityInfo) {
        // With a null argument the constructor returns before init, so no request or login
        // redirect ever starts.
        if (activity == null || commodityInfo == null) {
            return;
        }
        this.mActivity = activity;
        this.mCommodityInfo = commodityInfo;
        init();
    }

    public CommodityShareHelper(Fragment fragment, CommodityListBean commodityInfo) {
        if (fragment == null || commodityInfo == null) {
            return;
        }
        this.mFragment = fragment;
        // The activity is taken from the fragment once, at construction time, and is used later
        // for the lookup and navigation.
        this.mActivity = this.mFragment.getActivity();
        this.mCommodityInfo = commodityInfo;
        init();
    }

    private void init() {
        if (UserSession.isLogin()) {
            getRelation();
        } else {
            Skip.skipLoginPage(mActivity);
        }
    }

    private void getRelation() {
        // The fragment is null when the activity constructor was used, so the request is tied only
        // to the activity in that case.
        getCommonRequest().requestRelationIdCallBack(mActivity, mFragment, REQUEST_CODE_RELATION_ID, new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                super.getRelationIdSuccess();
                // The commodity lookup runs only after the relation id is confirmed.
                bindRelationIdSuccess();
            }

            @Override
            public void isRelationId(boolean isRelationId) {
                super.isRelationId(isRelationId);
            }
        });
    }

    public void bindRelationIdSuccess() {

        Map<String, String> commodityMap = HttpMap.setBindData(mCommodityInfo.getNumIid(), mCommodityInfo.getTitle());

        // mCommonRequest is already set here, because getRelation created it through
        // getCommonRequest before this callback could fire.
        mCommonRequest.getCommodityData(mActivity, commodityMap, new RequestBindUtils.CallBack() {
            @Override
            public void getCommodityData(CommodityListBean commodityInfo) {
                super.getCommodityData(commodityInfo);
                Bundle bundle = new Bundle();
                // The freshly fetched bean is forwarded, not the mCommodityInfo passed to the
                // constructor.
                bundle.putSerializable("bean", commodityInfo);
                Skip.skip(mActivity, bundle, ShareImageActivity.class);
            }
        });

    }

    private CommonRequest getCommonRequest() {
        if (mCommonRequest == null) {
            mCommonRequest = CommonRequest.getInstance();
        }
        return mCommonRequest;
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Other request codes and cancelled results are ignored; a successful return re-queries
        // the relation state.
        if (REQUEST_CODE_RELATION_ID == requestCode && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }

    public void destroy() {
        // Does nothing if no request was ever created.
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
    }

}
