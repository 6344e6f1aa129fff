/*
 * Mirrors the splash ad reply as nested groups, ads and images. A reader walks groups, then ads,
 * then imgs to reach an image url, and reads each ad's impression URLs. Any list stays null when
 * the reply omits it, so each level needs a null check.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

/**
 * The third-party splash ad reply: groups of ads, each with images and impression URLs.
 */
public class SgAdBean {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {

        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        public static class AdsBean {

            private List<ImgsBean> imgs;
            /**
             * Each ad keeps its own list of impression tracking URLs, kept apart from the image
             * list.
             */
            private List<String> impTrackUrls;

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public List<String> getImpTrackUrls() {
                return impTrackUrls;
            }

            public static class ImgsBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
