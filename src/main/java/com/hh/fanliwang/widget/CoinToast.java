/*
 * Shows a centered custom toast with a coin amount, a title, and an optional description and icon.
 * Every overload goes through show, passing an empty description and -1 for no icon. Only one
 * toast is kept in sToast, and each new one cancels the previous.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.app.BaseApplication;
import com.hh.fanliwang.R;

import java.lang.ref.WeakReference;

/**
 * Description: <Toast封装>
 */
public class CoinToast {
    private static Toast sToast;


    public static void showShort(String coin, String title) {
        show(coin,"", title, -1, Toast.LENGTH_SHORT);
    }

    public static void showShort(String coin, String title, int resId) {
        show(coin,"", title, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String coin, String title, String desc) {
        show(coin,desc, title, -1, Toast.LENGTH_SHORT);
    }

    public static void showLong(String coin, String title) {
        show(coin,"", title, -1, Toast.LENGTH_LONG);
    }

    public static void showLong(String coin, String title, int resId) {
        show(coin,"", title, resId, Toast.LENGTH_LONG);
    }

    private static void show(String coin,String desc, String title, int resId, int duration) {
        // Cancelling first makes a new toast replace the visible one instead of queueing after it.
        cancel();
        final LayoutInflater inflater = (LayoutInflater)
                BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final WeakReference<View> toastLayout =
                new WeakReference<>(inflater.inflate(R.layout.layout_read_coin, null));

        View view = toastLayout.get();
        if (view != null) {
            TextView tvCoin = view.findViewById(R.id.tv_coin);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            TextView tvTitle = view.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            // -1 keeps the icon set by the layout.
            if (resId != -1) {
                imageView.setImageResource(resId);
            }

            try {
                // Adds a plus sign unless one is present, so "50" becomes "+50"; a null coin
                // throws inside the try and leaves the layout's text.
                tvCoin.setText(coin.contains("+") ? coin : "+"+coin);
            }catch (Exception e){

            }
            tvTitle.setText(title);
            if (!StringUtils.isEmpty(desc)){
                tvDesc.setText(desc);
                tvDesc.setVisibility(View.VISIBLE);
                // The padding is in pixels, not dp, and applies only when a description is shown.
                tvCoin.setPadding(0,8,0,0);
            }
            sToast = new Toast(BaseApplication.getContext());
            sToast.setView(view);
            sToast.setDuration(duration);
        }
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

}
