// Stand-in for Pangle's TTFeedAd (not served): a feed ad, which may carry a video view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd extends TTNativeAd {
    View getAdView();
}
