/*
 * Sets the test layout, binds the web view and loads a fixed page into it. Binding must come after
 * setContentView, or the lookup of the required view fails.
 */
package com.hh.fanliwang.module;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.StyledWebView;

public class TestActivity extends Activity {
    @BindView(R.id.web_view)
    StyledWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test);
        ButterKnife.bind(this);
        webView.loadUrl("https://www.baidu.com/");
    }
}
