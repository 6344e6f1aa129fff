package com.hh.fanliwang.network.entity;

import java.util.List;

/**
 * One page of the user's cash withdrawal records.
 */
public class CrashRecordBean {

    public List<DataBean> data;

    public static class DataBean {
        /** Epoch milliseconds. */
        public long createTime;
        /** Amount in cents. */
        public int money;
        /** 0 order, 1 task. */
        public int withdrawType;
        /** 0 under review, 1 failed, 2 paid. */
        public int result;
    }
}
