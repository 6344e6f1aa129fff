/*
 * Holds a value string and a boxed type that is null when unset.
 */
package com.hh.fanliwang.network.entity.ad;

public class H5RedPackage {
    public String value;
    //类型(1.球,2.网,3.蛋)
    public Integer type;
}
