/*
 * Checks cached list loads through SweaterPresenter with a recording view. load starts one load,
 * waits until the view is told showCommodityData or showError, and turns the result into titles,
 * or null on error. The test loads online, then repeats the loads against a refusing port: the
 * kept key answers from the cache, and the key loaded with type 0 fails.
 */
package com.hh.fanliwang.rxcache;

import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.module.taocoupon.presenter.SweaterPresenter;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cache strategies as a cached list load uses them (cache type 1: firstRemote, else none). */
@RunWith(AppTestRunner.class)
public class RxCacheTest {
    /**
     * Filled by the proxy view from TestNet.view and cleared at the start of each load, so it
     * holds only the latest load's calls.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    private final SweaterPresenter goods = new SweaterPresenter();
    private final Map<String, String> page = HttpMap.setMainCommodityParams("nv_zhuang", 1);

    /** The titles the view was shown, or null when it was shown an error. */
    @SuppressWarnings("unchecked")
    private List<String> load(String key, int cacheType) {
        calls.clear();
        goods.setCommdodityList(key, cacheType, "", page);
        // Waiting lets the request finish and reach the view; the assertion fails the test if
        // neither call arrived.
        assertTrue(waitFor(() -> calls.containsKey("showCommodityData") || calls.containsKey("showError")));
        if (!calls.containsKey("showCommodityData")) {
            return null;
        }
        List<String> titles = new ArrayList<>();
        for (CommodityListBean bean : (List<CommodityListBean>) calls.get("showCommodityData")[0]) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    @Test
    public void firstRemoteKeepsEachAnswerForWhenTheRequestFails() throws Exception {
        goods.attachView(TestNet.view(SweaterContract.View.class, calls));
        // nanoTime makes both keys new, so no entry from an earlier run can answer the offline
        // loads.
        String kept = "kept" + System.nanoTime();
        String notKept = "none" + System.nanoTime();
        List<String> online = load(kept, 1);
        assertFalse(online.isEmpty());
        // Online, a type 0 load gets the same titles as the type 1 load, since both come from the
        // same server page.
        assertEquals(online, load(notKept, 0));
        List<List<String>> offline = new ArrayList<>();
        TestNet.offline(() -> {
            offline.add(load(kept, 1));
            offline.add(load(notKept, 1));
        });
        assertEquals(online, offline.get(0));
        assertNull("none() kept nothing", offline.get(1));
        // calls holds only the last load's calls, so this is the error shown for notKept, whose
        // second argument must be true.
        assertEquals(true, calls.get("showError")[1]);
    }
}
