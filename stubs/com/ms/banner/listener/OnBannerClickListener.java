// Stand-in for the ms banner library's OnBannerClickListener (com.ms.banner), written from this app's callers.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
