/*
 * Shows the no-postage layout only: both BaseActivity data hooks are empty, so this screen fetches
 * and renders no data.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class NoPostFareActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_postfare);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }
}
