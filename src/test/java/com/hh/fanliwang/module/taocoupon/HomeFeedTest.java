package com.hh.fanliwang.module.taocoupon;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.events.RecommendNewsActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed: icons, banner, windows and the category tabs, paged by the server, and where each leads. */
public class HomeFeedTest extends HomeTab {
    private long seen;

    private boolean asked(String tabType, String pageNo) {
        return server.received("coupon/category/goodsList").stream().skip(seen)
                .anyMatch(r -> tabType.equals(r.params.get("tabType")) && pageNo.equals(r.params.get("pageNo")));
    }

    /** The shown category's page: the header's flash sale, which may list the same goods, stays out. */
    private static View shownPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void feedPagesItsTabsAndOpensWhereItemsLead() throws Exception {
        seen = server.received("coupon/category/goodsList").size();
        Activity main = open("手撕面包整箱早餐营养蛋糕");
        View root = main.getWindow().getDecorView();
        assertTrue("icons and category tabs", waitFor(() -> shows(root, "看视频") && shows(root, "美食"))); // asked for apart

        // the first tab's list (once its first page is in: the header's flash sale may show the goods before it),
        // scrolled to its end, asks for its next page
        assertTrue(waitFor(() -> shows(shownPage(main), "纯棉短袖T恤女宽松百搭上衣")));
        main.findViewById(R.id.recyclerView).scrollBy(0, 10000);
        swipeUp(main.findViewById(R.id.refreshLayout));
        assertTrue(waitFor(() -> asked("cai_ni_xi_huan", "2")));
        assertTrue("the next page follows the first", waitFor(() -> {
            main.findViewById(R.id.recyclerView).scrollBy(0, 10000);
            return shows(root, "不锈钢晾衣架落地折叠室内");
        }));
        find(root, "美食").performClick();
        assertTrue(waitFor(() -> asked("mei_shi", "1") && shows(shownPage(main), "手撕面包整箱早餐营养蛋糕")));

        item(shownPage(main), "手撕面包整箱早餐营养蛋糕").performClick();
        Intent detail = started();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600000000005L, ((CommodityListBean) detail.getSerializableExtra("bean")).getNumIid());

        item(root, "每日签到").performClick(); // needs a login
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        detail = started();
        assertEquals(600000000004L, ((CommodityListBean) detail.getSerializableExtra("bean")).getNumIid());
        main.findViewById(R.id.iv_three_two).performClick();
        assertEquals(RecommendNewsActivity.class.getName(), started().getComponent().getClassName());

        // a pull to refresh asks for the tabs again and shows each of them once
        ViewPager pager = main.findViewById(R.id.vp);
        PagerAdapter shown = pager.getAdapter();
        int tabs = shown.getCount();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        assertTrue(waitFor(() -> pager.getAdapter() != shown));
        assertEquals(tabs, pager.getAdapter().getCount());
    }
}
