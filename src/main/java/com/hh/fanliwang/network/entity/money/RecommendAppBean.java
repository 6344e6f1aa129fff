/*
 * Wraps the list of AppDetailBean entries for recommended apps.
 */
package com.hh.fanliwang.network.entity.money;

import com.hh.fanliwang.network.entity.mine.AppDetailBean;

import java.util.List;

public class RecommendAppBean {
    public List<AppDetailBean> jfqTaskDtoList;
}
