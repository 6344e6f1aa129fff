/*
 * Runs one logged-in, Taobao-authorised user from a keyword search to the share screen of its
 * single result. Storage permissions are granted first. The test checks that the share text
 * carries the post-coupon price and ends with the Taobao password, and that the copy button puts
 * just the password on the clipboard. It then checks that sharing to WeChat pays 20 coins,
 * replaces the clipboard with the whole share text, and yields a share file path for the goods'
 * code image.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.search.SearchResultActivity;
import com.hh.fanliwang.network.TestNet;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;
import com.hh.fanliwang.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a commodity from the search results: its texts, the Taobao password copied, and a share to WeChat. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShareImageActivityTest {

    @Test
    public void sharingACommodityCopiesItsPasswordAndSharesItsPictureToWechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        // Both storage permissions are granted before any screen opens, since the share ends in an
        // image file under the share path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = TestNet.newPhone();
        TestNet.login(phone);
        ServerState.User user = AppTestRunner.SERVER.state().userByPhone(phone);
        TestNet.authoriseInSettings();
        // Discards activities started while logging in and authorising, so AppDriver.next below
        // finds the share screen rather than one of those.
        shadowOf(app).clearNextStartedActivities();

        Activity results = AppDriver.start(new Intent(app, SearchResultActivity.class).putExtra("keyword", "坚果"));
        RecyclerView list = results.findViewById(R.id.list_result);
        // Waits for exactly one result row whose share button has been bound.
        assertTrue(waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_share) != null));
        AppDriver.idle(Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.tv_share).performClick();
        Activity share = AppDriver.next(app);
        TextView text = share.findViewById(R.id.tv_share_content);
        assertTrue(waitFor(() -> text.getText().toString().contains("【券后价】69.90元") && text.getText().toString().endsWith("￥Nuts30bag￥")));

        share.findViewById(R.id.btn_copy_tkl).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the password, the closing part of the share text, on the
        // clipboard.
        assertEquals("￥Nuts30bag￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Coins are read just before sharing so the wait below can check a reward of exactly 20.
        int coins = user.coins;
        AppDriver.idle(Duration.ofSeconds(1));
        share.findViewById(R.id.share_wechat).performClick();
        assertTrue(waitFor(() -> user.coins == coins + 20));
        // Sharing to WeChat replaces the clipboard's password with the full share text.
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The image name joins the goods id with a trailing 0; the wait ends once the share path
        // for that name is non-empty.
        assertTrue(waitFor(() -> !FileUtils.getShareFilePath(share, "code_600000000004_0.png").isEmpty()));
    }
}
