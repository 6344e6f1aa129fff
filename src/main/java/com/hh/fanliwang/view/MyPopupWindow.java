/*
 * A full-screen share sheet built through Builder. create() inflates share_layout, wires its six
 * clickable views to Builder.onClick, dims the host activity window to alpha 0.5 and returns the
 * popup for the caller to show. A click on any of these views reports its id to the registered
 * listener and dismisses the popup; the dismiss listener then restores the window alpha to 1.
 * setType and setCancelOutSideClick are read inside create(), so they must be called before it.
 */
package com.hh.fanliwang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hh.fanliwang.R;

public class MyPopupWindow extends PopupWindow {
    /**
     * Private, so instances come only from Builder.create().
     */
    private MyPopupWindow() {
    }

    public static class Builder implements View.OnClickListener {
        Activity mContext;
        LinearLayout shareCircle;
        LinearLayout shareQQ;
        LinearLayout shareSina;
        LinearLayout shareWechat;
        LinearLayout shareQzone;
        TextView cancel;
        private MyPopupWindow myPopupWindow;
        private LayoutInflater mInflater;
        private View mContentView;
        boolean cancelOutSideClick;
        private onClickListner listner;
        /**
         * Type value that keeps the title visible; it is also the default type.
         */
        private int SAVE = 1;
        private int type = SAVE;
        TextView title;

        public Builder(Activity context) {
            mContext = context;
        }

        /**
         * 设置类型
         *
         * @param type
         * @return
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * 设置点击外面是否可以点击
         *
         * @param cancelOutSideClick
         * @return
         */
        public Builder setCancelOutSideClick(boolean cancelOutSideClick) {
            this.cancelOutSideClick = cancelOutSideClick;
            return this;
        }

        public MyPopupWindow create() {
            myPopupWindow = new MyPopupWindow();
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.type = this.type;
            mContentView = mInflater.inflate(R.layout.share_layout, null);
            myPopupWindow.setContentView(mContentView);
            myPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            myPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            myPopupWindow.setAnimationStyle(R.style.PopupAnimation);
            // Fully transparent background; the dimming comes from the activity window instead.
            myPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
            // The window dims as soon as create() runs, before the popup is shown. Only dismissing
            // the popup restores full opacity.
            backgroundAlpha(mContext, 0.5f);
            // Not focusable, so key events such as back keep going to the activity.
            myPopupWindow.setFocusable(false);
            myPopupWindow.setOutsideTouchable(cancelOutSideClick);
            myPopupWindow.setTouchable(true);
            // Returns false for outside touches and for every other event, so the interceptor
            // consumes nothing and normal touch handling goes on.
            myPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return false;
                    }
                    return false;
                }
            });
            myPopupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(mContext, 1f);
                }
            });
            // initView must run before initListener, which sets listeners on the views that
            // initView looks up.
            initView();
            initListener();
            return myPopupWindow;
        }

        /**
         * 注册点击事件
         *
         * @param listner
         * @return
         */
        public Builder setListner(onClickListner listner) {
            // Read in onClick, so it can be set before or after create().
            this.listner = listner;
            return this;
        }

        private void initView() {
            shareCircle = (LinearLayout) mContentView.findViewById(R.id.share_circle);
            shareQQ = (LinearLayout) mContentView.findViewById(R.id.share_qq);
            shareSina = (LinearLayout) mContentView.findViewById(R.id.share_sina);
            shareWechat = (LinearLayout) mContentView.findViewById(R.id.share_wechat);
            shareQzone = (LinearLayout) mContentView.findViewById(R.id.share_qzone);
            cancel = (TextView) mContentView.findViewById(R.id.cancel);
            title = (TextView) mContentView.findViewById(R.id.title);
            if (type != SAVE) {//如果不是保存图片就隐藏
                title.setVisibility(View.GONE);
            }
        }

        private void initListener() {
            shareQQ.setOnClickListener(this);
            shareCircle.setOnClickListener(this);
            shareSina.setOnClickListener(this);
            shareWechat.setOnClickListener(this);
            shareQzone.setOnClickListener(this);
            cancel.setOnClickListener(this);

        }

        /**
         * 设置添加屏幕的背景透明度参数
         *
         * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
         */
        private void backgroundAlpha(Activity activity, float bgAlpha) {
            // e.g. 0.5f sets alpha to half and adds FLAG_DIM_BEHIND, while 1f clears the flag.
            // setAttributes applies the changed attributes to the window.
            WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            if (lp.alpha == 1) {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            if (v == shareSina || v == shareCircle || v == shareQQ || v == shareWechat) {
            } else if (v == cancel) {
            }
            // Every one of the six views, cancel included, reaches these two steps: the listener
            // gets the clicked view's id, then the popup closes.
            if (listner != null)
                listner.click(v.getId());
            // dismiss fires the dismiss listener set in create(), which resets the window alpha to
            // 1.
            myPopupWindow.dismiss();
        }

        public interface onClickListner {
            /**
             * 获取当前点击的控件id
             *
             * @param id
             */
            void click(int id);
        }
    }
}
