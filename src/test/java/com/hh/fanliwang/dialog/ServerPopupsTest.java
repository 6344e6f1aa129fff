/*
 * Exercises the dialogs the main screen shows from server data. The first test follows a new
 * user's red packet into the zero-purchase H5 page and its bridge calls, then the one-yuan payout
 * to an Alipay account. The second covers the new-user task list, the lucky bag, the
 * clipboard-and-WeChat dialog and the invite dialog, reached through the floating ball and the
 * tabs. Each test starts MainActivity as a logged-out visitor, logs a fresh phone in through
 * TestNet, and reads the account from the shared ServerState to check balances, guide steps and
 * received requests. The helpers wait for a dialog fragment of a given class, reach its window's
 * view, and return the activity a tap starts.
 */
package com.hh.fanliwang.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.events.RecommendNewsActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivityTest;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.toasted;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new user's gifts, the server's pop-ups and the floating ball. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServerPopupsTest {
    /**
     * Holds the test server's live state: users are registered, balances read and received
     * requests inspected through it.
     */
    final ServerState server = AppTestRunner.SERVER.state();
    Application app;

    @Before
    public void visitor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test begins logged out, so the login inside the test is what makes the user new.
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A new user's red packet opens the zero purchase; the money tab then offers the 1 yuan, paid once to Alipay. */
    @Test
    public void redPacketZeroPurchaseAndOneYuan() throws Exception {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = server.userByPhone(phone);
        NewUserRedPacketDialog packet = (NewUserRedPacketDialog) shown(main, NewUserRedPacketDialog.class);
        // Waits until the server holds a guide step for this user before the packet is tapped.
        assertTrue(waitFor(() -> !user.guideSteps.isEmpty()));
        AppDriver.idle(Duration.ofSeconds(2)); // the packet opens (1.7 s)
        // Drops earlier starts so next returns the web screen the packet tap opens.
        shadowOf(app).clearNextStartedActivities();
        packet.getDialog().findViewById(R.id.gif1).performClick();
        Activity web = AppDriver.next(app);
        WebView page = H5Page.find(web.getWindow().getDecorView());
        assertEquals("https://c.shop.example/bx-h5/zeroPurchase/index.html", web.getIntent().getStringExtra("url"));
        // Runs the page's bridge calls. The check below shows that one of them makes the WebView
        // load a URL carrying the user's id in JSON form.
        H5Page.play(page);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"userId\":\"" + user.userId + "\""));

        // The goods JSON is passed as the page's script would pass it; its numIid must reappear in
        // the bean of the detail screen that opens.
        String goods = "{\"numIid\":600000000007,\"title\":\"加厚抽纸家用实惠装24包\",\"discountPrice\":\"0\",\"price\":\"45.90\"}";
        WebContentActivityTest.tap(page, "showZeroCommodityDetail", goods, "");
        Intent detail = AppDriver.started(app);
        assertEquals(600000000007L, ((CommodityListBean) detail.getSerializableExtra("bean")).getNumIid());
        WebContentActivityTest.tap(page, "createZeroGoodsPost", "{\"goods\":" + goods + "}", "");
        // The poster is a plain Dialog, not a fragment, so it is read as Robolectric's latest
        // dialog.
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing() && shows(poster.findViewById(R.id.ll_content), "加厚抽纸家用实惠装24包"));
        poster.findViewById(R.id.share_wechat).performClick();
        // Sharing to WeChat logs a browse entry; the check looks among all requests on that
        // endpoint for one whose type parameter is 15.
        assertTrue(waitFor(() -> server.received("zero-purchase/insertZeroPurchaseBrowseLog").stream()
                .anyMatch(r -> "15".equals(r.params.get("type")))));

        // the money tab's pop-up for a new user: the 1 yuan, to an Alipay account with its real name
        int balance = user.balance;
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        View one = view(shown(main, OneDollarDialog.class));
        // Tapping the background reveals the form for the Alipay account and name.
        AppDriver.click(one.findViewById(R.id.iv_bg));
        assertEquals(View.VISIBLE, one.findViewById(R.id.rl_input).getVisibility());
        ((EditText) one.findViewById(R.id.et_alipay_account)).setText("13800138000");
        AppDriver.click(one.findViewById(R.id.btn_submit));
        // With only the account filled in, the submit is refused with a toast.
        assertTrue(waitFor(() -> toasted("请完善信息")));
        ((EditText) one.findViewById(R.id.et_alipay_name)).setText("zz");
        ((EditText) one.findViewById(R.id.et_alipay_account)).setText("alipay");
        AppDriver.click(one.findViewById(R.id.btn_submit));
        // A name that does not match the account on the server is refused, and the balance is left
        // as it was.
        assertTrue(waitFor(() -> toasted("支付宝账号与实名不符，请核对后再试")));
        assertEquals(balance, user.balance);
        ((EditText) one.findViewById(R.id.et_alipay_name)).setText("张小明");
        ((EditText) one.findViewById(R.id.et_alipay_account)).setText("13800138000");
        AppDriver.click(one.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> one.findViewById(R.id.rl_basic).getVisibility() == View.VISIBLE));
        // A matching name and account pays out: the balance grows by 100, which is how the 1 yuan
        // is counted here.
        assertEquals(balance + 100, user.balance);
    }

    /** Each page asks for its pop-ups, one at a time; the floating ball opens more behind its login gate. */
    @Test
    public void pagesPopUpTheirPlatesAndTheBallOpensMore() throws Exception {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        View ball = main.findViewById(R.id.iv_suspension);
        // The ball appears once the main screen has loaded. A visitor's tap on it opens the login
        // screen instead of a pop-up.
        assertTrue(waitFor(() -> ball.getVisibility() == View.VISIBLE));
        assertEquals(LoginActivity.class.getName(), click(ball).getComponent().getClassName());

        String phone = TestNet.newPhone();
        // Recording a guide step for the account before login makes it count as past the guide, so
        // the task dialog shows rather than the red packet.
        server.registered(phone).guideSteps.add("STEP_1"); // a new account past the app's guide
        TestNet.login(phone);
        View tasks = view(shown(main, NewUserDialog.class));
        assertTrue(waitFor(() -> shows(tasks, "新人专享任务") && shows(tasks, "后失效") && shows(tasks, "阅读一篇资讯")));
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        assertEquals("the first task is on, the others locked", View.GONE, list.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        // Dismissing the task dialog lets the next pop-up show, since the dialogs come one at a
        // time.
        AppDriver.click(tasks.findViewById(R.id.iv_dissmiss));
        View one = view(shown(main, OneDollarDialog.class)); // a new user's 1 yuan follows
        AppDriver.click(one.findViewById(R.id.iv_dissmiss));
        // Once logged in, a tap on the ball opens the lucky bag with goods from the server.
        AppDriver.click(ball);
        View bag = view(shown(main, LuckyBagDialog.class));
        assertTrue(waitFor(() -> shows(bag, "每日坚果混合装30包零食大礼包") && shows(bag, "69.90")));
        // The bag's buy button opens the detail screen for the goods it shows.
        Intent detail = click(bag.findViewById(R.id.go_shoping));
        assertEquals(600000000004L, ((CommodityListBean) detail.getSerializableExtra("bean")).getNumIid());

        AppDriver.click(ball);
        View tkl = view(shown(main, TklTextDialog.class));
        // Installs a package under WeChat's name so the dialog's tap has an app to start.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertEquals("com.tencent.mm", click(tkl.findViewById(R.id.iv_bg)).getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same tap copies a text to the clipboard; only its leading part is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("￥Fanli618Huichang￥"));

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        // The fifth tab brings its own pop-up, whose tap opens the recommend-news screen.
        View invite = view(shown(main, OldUserDialog.class));
        assertEquals(RecommendNewsActivity.class.getName(), click(invite.findViewById(R.id.iv_bg)).getComponent().getClassName());
    }

    /**
     * Polls the activity's framework fragment manager until a fragment of the given class is
     * added, then returns the first match. The one-element array carries the match out of the
     * lambda, which cannot assign a local variable. If none appears within waitFor's time, the
     * test fails.
     */
    static Fragment shown(Activity activity, Class<?> type) {
        Fragment[] found = new Fragment[1];
        if (!waitFor(() -> (found[0] = activity.getFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().orElse(null)) != null)) {
            throw new AssertionError("no " + type.getSimpleName() + " shows");
        }
        return found[0];
    }

    /**
     * Returns the decor view of the dialog's window, where its child views are looked up; the
     * fragment must be a DialogFragment whose dialog already exists.
     */
    static View view(Fragment dialog) {
        return ((DialogFragment) dialog).getDialog().getWindow().getDecorView();
    }

    /** Taps the view; returns the activity it starts. */
    Intent click(View view) {
        // Clears earlier starts so started returns only the activity this tap starts.
        shadowOf(app).clearNextStartedActivities();
        AppDriver.click(view);
        return AppDriver.started(app);
    }
}
