/*
 * Checks what HttpMap's parameter maps and the HTTP client send, by loading goods lists through
 * SweaterPresenter and reading the last request the server recorded for the goods-list path. One
 * test checks paging, page size, tab type, and that null parameters are left out of the request.
 * The other checks that the token is absent for a visitor and sent once logged in. It also checks
 * that the task-wall link opened by Skip.skipCpl carries the user id and a sign computed as an MD5
 * over the query values and a second MD5.
 */
package com.hh.fanliwang.network;

import android.app.Activity;
import android.content.Intent;

import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.module.taocoupon.presenter.SweaterPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;
import com.hh.fanliwang.utils.Skip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What HttpMap's maps and the client put on the wire, through the app's models to the stand-in server. */
@RunWith(AppTestRunner.class)
public class RequestRulesTest {
    private static final String GOODS = "coupon/category/goodsList";
    private final Map<String, Object[]> calls = new HashMap<>();
    private final SweaterPresenter goods = new SweaterPresenter();

    @Before
    public void attach() {
        UserSession.loginOut();
        goods.attachView(TestNet.view(SweaterContract.View.class, calls));
    }

    /**
     * Logging out after each test keeps a signed-in session from carrying into later tests.
     */
    @After
    public void logOut() {
        UserSession.loginOut();
    }

    /** Loads a goods list through the presenter and model; returns the request the server received. */
    private ServerState.Received load(Map<String, String> params) {
        // Clearing calls first makes the wait below see this load's showCommodityData, not an
        // earlier one.
        calls.clear();
        goods.setCommdodityList("", params);
        assertTrue(waitFor(() -> calls.containsKey("showCommodityData")));
        List<ServerState.Received> received = AppTestRunner.SERVER.state().received(GOODS);
        // The newest recorded request is the one this load sent.
        return received.get(received.size() - 1);
    }

    @Test
    public void listsAskForPagesAndLeaveOutNullValues() {
        ServerState.Received page = load(HttpMap.setMainCommodityParams("mei_shi", 2));
        assertEquals("2", page.params.get("pageNo"));
        // The page size sent is HttpMap.PAGE_SIZE, whatever the caller asked for.
        assertEquals(HttpMap.PAGE_SIZE, page.params.get("pageSize"));
        assertEquals("mei_shi", page.params.get("tabType"));

        // Three of the six arguments are null, and exactly the four keys for the others reach the
        // server.
        ServerState.Received sparse = load(HttpMap.setCommodityList(null, 1, "1", null, "nv_zhuang", null));
        assertEquals(new HashSet<>(Arrays.asList("pageNo", "pageSize", "sort", "type")), sparse.params.keySet());
    }

    @Test
    public void aSignedInUserSendsItsTokenAndSignsTheTaskWallLink() throws Exception {
        // A visitor's request carries no token at all.
        assertNull(load(HttpMap.setMainCommodityParams("mei_shi", 1)).token);
        Activity screen = TestNet.login(TestNet.newPhone());
        assertEquals(UserSession.getToken(), load(HttpMap.setMainCommodityParams("mei_shi", 1)).token);

        // The system config provides the task-wall domain, which Skip.skipCpl needs to build the
        // link, so the test waits for it first.
        CommonRequest.getInstance().requestSystemConfig();
        assertTrue(waitFor(() -> UserSession.getCplApiDomain() != null && !UserSession.getCplApiDomain().isEmpty()));
        Skip.skipCpl(screen);
        Intent web;
        // Skips started activities until WebContentActivity. If none was started,
        // getNextStartedActivity returns null and the loop ends in a NullPointerException, failing
        // the test.
        do {
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!web.getComponent().getClassName().equals(WebContentActivity.class.getName()));
        Map<String, String> query = new HashMap<>();
        // Each match takes a value up to the next ampersand; if a key repeats, the map keeps its
        // last value.
        Matcher m = Pattern.compile("(userId|deviceId|time|sign)=([^&]*)").matcher(web.getStringExtra("url"));
        while (m.find()) {
            query.put(m.group(1), m.group(2));
        }
        assertEquals(UserSession.getUserId(), query.get("userId"));
        // The sign joins userId, deviceId and time with no separators, then appends the MD5 of the
        // key, and hashes the whole string.
        assertEquals(md5(query.get("userId") + query.get("deviceId") + query.get("time") + md5("YOUR_CPL_SECRET")),
                query.get("sign"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x pads leading zeros, so a digest starting
        // with byte 0x0a still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
