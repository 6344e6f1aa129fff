/*
 * Presenter for the city screen; it only creates a CityModel and sends no requests.
 */
package com.hh.fanliwang.module.city;

import com.hazz.baselibs.mvp.BasePresenter;

public class CityPresenter extends BasePresenter<CityContract.Model, CityContract.View> {


    @Override
    protected CityContract.Model createModel() {
        return new CityModel();
    }


}
