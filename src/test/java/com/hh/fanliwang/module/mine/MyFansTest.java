/*
 * Seeds a fan tree on the test server and checks both ways into the fans list. One is a JPush
 * notification opened with appPage "3", handed straight to JpushReceiver; the other is the Mine
 * tab's entry to an H5 page. fan registers a new account and sets its inviter and nickname on the
 * server record. list selects a pager tab and returns that page's RecyclerView, which needs the
 * page's view to exist. end scrolls a list to its last row so the app asks for the next page.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.receiver.JpushReceiver;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My fans: the fans push opens the fans screen with the direct and the team tab, by page; the Mine tab opens the H5 list. */
@RunWith(AppTestRunner.class)
public class MyFansTest {
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    private ServerState.User fan(ServerState.User inviter, String name) {
        ServerState.User fan = server.registered(TestNet.newPhone());
        fan.inviterId = inviter.userId;
        fan.nickName = name;
        return fan;
    }

    /** The fans list of a tab. */
    private static RecyclerView list(Activity fans, int tab) {
        ViewPager pager = fans.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.list_fans);
    }

    /** The list scrolled to its end, where it asks for another page. */
    private static RecyclerView end(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return list;
    }

    @Test
    public void theFansPushShowsDirectFansAndTheTeamByPage() throws Exception {
        ServerState.User me = Mine.login();
        // Giving the account an inviter makes the screen show the inviter's name line.
        me.inviterId = "34268579";
        // 小明 and ten more are direct fans (11), and 小刚 sits under 小明, making a team of 12.
        ServerState.User first = fan(me, "小明");
        fan(first, "小刚");
        for (int i = 1; i <= 10; i++) {
            fan(me, "粉丝" + i);
        }

        // Calls the receiver directly rather than broadcasting; a missing appPage route would show
        // up as no activity started.
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"actionType\":\"2\",\"appPage\":\"3\"}"));
        Activity fans = AppDriver.next(app);
        View root = fans.getWindow().getDecorView();
        // The direct tab shows 11 fans and the team tab 12, the 11 direct fans plus 小刚.
        assertTrue(waitFor(() -> shows(root, "直属粉丝(11)") && shows(root, "团队粉丝(12)")));
        assertTrue(shows(fans.findViewById(R.id.tv_username), "上级昵称： 官方推荐人"));
        assertEquals("12", ((TextView) fans.findViewById(R.id.tv_fans_num)).getText().toString());

        // newest first, ten a page: the first fan comes on the second page
        RecyclerView direct = list(fans, 0);
        // Newest first, 小明 is the oldest of the 11 and so the eleventh row, reached only after the
        // list loads its second page. 小刚 is the eleventh of 12 on the team tab for the same
        // reason.
        assertTrue(waitFor(() -> shows(end(direct), "小明")));
        RecyclerView team = list(fans, 1);
        assertTrue(waitFor(() -> shows(end(team), "小刚")));
        // The last request comes from the team tab's second page, so type is 2.
        List<ServerState.Received> asked = server.received("user/getFansByUserId2");
        ServerState.Received last = asked.get(asked.size() - 1);
        assertEquals("2", last.params.get("type"));
        assertEquals("2", last.params.get("pageNo"));
        assertEquals("10", last.params.get("pageSize"));
    }

    @Test
    public void theMineTabOpensTheFansPage() throws Exception {
        Mine.login();
        Activity main = Mine.tab();
        AppDriver.click(main.findViewById(R.id.ll_fans));
        Activity page = AppDriver.next(app);
        WebView web = H5Page.find(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/bx-h5/fansList/index.html"));
        // Fetches the loaded page's content to check its title text.
        assertTrue(H5Page.fetch(shadowOf(web).getLastLoadedUrl()).contains("我的粉丝"));
    }
}
