// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/** A row of equally wide tabs, each an icon over a title; the selected one shows its selected icon and colour. */
public class CommonTabLayout extends LinearLayout {
    /**
     * These colours are fixed in this stub; the library reads the selected and unselected text
     * colours, and much more, from XML attributes, which are ignored here.
     */
    private static final int SELECTED_COLOR = 0xFFFF4A4A;
    private static final int UNSELECTED_COLOR = 0xFF888888;
    private ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list is accepted here, whereas the library throws IllegalStateException for a null
     * or empty tab list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        mTabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            tab.addView(title);
            int position = i;
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(mCurrentTab, Math.max(0, tabs.size() - 1)));
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = mTabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
