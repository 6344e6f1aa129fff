/*
 * Shows a screen whose layout holds one Fragment03 built with true, adds it on first creation
 * only, and lets any Context open the screen through jump.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hh.fanliwang.fragment.Fragment03;

public class Activity99 extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_old);
        // A saved state means the fragment manager is restoring the fragment it already holds, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // activity_test_old must contain R.id.container, or attaching the fragment throws.
            transaction.add(R.id.container,new Fragment03(true));
            transaction.commit();
        }
    }

    /**
     * Both data hooks that BaseActivity requires are left empty here.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    public static void jump(Context context){
        Intent intent = new Intent(context,Activity99.class);
        context.startActivity(intent);
    }
}
