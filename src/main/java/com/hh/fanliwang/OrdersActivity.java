/*
 * Shows three order tabs, each a RefreshFragment made with its index as a string, in a ViewPager
 * linked to a TabLayout. onCreate binds the views, makes the toolbar's navigation act as back, and
 * calls getData, which builds the pager and tabs. The "order_type" extra picks the first page
 * shown. Tab spacing is then set by reflection in a posted task. onResume closes the screen with a
 * toast when no user is logged in.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.adapter.TabViewpagerAdapter;
import com.hh.fanliwang.fragment.RefreshFragment;
import com.hh.fanliwang.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OrdersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private LoginUserBean loginUserBean;
    /**
     * Filled in initTabAndViewpager. Its size also sets the offscreen limit, so all pages stay in
     * memory.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * titles[i] labels page i, so the order must match the fragment indexes "0", "1", "2".
     */
    private String[] titles = new String[]{"全部", "淘客订单", "其他"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);

        loginUserBean = MyApplication.getApp().getUserBean();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getData();
    }

    /**
     * type is the page index to open, 0 to 2; ViewPager clamps values outside the page range.
     */
    public static void jump(Context context, int type) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("order_type", type);
        context.startActivity(intent);
    }

    private void initTabAndViewpager() {


        for (int i = 0; i < 3; i++) {
            // RefreshFragment gets "0", "1" and "2"; the index string is the only thing that tells
            // the pages apart.
            fragmentList.add(RefreshFragment.newInstance("" + i));
        }

        viewPager.setAdapter(new TabViewpagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 3 keeps every page alive, so switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setupWithViewPager(viewPager);
        // The tabs that setupWithViewPager made from the adapter are replaced by ones labelled
        // from titles. Tab position i still selects page i.
        tabLayout.removeAllTabs();

        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        // Queued on the main thread, so the margin change runs after the current setup returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 10 dp on each side of every tab.
                setIndicator(tabLayout, 10, 10);
            }
        });

        // Without the extra this defaults to page 0, the "全部" tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("order_type", 0));
    }

    @Override
    protected void getData() {

        initTabAndViewpager();

    }

    @Override
    protected void loadData() {


    }

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {

        // Reads the private mTabStrip field, expected to be the LinearLayout holding the tab
        // views. getDeclaredField looks only at the exact runtime class of tabs.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;

        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);

        LinearLayout llTab = null;

        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converted with the system display metrics and truncated to int; for example, 10 dp at
        // density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());


        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 shares the strip's width equally among the tabs. Each tab
            // then loses left plus right pixels to its margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        loginUserBean = MyApplication.getApp().getUserBean();
        // The tabs were already built in onCreate; this check only closes the screen.
        if (loginUserBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
