/*
 * Walks a download task from the earn tab to submission. It dismisses the tab's pop-up, opens the
 * download list, picks the task and closes the detail's instruction dialog. Downloading the app
 * must leave a file whose content names the backend's task. Submitting with nothing filled in must
 * show a toast and send no upload. After a nickname and a picked screenshot are entered, the
 * submission shows the reward dialog and the submitted state.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.R;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A download (CPL) task: the list, its detail, the app's download, the proof and its submission. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DownloadTaskTest {
    private Application app;

    @Before
    public void freshDevice() {
        // The shared setup logs out and grants phone, storage and Wi-Fi permissions.
        app = EarnTab.freshDevice();
    }

    /**
     * The return type is fixed to TextView, so callers can read text and click without casting.
     */
    private static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void aTaskIsDownloadedProvedAndSubmitted() throws Exception {
        EarnTab.login();
        Activity main = EarnTab.open(app);
        // The tab opens a pop-up dialog fragment tagged download, which is dismissed before the
        // list is tapped.
        EarnTab.dialog(main, "download", "消消乐大作战").getDialog().findViewById(R.id.go_dismiss).performClick(); // the tab's pop-up
        EarnTab.tapRow(main, R.id.list_high, "下载试玩");
        Activity tasks = AppDriver.next(app);
        EarnTab.tapRow(tasks, R.id.list_task_download, "赚500金币");
        Activity detail = AppDriver.next(app);
        // The detail opens with an instruction dialog, found by its text; its right button closes
        // it.
        EarnTab.shownDialog("通过第3关后截图上传").findViewById(R.id.btn_right).performClick();
        assertTrue(shows(detail.getWindow().getDecorView(), "消消乐大作战"));

        AppDriver.idle(Duration.ofSeconds(1));
        view(detail, R.id.tv_download_progress).performClick(); // the task's app, from the backend
        // The progress label turns to the install text once the download has finished.
        assertTrue(waitFor(() -> "安装".contentEquals(view(detail, R.id.tv_download_progress).getText())));
        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "xxl.apk");
        // The downloaded file's content must name task 301, which ties the file to this task on
        // the backend.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("download task 301"));

        int uploads = EarnTab.server().received("upload/index").size();
        AppDriver.idle(Duration.ofSeconds(1));
        view(detail, R.id.tv_submit_right).performClick(); // nothing filled in yet
        assertTrue(waitFor(() -> AppDriver.toasted("请完善信息")));
        // An incomplete form must not send any upload request.
        assertEquals(uploads, EarnTab.server().received("upload/index").size());

        RecyclerView steps = detail.findViewById(R.id.list_step);
        ((EditText) steps.findViewById(R.id.et_text)).setText("消消乐玩家");
        steps.findViewById(R.id.img_right_layout).performClick();
        Intent pick = AppDriver.started(app);
        File shot = new File(app.getCacheDir(), "shot.png");
        // A four-byte file in the cache is handed back as the picked picture.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers the started pick intent with the file's URI.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertTrue(waitFor(() -> steps.findViewById(R.id.iv_img_right).isShown())); // the screenshot, compressed
        AppDriver.idle(Duration.ofSeconds(1));
        view(detail, R.id.tv_submit_right).performClick();
        // Submitting shows the reward dialog, found by its text.
        EarnTab.shownDialog("审核通过后奖励500金币");
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "已提交")));
    }
}
