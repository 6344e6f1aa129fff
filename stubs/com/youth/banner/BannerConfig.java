// Stand-in for youth banner 1.4's BannerConfig (com.youth.banner), written from this app's callers.
package com.youth.banner;

/** Values for setBannerStyle and setIndicatorGravity, matching the numbers the app also passes directly. */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
