/*
 * Shop red-packet callback with empty failure, success and refresh hooks, which callers override
 * as needed.
 */
package com.hh.fanliwang.listener;

import com.hh.fanliwang.network.entity.ShopRedBean;

public class ShopRedCallback {
    public void onFailure() {
    }

    public void onSuccess(ShopRedBean shopRedBean) {
    }

    public void refreshData(){

    }
}
