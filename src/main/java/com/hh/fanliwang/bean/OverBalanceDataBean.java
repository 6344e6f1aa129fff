/*
 * Holds one page of material search products at info.result_list.map_data. Each product is a
 * GoodsBean plus a commission rate, a coupon id, a coupon share link and an item link.
 * SearchDataBean reuses exactly this shape.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of products from a material search (9.9 zone, super coupons, high commission); commission_rate is in hundredths of a percent.
 */
public class OverBalanceDataBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private ResultListBean result_list;

        public ResultListBean getResult_list() {
            return result_list;
        }

        public static class ResultListBean {
            private List<MapDataBean> map_data;

            public List<MapDataBean> getMap_data() {
                return map_data;
            }

            public static class MapDataBean extends GoodsBean {
                /**
                 * This is text in hundredths of a percent, so "1550" stands for 15.50% and must be
                 * divided by 100 before it is shown as a percentage.
                 */
                private String commission_rate;
                private String coupon_id;
                /**
                 * Two separate links are kept, coupon_share_url here and url below, and callers
                 * pick the one they need.
                 */
                private String coupon_share_url;
                private String url;

                public String getCommission_rate() {
                    return commission_rate;
                }

                public String getCoupon_id() {
                    return coupon_id;
                }

                public String getCoupon_share_url() {
                    return coupon_share_url;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
