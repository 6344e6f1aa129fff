/*
 * One page of coin records with its paging fields pageNo, pageSize and pageTotal.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;
import java.util.List;

public class GoldCoinRecordDataBean implements Serializable {

    public int pageNo;
    public int pageTotal;
    public List<GoldCoinRecordBean> data;
    public int pageSize;
}
