package com.hh.fanliwang.module.adapter.holder;

/**
 * A page of a banner list item: a rounded image card.
 */
public class BannerCardViewHolder extends CustomRoundViewHolder {
}
