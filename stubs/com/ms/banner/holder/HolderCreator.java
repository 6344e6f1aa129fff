// Stand-in for the ms banner library's HolderCreator (com.ms.banner), written from this app's callers.
package com.ms.banner.holder;

/** Gives the holder for each new banner page. */
public interface HolderCreator {
    BannerViewHolder createViewHolder();
}
