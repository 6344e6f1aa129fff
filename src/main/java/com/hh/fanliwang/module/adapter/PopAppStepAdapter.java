/*
 * Lists numbered setup steps in a dialog. Each row shows its 1-based step number and description,
 * plus a connector image toward the next row.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.common.IdDesc;

import java.util.List;

public class PopAppStepAdapter extends XZBaseQucikAdapter<IdDesc> {

    public PopAppStepAdapter(@Nullable List<IdDesc> data) {
        super(R.layout.item_dialog_app_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdDesc item) {
        // The step number is the layout position plus one, so the first row reads "1".
        helper.setText(R.id.tv_step, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_title, item.desc);

        ImageView line = helper.getView(R.id.line);
        // The connector depends on the distance from the end. With 3 items, position 0 gets
        // line_app_step1, position 1 gets line_app_step2, and position 2, the last row, has none.
        // A single item is only the last row, so it shows no connector.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == getData().size() - 2) {
            line.setVisibility(View.VISIBLE);
            line.setImageResource(R.drawable.line_app_step2);
        } else {
            line.setVisibility(View.VISIBLE);
            line.setImageResource(R.drawable.line_app_step1);
        }
    }
}
