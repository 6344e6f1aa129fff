package com.hh.fanliwang.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.hh.fanliwang.R;

/**
 * The row shown under the product lists while the next page loads.
 */
public class mLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
