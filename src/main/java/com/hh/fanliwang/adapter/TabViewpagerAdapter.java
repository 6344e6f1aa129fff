package com.hh.fanliwang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.hh.fanliwang.module.adapter.viewpager.TabPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in the list's order, with no titles: the callers give the tabs theirs.
 */
public class TabViewpagerAdapter extends TabPagerAdapter {

    public TabViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[fragments.size()]);
    }
}
