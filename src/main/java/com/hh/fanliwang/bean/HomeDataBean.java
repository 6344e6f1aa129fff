/*
 * Holds one page of the home product list parsed from JSON, with the products at
 * info.results.tbk_coupon. Each product is a GoodsBean plus a commission rate, a coupon link and
 * advertisement data. There are no setters, so the values are only those the parser filled, and
 * any missing level comes back as null.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of the home product list; an entry with is_advertising 0 is an advertisement placed at its location.
 * basics is the share of the commission that the user gets, in percent.
 */
public class HomeDataBean {
    /**
     * Kept as the reply's text, so callers must parse it before doing arithmetic with it.
     */
    private String basics;
    private InfoBean info;

    public String getBasics() {
        return basics;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private ResultsBean results;

        public ResultsBean getResults() {
            return results;
        }

        public static class ResultsBean {
            private List<TbkCouponBean> tbk_coupon;

            public List<TbkCouponBean> getTbk_coupon() {
                return tbk_coupon;
            }

            public static class TbkCouponBean extends GoodsBean {
                /**
                 * Text as sent; it is not converted here.
                 */
                private String commission_rate;
                private String coupon_click_url;
                /**
                 * This is a primitive int, so an entry whose reply leaves the field out reads 0,
                 * which is the advertisement value.
                 */
                private int is_advertising;
                /**
                 * Read together with is_advertising; it holds the picture and the link of the
                 * advertisement entry.
                 */
                private AdvertiseBean advertising;

                public String getCommission_rate() {
                    return commission_rate;
                }

                public String getCoupon_click_url() {
                    return coupon_click_url;
                }

                public int getIs_advertising() {
                    return is_advertising;
                }

                public AdvertiseBean getAdvertising() {
                    return advertising;
                }

                public static class AdvertiseBean {
                    private String location;
                    private String image;
                    private String url;

                    public String getLocation() {
                        return location;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
