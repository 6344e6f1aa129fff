/*
 * Drives the main screen's version check against the runner's server, from the offer to the
 * installer. release() rewrites the server's "versions" configuration and keeps what configure
 * returned in seedVersions, and withdraw() writes that back after the test, so a release never
 * leaks into later tests. offer() waits for the newest dialog to be a showing AlertDialog that
 * names the release's title and description. The optional test refuses and relaunches to check
 * nothing is offered or recorded again. The forced test plays the download manager's part and
 * follows the finished file through the FileProvider to the install intent.
 */
package com.hh.fanliwang.module.main;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.hh.fanliwang.AppDriver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static com.hh.fanliwang.AppDriver.shows;
import static com.hh.fanliwang.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's version check: the backend's newer release is offered, downloaded and handed to the installer. */
@RunWith(AppTestRunner.class)
public class AppUpdateTest {
    /**
     * The server's request log is shared by every test in the run, so each assertion counts from a
     * size taken just before the action instead of from zero.
     */
    private final ServerState server = AppTestRunner.SERVER.state();
    private Application app;
    /**
     * Null until release() runs, which tells withdraw() whether there is anything to write back.
     */
    private String seedVersions;

    @Before
    public void freshDevice() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
    }

    @After
    public void withdraw() {
        if (seedVersions != null) {
            server.configure("versions", seedVersions);
        }
    }

    /** The backend's operator publishes version 59 (the app is 58) with this update type. */
    private void release(int type) {
        // The test later opens the URI of the app's download request and expects text containing
        // "version 59", so this url must resolve to that file on the server.
        seedVersions = server.configure("versions", "[{\"id\":\"59\",\"system\":0,\"version\":\"59\",\"title\":\"3.0.5\","
                + "\"desc\":\"新增签到提醒\",\"type\":" + type + ",\"url\":\"{base}/download/app-59.apk\",\"audit\":false}]");
    }

    private AlertDialog offer() {
        // Both checks are needed: before the answer arrives, the latest dialog may be null,
        // another kind of dialog, or one already dismissed.
        assertTrue("the update dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "3.0.5"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "新增签到提醒"));
        return dialog;
    }

    @Test
    public void optionalUpdateRefusedIsNotOfferedAgain() throws Exception {
        release(1);
        int saved = server.received("elastic/save/app/version").size();
        AppDriver.start(new Intent(app, MainActivity.class));
        AlertDialog dialog = offer();
        // Exactly one new save request means the shown prompt is recorded once; the refusal test
        // later checks that this count never grows.
        assertTrue("the prompt is recorded", waitFor(() -> server.received("elastic/save/app/version").size() == saved + 1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());

        int asked = server.received("elastic/select/app/version").size();
        AppDriver.start(new Intent(app, MainActivity.class));
        // A new select request proves the second launch did check versions, so no dialog
        // afterwards comes from the refusal, not from a check that never ran.
        assertTrue(waitFor(() -> server.received("elastic/select/app/version").size() > asked));
        Thread.sleep(500);
        AppDriver.idle(Duration.ofSeconds(1));
        // Counts every AlertDialog shown during the test; 1 means only the first launch's offer
        // ever appeared.
        assertEquals("no second offer", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals(saved + 1, server.received("elastic/save/app/version").size());
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        release(3);
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        AlertDialog dialog = offer();
        // assertNotEquals accepts either GONE or INVISIBLE for the negative button of a type 3
        // release.
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertTrue("a forced update cannot be put off", dialog.isShowing());

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // the system numbers its downloads from 1, Robolectric's stand-in from 0
        downloads.enqueue(new DownloadManager.Request(Uri.parse(AppTestRunner.SERVER.baseUrl())));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shows(dialog.getWindow().getDecorView(), "正在下载..."));

        // the system's DownloadManager fetches the APK and tells that it completed
        ShadowDownloadManager system = shadowOf(downloads);
        // With the test's request at index 0, the app's own request is at index 1, the same id the
        // completion broadcast below carries.
        assertEquals(2, system.getRequestCount());
        DownloadManager.Request request = system.getRequest(1);
        File apk = new File(shadowOf(request).getDestination().getPath());
        // Here the test does the download: it fetches the URI the app enqueued and writes the
        // bytes to the destination the app chose.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The app is expected to pick up this broadcast by its id (1) and move on to the install.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));

        assertTrue("the main screen closes for the install", waitFor(main::isFinishing));
        Intent install = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes intents in start order, so other started screens are
        // skipped until the ACTION_VIEW one; if none is found, install is null and the next line
        // fails.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI is a content URI under the app's FileProvider authority, which is why the
        // test reads it through the content resolver instead of as a file path.
        assertEquals("com.hh.fanliwang.fileProvider", install.getData().getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals("the installer reads the APK the backend serves", Files.readAllBytes(apk.toPath()), readAll(in));
        }
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("version 59"));
    }

    /**
     * Reads in 4 KB chunks until read returns -1 at the end of the stream; the caller's try block
     * closes the stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
