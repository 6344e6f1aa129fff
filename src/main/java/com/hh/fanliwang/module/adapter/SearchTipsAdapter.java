/*
 * Lists search suggestions as text and colours the first occurrence of the current query, set
 * through setMarkStr, in gray_999.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;

import java.util.List;

public class SearchTipsAdapter extends XZBaseQucikAdapter<String> {

    /**
     * Shared by every row, so after changing it the list must be rebound before the new
     * highlighting appears.
     */
    private String markStr;

    public SearchTipsAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_tips, data);
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, markSomeStringColor(item, markStr));
    }

    /**
     * 把字符串 text 中 mark 标记的字符标记颜色
     */
    private CharSequence markSomeStringColor(String text, String mark) {
        int color = ContextCompat.getColor(mContext, R.color.gray_999);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Only the first match is coloured. For "apple pie" with mark "pie", the span covers 6–9.
        // If the mark is missing or null, the exception from indexOf or setSpan is caught and the
        // text is returned uncoloured.
        try {
            int startIndex = text.indexOf(mark);
            int endIndex = startIndex + mark.length();
            ssb.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            return ssb;
        }
        return ssb;
    }
}
