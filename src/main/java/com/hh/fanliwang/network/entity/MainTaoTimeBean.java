/*
 * Wraps the list of flash sale time tabs.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainTaoTimeBean {
    /**
     * 时间相关
     */
    public List<TimeTabBean> flashSaleSceneList;
}
