/*
 * Declares the search screen's MVP contract: View receives hot keywords and suggestion strings,
 * and Model returns RxJava Observables that wrap the server lists in BaseHttpResult.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.HotWordsBean;

import io.reactivex.Observable;

import java.util.List;

/***
 * 搜索
 */
public interface SearchContract {
    interface View extends IView {
        void hotKeywordResult(List<HotWordsBean> wordsBeans);

        void showSearchTipsREsult(List<String> list);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<HotWordsBean>>> getHotKeyword();
        Observable<BaseHttpResult<List<String>>> getSearchTipsData(String searchKey);

    }
}
