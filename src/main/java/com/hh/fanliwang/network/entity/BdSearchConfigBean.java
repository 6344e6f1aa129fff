/*
 * Holds reading and search reward settings, with one ReadConfigRspsBean per reward tier giving its
 * frequency, gold amount and finished state.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class BdSearchConfigBean {


    public int finishCount;
    public int readGold;
    public int readLimit;
    public int readTime;
    public int searchAddRewardDay;
    public List<ReadConfigRspsBean> readConfigRsps;

    public static class ReadConfigRspsBean {
        public int frequency;
        public int gold;
        public boolean finishStatus;
    }
}
