/*
 * Declares the results screen's MVP contract: Model fetches a page of CommodityListBean for one
 * parameter map and a single CommodityListBean for another, and View receives them through setData
 * and showBindData.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.CommodityListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public interface SearchResultContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<CommodityListBean>>> getSearchResult(Map<String, String> map);
        Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map);
    }

    interface View extends IView {
        void setData(List<CommodityListBean> commodityListBeans);
        void showBindData(CommodityListBean commodityListBean);
    }
}
