// Stand-in for Pangle's TTFullScreenVideoAd (not served): a full-screen video; the one loaded here is a placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
