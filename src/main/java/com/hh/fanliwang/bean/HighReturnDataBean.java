/*
 * Mirrors the nesting of a high-commission page: info, then results, then the uatm_tbk_item list
 * of products. Each product is a GoodsBean with its commission rate and two links added.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of the high-commission list.
 */
public class HighReturnDataBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private ResultsBean results;

        public ResultsBean getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * Any step of getInfo().getResults().getUatm_tbk_item() can return null if the reply
             * lacks that level.
             */
            private List<UatmTbkItemBean> uatm_tbk_item;

            public List<UatmTbkItemBean> getUatm_tbk_item() {
                return uatm_tbk_item;
            }

            public static class UatmTbkItemBean extends GoodsBean {
                /**
                 * Commission in percent, as text; HighReturnAdapter divides it by 100.
                 */
                private String tk_rate;
                private String click_url;
                private String coupon_click_url;

                public String getTk_rate() {
                    return tk_rate;
                }

                public String getClick_url() {
                    return click_url;
                }

                public String getCoupon_click_url() {
                    return coupon_click_url;
                }
            }
        }
    }
}
