/*
 * An empty model that only satisfies OpenVipContract.Model and adds no calls.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hh.fanliwang.module.mine.contract.OpenVipContract;

public class OpenVipModel extends BaseModel implements OpenVipContract.Model {

}
