// Stand-in for BGALocalImageSize of bga-banner 2.2 (cn.bingoogolapple.bgabanner), which the served 2.1.7 lacks; written from this app's callers.
package cn.bingoogolapple.bgabanner;

/** The largest and smallest size, in pixels, at which a banner decodes its local images. */
public class BGALocalImageSize {
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final float mMinWidth;
    private final float mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }
}
