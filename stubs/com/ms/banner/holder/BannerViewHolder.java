// Stand-in for the ms banner library's BannerViewHolder (com.ms.banner), written from this app's callers.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page; onBind follows createView for each page. */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
