/*
 * Drives the profile editor against the test backend. A logged-in user opens it from settings, and
 * the nickname field is checked against the server's record. A new nickname, the second sex choice
 * and a gallery picture are then entered and saved. The picture is a PNG built in memory and
 * served by the shadow content resolver under a media URI, so the app's pick intent can be
 * answered with that URI. After saving, the test checks the server's user record, the width of the
 * uploaded image, that the editor finishes, and that the Mine tab shows the new nickname.
 */
package com.hh.fanliwang.module.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.PersonInformationActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile: nickname, sex and a picture from the gallery, compressed and uploaded; the Mine tab shows them. */
@RunWith(AppTestRunner.class)
public class PersonInformationTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged out, so a session left by an earlier test cannot carry over.
        UserSession.loginOut();
        // Granted before the test so any storage permission check on the picture path passes under
        // Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theNewNicknameSexAndPictureAreSavedAndShown() throws Exception {
        ServerState.User me = Mine.login();
        Activity settings = AppDriver.start(new Intent(app, SettingActivity.class));
        AppDriver.click(settings.findViewById(R.id.person_information));
        // The cast fails at once if the settings row started some screen other than the profile
        // editor.
        PersonInformationActivity profile = (PersonInformationActivity) AppDriver.next(app);
        EditText nickname = profile.findViewById(R.id.et_nickname);
        // The field is filled from the server after the screen opens, so the test polls until it
        // matches the stored nickname instead of reading it once.
        assertTrue(waitFor(() -> me.nickName.equals(nickname.getText().toString())));

        nickname.setText("桃子");
        AppDriver.click(profile.findViewById(R.id.llayout_sex));
        // Item 1 of the sex list; the server is later expected to store sex as 1 for this choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(shows(profile.findViewById(R.id.tv_sex), "女"));

        // the gallery hands back a picture of the device
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // A solid colour gives a valid, decodable 1600 by 1200 image.
        picture.eraseColor(Color.rgb(255, 140, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // When the app opens this URI, the shadow resolver returns these PNG bytes.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        AppDriver.click(profile.findViewById(R.id.upload_img));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with RESULT_OK and the registered URI makes the editor read the
        // picture.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Polled rather than read once, so the test waits until the chosen picture has become the
        // editor's image file.
        assertTrue(waitFor(() -> profile.getImgFile() != null));

        AppDriver.click(profile.findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> AppDriver.toasted("信息修改成功")));
        assertEquals("桃子", me.nickName);
        assertEquals(1, me.sex);
        // The stored URL must lie under the test server's img/upload/ path, which shows the file
        // reached the backend.
        assertTrue(me.headimgurl.startsWith(AppTestRunner.SERVER.baseUrl() + "img/upload/"));
        // compressed to half size, at most 1280 pixels a side
        assertEquals(800, ImageIO.read(new URL(me.headimgurl)).getWidth());
        // A successful save closes the editor.
        assertTrue(waitFor(profile::isFinishing));

        Activity main = Mine.tab();
        assertTrue(waitFor(() -> shows(main.findViewById(R.id.tv_user_name), "桃子")));
    }
}
