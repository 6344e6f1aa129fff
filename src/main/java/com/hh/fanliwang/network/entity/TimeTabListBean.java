/*
 * Wraps one list of TimeTabBean entries and adds nothing else.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class TimeTabListBean {
    public List<TimeTabBean> mTimeTabBeans;

}
