package com.hh.fanliwang.module.adapter.holder;

/**
 * A page of the home banner: a rounded image card.
 */
public class MainBannerCardViewHolder extends CustomRoundViewHolder {
}
