package com.hazz.baselibs.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's compiler generates GlideApp (GlideApp.with(...)) in this package from this module.
 */
@GlideModule
public final class BaseAppGlideModule extends AppGlideModule {
}
