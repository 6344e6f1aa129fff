// Stand-in for UMeng Share's UMImage (com.umeng.socialize, not served): a picture to share, from a
// resource or a bitmap. Nothing is sent anywhere, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
