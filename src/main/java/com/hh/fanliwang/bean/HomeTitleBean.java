/*
 * Holds the top of a list page: banner entries, each an image with its link, and navigation tabs,
 * each with an id and a title. A list comes back null when the reply leaves it out.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * The banner and the category tabs at the top of a list page.
 */
public class HomeTitleBean {
    private List<BannerBean> banner;
    private List<NavigationBean> navigation;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public static class BannerBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class NavigationBean {
        /**
         * The tab id is kept as a String, as the reply sends it.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
