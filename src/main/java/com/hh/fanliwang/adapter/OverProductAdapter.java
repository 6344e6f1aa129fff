package com.hh.fanliwang.adapter;

/**
 * The products of a material search (9.9 zone, super coupons, high commission): the same items and
 * cards as the search results.
 */
public class OverProductAdapter extends SearchDataAdapter {

    public OverProductAdapter(int layoutResId) {
        super(layoutResId);
    }
}
