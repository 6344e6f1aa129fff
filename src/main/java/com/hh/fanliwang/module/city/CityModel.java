/*
 * Model for the city screen; it adds nothing to BaseModel.
 */
package com.hh.fanliwang.module.city;

import com.hazz.baselibs.mvp.BaseModel;

public class CityModel extends BaseModel implements CityContract.Model {
}
