/*
 * Full-screen text hint telling the user to find the named app in the usage access list and enable
 * it. The name comes from the "name" intent extra, and tapping the text closes the screen.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 打开“查看使用情况”设置页时显示的操作提示，点击关闭。
 */
public class TipActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        // A missing extra shows the text null inside the quotes.
        tip.setText("在列表中找到“" + getIntent().getStringExtra("name") + "”，打开“允许查看使用情况”后返回");
        tip.setTextSize(16);
        // Padding is given in raw pixels, not dp.
        tip.setPadding(48, 48, 48, 48);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(tip);
    }
}
