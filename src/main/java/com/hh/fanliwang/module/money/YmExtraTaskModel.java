/*
 * Model for the extra-task screen; it adds nothing to `BaseModel`.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.BaseModel;

public class YmExtraTaskModel extends BaseModel implements YmExtraTaskContract.Model{
}
