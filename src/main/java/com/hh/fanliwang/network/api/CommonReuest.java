package com.hh.fanliwang.network.api;

import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the user looks at and taps (buried points). A report that fails is dropped.
 */
public class CommonReuest {

    private static final CommonReuest INSTANCE = new CommonReuest();

    public static CommonReuest getInstance() {
        return INSTANCE;
    }

    /**
     * One action: the page, its sub page, the slot tapped or shown, the slot's item and the action
     * type.
     */
    public Disposable requestNewMd(int page, String pageId, int slot, String slotId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageId", String.valueOf(pageId));
        map.put("slot", String.valueOf(slot));
        map.put("slotId", String.valueOf(slotId));
        map.put("type", String.valueOf(type));
        return RetrofitUtils.getHttpService().requestNewMd(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, e -> {
                });
    }

    /**
     * The time spent on a page. outId is the id of this stay that the last report answered (-1 for
     * the first); the server answers the id to send next, handed to callBack.getOutId.
     */
    public Disposable requestTimeMd(int page, int slot, int type, int outId, CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("slot", String.valueOf(slot));
        map.put("type", String.valueOf(type));
        map.put("outId", String.valueOf(outId));
        return RetrofitUtils.getHttpService().requestTimeMd(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                    if (result.isSuccessFul() && result.getData() != null && callBack != null) {
                        callBack.getOutId(result.getData());
                    }
                }, e -> {
                });
    }

    /**
     * A share of the zero-purchase page; type is the share channel code the dialog sends.
     */
    public void request0BuryPoint(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        RetrofitUtils.getHttpService().get0MdData(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, e -> {
                });
    }

    public static class CallBack {
        public void getOutId(int outId) {
        }
    }
}
