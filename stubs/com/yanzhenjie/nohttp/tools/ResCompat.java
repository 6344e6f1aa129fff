// Stand-in for com.yanzhenjie.nohttp:nohttp ResCompat: resources read through the context that
// NoHttp.initialize received.
package com.yanzhenjie.nohttp.tools;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.nohttp.NoHttp;

public final class ResCompat {

    private ResCompat() {
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(NoHttp.getContext(), drawableId);
    }
}
