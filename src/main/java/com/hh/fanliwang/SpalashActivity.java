/*
 * Shows a splash screen, then opens MainActivity after a two-second delay and closes itself. On
 * Android M and later it first asks for a batch of permissions under request code 1000. The
 * permission library routes the result to the annotated callbacks, and both the granted and the
 * denied callback lead to the same delayed navigation. Below M, onCreate starts the navigation
 * directly. The back key is swallowed while the splash is showing.
 */
package com.hh.fanliwang;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import butterknife.ButterKnife;

import com.hh.fanliwang.utils.APKVersionCodeUtils;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class SpalashActivity extends BaseActivity {

    private String version;

    private boolean sameVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);
        ButterKnife.bind(this);
        setStatusLightMode(true);
        // If no version has been stored, the empty default is returned, so the cast holds and
        // equals has a non-null receiver. sameVersion is true only when the stored name matches
        // the installed version name.
        version = (String) SharedPreferencesUtil.get(getApplicationContext(), "Version", "");
        sameVersion = version.equals(APKVersionCodeUtils.getVerName(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result comes back through onRequestPermissionsResult, which hands it to
            // MPermissions. Whether the permissions are granted or denied, the app continues to
            // goToMainOrGuide.
            MPermissions.requestPermissions(this, 1000, Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.SET_DEBUG_APP);
        } else {
            goToMainOrGuide();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    private void initAniamtion() {
        // Fades from fully opaque to transparent while scaling from 1x to 3x. The set shares one
        // interpolator and runs for 2000 ms.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(scaleAnimation);
        set.setDuration(2000);
        set.start();
    }

    /**
     * Both branches post the same action: after 2000 ms, start MainActivity and finish the splash.
     * The Handler is created on the thread running these lifecycle and permission callbacks, so
     * the action runs there.
     */
    private void goToMainOrGuide() {
        if (sameVersion) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SpalashActivity.this, MainActivity.class));
                    SpalashActivity.this.finish();
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SpalashActivity.this, MainActivity.class));
                    SpalashActivity.this.finish();
                }
            }, 2000);
        }
    }

    @PermissionGrant(1000)
    public void requestSdcardSuccess() {
        goToMainOrGuide();
    }

    @PermissionDenied(1000)
    public void requestSdcardFailed() {
        goToMainOrGuide();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The library gets the result first so it can call the methods annotated for code 1000
        // before the base class handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave the splash before the
        // delayed navigation fires.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
