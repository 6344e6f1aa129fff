/*
 * Holds a product reply: two link forms (url and longurl), the password word, and info. The info
 * part carries the GoodsBean fields plus the small images, the item link and the coupon discounts.
 * All values are read-only as parsed.
 */
package com.hh.fanliwang.bean;

/**
 * A product's details with its share links and Taobao password (word).
 */
public class ProductBean {
    private String url;
    private String longurl;
    private String word;
    private InfoBean info;

    public String getUrl() {
        return url;
    }

    public String getLongurl() {
        return longurl;
    }

    public String getWord() {
        return word;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean extends GoodsBean {
        /**
         * This is one String, not a list; it is kept exactly as the reply gives it.
         */
        private String small_images;
        private String item_url;
        private DiscountsBean discounts;

        public String getSmall_images() {
            return small_images;
        }

        public String getItem_url() {
            return item_url;
        }

        public DiscountsBean getDiscounts() {
            return discounts;
        }

        public static class DiscountsBean {
            /**
             * The coupon amount and the end time are both text, so callers parse them before
             * comparing or doing arithmetic.
             */
            private String coupon_amount;
            private String coupon_end_time;

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public String getCoupon_end_time() {
                return coupon_end_time;
            }
        }
    }
}
