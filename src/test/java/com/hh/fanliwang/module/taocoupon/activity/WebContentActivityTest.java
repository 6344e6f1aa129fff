/*
 * Exercises WebContentActivity on the member page through H5Page, which finds the WebView and
 * calls its JavaScript interface named android. Before each test the session is logged out,
 * storage write is granted and the Taobao package is registered. One test walks the page's bridge
 * methods from a visitor who then logs in: login, share, goods detail, buying with click tickets,
 * coupons, images, installing from the page's own host only, customer service and closing. The
 * other feeds addresses to the WebViewClient to see which ones the app takes over. tap builds one
 * showInterface call, and loads waits for the next script the app runs.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.H5Page;
import com.hh.fanliwang.R;
import com.hh.fanliwang.common.SingleImageActivity;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 container, its URL schemes and the page's "android" bridge, on the member page. */
@RunWith(AppTestRunner.class)
public class WebContentActivityTest {
    /**
     * Member page address; the install calls below compare the current page's host against it.
     */
    static final String VIP = "https://c.app.example/app-h5/1.0.5/membership_active.html";
    final ServerState server = AppTestRunner.SERVER.state();
    Application app;

    @Before
    public void visitor() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
    }

    @Test
    public void memberPageLogsInSharesAndBuysThroughTheBridge() throws Exception {
        String phone = TestNet.newPhone();
        TestNet.login(phone); // an account that authorised Taobao earlier, then logged out
        TestNet.authoriseInSettings();
        // Logging out opens the page as a visitor, while the server keeps the earlier
        // authorisation for when the same phone logs back in.
        UserSession.loginOut();
        Activity web = AppDriver.start(new Intent(app, WebContentActivity.class).putExtra("url", VIP));
        WebView page = H5Page.find(web.getWindow().getDecorView());
        H5Page.play(page);
        // On load a visitor's page is already handed a vipUser call with a JSON object.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:vipUser({"));
        // CheckInstall answers through a script call back into the page, with the WeChat package
        // never registered here.
        assertEquals("javascript:CheckInstall_Return(0)", loads(page, () -> H5Page.call(page, "android", "CheckInstall", "com.tencent.mm")));

        // the page's login: the app's login screen, then the page is handed the user once logged in
        tap(page, "showLogin", "{}", "vipUser");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        TestNet.login(phone);
        String userId = server.userByPhone(phone).userId;
        // Once logged in, vipUser is called again, now with the user's id in its JSON.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("\"userId\":\"" + userId + "\"")));
        AppDriver.idle(Duration.ofSeconds(2));
        shadowOf(app).clearNextStartedActivities(); // the login screen's own next screen

        View share = web.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        // The title bar's share button is visible for a logged-in user, and tapping it makes the
        // page run shared().
        assertEquals("javascript:shared()", loads(page, share::performClick));

        tap(page, "showCommodityDetail", "{\"numIid\":600000000004}", "");
        Intent detail = started();
        assertEquals(600000000004L, ((CommodityListBean) detail.getSerializableExtra("bean")).getNumIid());

        // The click-ticket count before buying lets skip(clicks) below look only at tickets sent
        // after this tap.
        int clicks = server.received("stream-order/insertClickTicket").size();
        tap(page, "buyTBGoods", "{\"numIid\":600000000004,\"title\":\"每日坚果混合装30包零食大礼包\"}", "");
        // Buying opens the coupon address with relationId set to the user's id.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600000000004&relationId=" + userId, started().getDataString());
        assertTrue(waitFor(() -> server.received("stream-order/insertClickTicket").stream().skip(clicks)
                .anyMatch(r -> "600000000004".equals(r.params.get("goodId")))));
        tap(page, "buyTBGoods", "{\"numIid\":600000000005,\"title\":\"手撕面包整箱早餐营养蛋糕\"}", ""); // 19.90 yuan is 1990 cents, not 1989
        started();
        assertTrue(waitFor(() -> server.received("stream-order/insertClickTicket").stream()
                .anyMatch(r -> "600000000005".equals(r.params.get("goodId")) && "1990".equals(r.params.get("realPrice")))));
        tap(page, "getTCoupon", "{\"coupon\":\"https://uland.taobao.com/coupon/edetail?itemId=600000000008\"}", "");
        // getTCoupon opens the coupon address exactly as given, without relationId, unlike
        // buyTBGoods above.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600000000008", started().getDataString());

        // The images value is itself a JSON array held in a string, so its quotes are escaped
        // twice; position "1" selects the second entry, b.png.
        tap(page, "showImages", "{\"position\":\"1\",\"images\":\"[\\\"a.png\\\",\\\"b.png\\\"]\"}", "");
        Intent image = started();
        assertEquals(SingleImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("b.png", image.getStringExtra(SingleImageActivity.KEY_IMAGE_URL));

        page.loadUrl(VIP); // the page's own address again: the shadow's getUrl is the last loadUrl, scripts included
        H5Page.call(page, "android", "InstallAPP", AppTestRunner.SERVER.baseUrl() + "download/app-58.apk");
        // Installing from the member page's host queues one download.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        page.loadUrl("https://elsewhere.example/offer.html"); // a page of another host installs nothing
        H5Page.call(page, "android", "InstallAPP", AppTestRunner.SERVER.baseUrl() + "download/app-58.apk");
        // The count stays at 1 after the call from the other host.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        tap(page, "showCustomerService", "{}", "");
        // Customer service opens another web page in the app, passed as the url extra.
        assertEquals("https://c.app.example/app-h5/1.0.4/copy_wechat.html", started().getStringExtra("url"));
        tap(page, "closeView", "{}", "");
        assertTrue(web.isFinishing());
    }

    /** The links a page follows: goods detail and WeChat schemes, a video, and an ordinary page left to the WebView. */
    @Test
    public void linksOpenGoodsWeChatAndVideos() throws Exception {
        Activity web = AppDriver.start(new Intent(app, WebContentActivity.class).putExtra("url", VIP));
        WebView page = H5Page.find(web.getWindow().getDecorView());
        // The client is called directly, so its return value shows whether the app handles an
        // address itself (true) or leaves it to the WebView (false).
        WebViewClient client = shadowOf(page).getWebViewClient();

        // The goodsTitle value is percent-encoded, and the bean must carry it decoded.
        assertTrue(client.shouldOverrideUrlLoading(page, "beixiang://beixiang.txc/goodsDetail?goodsId=600000000004&goodsTitle=%E5%9D%9A%E6%9E%9C"));
        CommodityListBean goods = (CommodityListBean) started().getSerializableExtra("bean");
        assertEquals(600000000004L, goods.getNumIid());
        assertEquals("坚果", goods.getTitle());
        // This returns true yet starts nothing; had it started a screen, started() on the next
        // WeChat check would return that screen and fail.
        assertTrue("a link without its goods id opens nothing", client.shouldOverrideUrlLoading(page, "beixiang://beixiang.txc/goodsDetail?goodsTitle=x"));

        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://dl/business/?t=vip"));
        assertEquals("weixin://dl/business/?t=vip", started().getDataString());

        String video = AppTestRunner.SERVER.baseUrl() + "video/vip-intro.mp4";
        // An address under the server's base url ending in .mp4 opens WebVideoActivity with the
        // same url.
        assertTrue(client.shouldOverrideUrlLoading(page, video));
        Intent player = started();
        assertEquals(WebVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video, player.getStringExtra("url"));

        // An ordinary page returns false and starts no activity.
        assertTrue(!client.shouldOverrideUrlLoading(page, AppTestRunner.SERVER.baseUrl() + "app-h5/1.0.0/userAgreement.html"));
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    /** What the page's script does for a tap: one bridge call. */
    public static void tap(WebView page, String method, String params, String callback) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.addProperty("params", params);
        call.addProperty("callback", callback);
        H5Page.call(page, "android", "showInterface", call.toString());
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so method references such as
     * performClick and bridge calls fit.
     */
    interface Action {
        void run() throws Exception;
    }

    /** The script the app has the page run after this action. */
    static String loads(WebView page, Action action) throws Exception {
        String before = shadowOf(page).getLastLoadedUrl();
        action.run();
        String[] now = new String[1];
        waitFor(() -> (now[0] = shadowOf(page).getLastLoadedUrl()) != null && !now[0].equals(before));
        return now[0];
    }

    /**
     * AppDriver.started supplies the next started intent for this application.
     */
    Intent started() {
        Intent next = AppDriver.started(app);
        AppDriver.idle(Duration.ofSeconds(2)); // past the double-tap guard
        return next;
    }
}
