/*
 * Resolves a resource id by type and name in the context's own package; getIdentifier returns 0
 * when nothing matches.
 */
package com.drabevia.sdk.mdsdk.util;

import android.content.Context;

/**
 * 按名字查资源 id。
 */
public class ResUtil {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
