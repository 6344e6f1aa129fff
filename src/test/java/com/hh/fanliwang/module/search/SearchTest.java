/*
 * Drives SearchCenterActivity while logged out, against the test server, checking the path from a
 * typed word to a sorted result list. Before each test, setUp takes the application and logs out.
 * The server's request log, reached through the shared SERVER state, confirms which searches and
 * sort values reached the backend and that a blank search sends nothing.
 */
package com.hh.fanliwang.module.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods from the search page: hot words, suggestions, history, results and their order. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchTest {
    private Application app;
    /**
     * Request log read by both tests; anEmptySearchIsRefused counts it before and after rather
     * than expecting it to be empty.
     */
    private final ServerState server = AppTestRunner.SERVER.state();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logs out so both tests search as a guest.
        UserSession.loginOut();
    }

    @Test
    public void searchFindsTheGoodsOfTheWordsAndSortsThem() throws Exception {
        Activity center = AppDriver.start(new Intent(app, SearchCenterActivity.class));
        // Waits for the recommend list to fill before typing, so the hot words have loaded.
        assertTrue(waitFor(() -> shows(center.findViewById(R.id.list_recommend), "坚果")));
        EditText input = center.findViewById(R.id.et_search);
        input.setText("牛仔");
        // Typing 牛仔 fetches suggestions, and the tips list must show this matching goods title.
        assertTrue(waitFor(() -> shows(center.findViewById(R.id.list_search_tips), "高腰阔腿牛仔裤女显瘦直筒裤")));

        input.setText("女");
        center.findViewById(R.id.tv_search).performClick();
        // The searched word is added to the history list as well as starting the results screen.
        assertTrue(waitFor(() -> shows(center.findViewById(R.id.list_input_keyword), "女")));
        Activity results = AppDriver.next(app);
        RecyclerView list = results.findViewById(R.id.list_result);
        // For 女 the results list holds four items, and one of them is this dress.
        assertTrue(waitFor(() -> list.getChildCount() == 4 && shows(list, "碎花雪纺连衣裙夏季新款")));

        // Sorting by sales refetches the list and puts the 防晒衣 item first.
        results.findViewById(R.id.tv_sales).performClick();
        assertTrue(waitFor(() -> shows(list.getChildAt(0), "防晒衣女夏季薄款透气外套")));
        List<ServerState.Received> asked = server.received("tbkGoods/textSearch");
        // The last textSearch request must carry sort=1, the value this screen sends for the sales
        // order.
        assertEquals("1", asked.get(asked.size() - 1).params.get("sort"));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        Activity center = AppDriver.start(new Intent(app, SearchCenterActivity.class));
        int searches = server.received("tbkGoods/textSearch").size();
        ((EditText) center.findViewById(R.id.et_search)).setText("   ");
        center.findViewById(R.id.tv_search).performClick();
        AppDriver.idle(Duration.ofSeconds(1));
        assertTrue(AppDriver.toasted("请输入搜索内容"));
        // No activity was started, so the blank search never left the center.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(searches, server.received("tbkGoods/textSearch").size());
    }
}
