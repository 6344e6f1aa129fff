/*
 * Model with no operations of its own beyond what BaseModel provides.
 */
package com.hh.fanliwang.module.events.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hh.fanliwang.module.events.contract.EventsContract;

public class EventsModel extends BaseModel implements EventsContract.Model {
}
