/*
 * Pairs an AppExtraTaskObject with a status code; the only constructor takes both values.
 */
package com.hh.fanliwang.network.entity;

import fdg.ewa.wda.os.df.AppExtraTaskObject;

public class YmStepInfo {

    public AppExtraTaskObject object;
    public int status;//状态,0.待完成, 1.已完成

    public YmStepInfo(AppExtraTaskObject object, int status) {
        this.object = object;
        this.status = status;
    }
}
