/*
 * Empty model for the detail screen; all behaviour comes from BaseModel.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.BaseModel;

public class YmAppDetailModel extends BaseModel implements YmAppDetailContract.Model {
}
