/*
 * Grants the runtime permissions, then launches the launcher activity. It follows each activity
 * the app starts until one is a MainActivity, then clicks every child of the tab layout. After
 * each step, save lays the window out at a fixed 1080x1920 px and writes a PNG. The numbered names
 * keep the files in the order they were taken.
 */
package com.hh.fanliwang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.server.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the stand-in backend on localhost, then the app from its launcher as Android
 * would start it, on to the main screen and each of its five tabs; a PNG of each screen goes to screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = AppDriver.launch(app);
        save(activity, "1-launch");
        // Numbering starts at 2 because the launch screen was saved as 1. It keeps counting
        // through the tabs.
        int n = 2;
        // Each pass waits for the app's next startActivity and starts that activity. If none comes
        // within AppDriver's 15 s wait, started throws an AssertionError.
        while (!(activity instanceof MainActivity)) {
            activity = AppDriver.next(app);
            save(activity, n++ + "-" + activity.getClass().getSimpleName());
        }
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child is clicked, then given 2 s of looper time so its content can load before
            // the snapshot.
            tabs.getChildAt(i).performClick();
            AppDriver.idle(java.time.Duration.ofSeconds(2));
            save(activity, n++ + "-tab" + i);
        }
    }

    /** Lays the window out at 1080x1920 and writes what it draws. */
    private static void save(Activity activity, String name) throws IOException {
        // One second of looper time first lets posted work and animations run.
        AppDriver.idle(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force a 1080x1920 layout that matches the bitmap, whatever the
        // window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: screens/" + name + ".png");
    }
}
