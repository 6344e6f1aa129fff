/*
 * Feeds hot search words into a flow layout, turning each InfoBean into a bordered TextView that
 * shows its title.
 */
package com.hh.fanliwang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.bean.HotWordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter<HotWordBean.InfoBean> {
    private Context context;

    public SearchTagAdapter(List list,Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, HotWordBean.InfoBean info) {
        // The view is inflated with no parent, so a fresh view is built each time the flow layout
        // asks for a tag.
        View view = View.inflate(context, R.layout.item_search, null);
        TextView tv = view.findViewById(R.id.search_item_text);
        tv.setText(info.getTitle());
        tv.setBackgroundResource(R.drawable.text_border);
        return view;
    }
}
