// Stand-in for Pangle's TTImage (not served): one picture of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    boolean isValid();
}
