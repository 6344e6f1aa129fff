/*
 * Hosts a Fragment02, constructed with true, inside R.id.container. jump starts this activity from
 * any Context.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hh.fanliwang.fragment.Fragment02;

public class SuperTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_old);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so a second copy is not stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Fragment02(true)).commit();
        }

    }

    public static void jump(Context context) {
        context.startActivity(new Intent(context, SuperTicketActivity.class));
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }
}
