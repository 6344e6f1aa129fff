/*
 * Follows the message center from the unread badge through to reading. A new account gets a
 * welcome message plus three seeded notices, counted on both the home and Mine tabs. MainActivity
 * is held in an ActivityController so that, after the list is opened and an item tapped, it can be
 * paused and resumed. The home badge must then be hidden. The server field is the shared
 * ServerState, read for the list requests the app sent.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.activity.MsgCenterActivity;
import com.hh.fanliwang.module.mine.activity.WebCaduofenActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message center: the unread count on the tabs, the messages by page, an item's jump, the count after reading. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MsgCenterTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    @Test
    public void messagesAreReadAndAnItemJumps() throws Exception {
        Mine.login();
        // setup() takes the activity to resumed; the controller is kept for the pause and resume
        // at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // the welcome message and the seed's three notices, on the home tab and the Mine tab
        View homeCount = main.get().findViewById(R.id.tv_message_normal);
        assertTrue(waitFor(() -> shows(homeCount, "4")));
        // Switches the same activity to its Mine tab and reads that tab's badge.
        View mineCount = Mine.tab(main.get()).findViewById(R.id.tv_msg_num);
        assertTrue(waitFor(() -> shows(mineCount, "4")));

        AppDriver.click(main.get().findViewById(R.id.iv_msg));
        Activity messages = AppDriver.next(app);
        assertTrue(messages instanceof MsgCenterActivity);
        RecyclerView list = messages.findViewById(R.id.rv_hot_article);
        // All four rows must be laid out; the tall screen qualifier leaves room for them.
        assertTrue(waitFor(() -> list.getChildCount() == 4 && shows(list, "欢迎加入") && shows(list, "五一狂欢")));
        // The most recent list request must be for the first page of ten.
        ServerState.Received page = server.received("messageCenter/message/list").get(server.received("messageCenter/message/list").size() - 1);
        assertEquals("1", page.params.get("pageNo"));
        assertEquals("10", page.params.get("pageSize"));

        // Taps every row showing the credit card item, whose jump opens WebCaduofenActivity.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "办信用卡领佣金")) {
                AppDriver.click(list.getChildAt(i));
            }
        }
        assertTrue(AppDriver.next(app) instanceof WebCaduofenActivity);

        // Pausing and resuming makes the activity refresh, so the badge reflects the message that
        // was read.
        main.pause().resume();
        assertTrue(waitFor(() -> homeCount.getVisibility() == View.GONE));
    }
}
