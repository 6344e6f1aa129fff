/*
 * Serializable pair of ad id and ad type strings.
 */
package com.hh.fanliwang.network.entity.ad;

import java.io.Serializable;

public class TTAdChannel implements Serializable {

    public String adId;
    public String adType;
}
