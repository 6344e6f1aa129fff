/*
 * Builds a full-screen share menu popup through its nested Builder. The caller sets the type,
 * outside-touch behaviour and a click listener. create then inflates the layout, configures the
 * PopupWindow and wires every button to the Builder itself. A click on any of the five share
 * entries passes the clicked view's id to the listener and then dismisses the popup, while cancel
 * only dismisses. The window's dim flag is cleared both on create and on dismiss, and the private
 * constructor means instances come only from Builder.create.
 */
package com.hh.fanliwang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hh.fanliwang.R;

public class SharePopupWindow extends PopupWindow {


    private SharePopupWindow() {

    }

    public static class Builder implements View.OnClickListener {


        Activity mContext;
        private onClickListner listner;
        private View mContentView;
        private LayoutInflater mInflater;
        private SharePopupWindow myPopupWindow;
        LinearLayout shareQzone;
        LinearLayout shareCircle;
        LinearLayout shareWechat;
        LinearLayout shareSina;
        LinearLayout shareQQ;
        TextView cancel;
        TextView title;
        /**
         * Type value that keeps the title visible; since type also defaults to 1, the title shows
         * unless setType passes another value.
         */
        private int SAVE=1;
        private int type = 1;


        public Builder (Activity context){
            this.mContext = context;
        }
        public interface onClickListner {
            void click(int id);
        }

        /**
         * Read only inside create, so setCancelOutSideClick must be called before create to take
         * effect.
         */
        boolean cancelOutSideClick;

        /**
         * @param type  为 SAVE 时显示标题
         */
        public Builder setType(int type) {
            // type is read by initView during create, so changing it afterwards leaves an already
            // created popup as it was.
            this.type = type;
            return this;
        }

        public Builder setCancelOutSideClick(boolean outSideClick){
            cancelOutSideClick = outSideClick;
            return this;
        }

        public SharePopupWindow create() {
            myPopupWindow = new SharePopupWindow();
            // Each create call builds a new popup with new views and overwrites myPopupWindow, so
            // onClick dismisses only the most recently created popup.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.type = type;


            //实例化一个ContentView
            mContentView = mInflater.inflate(R.layout.share_layout, null);

            myPopupWindow.setContentView(mContentView);

            myPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            myPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            myPopupWindow.setAnimationStyle(R.style.PopupAnimation);

            // A transparent background leaves the inflated layout's own background as the only
            // visible one.
            myPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            backgroundAlpha(mContext,1.0f);

            // Not focusable, so key events such as Back stay with the activity rather than the
            // popup.
            myPopupWindow.setFocusable(false);

            myPopupWindow.setOutsideTouchable(cancelOutSideClick);

            myPopupWindow.setTouchable(true);

            myPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false in both branches lets every touch, outside ones included,
                    // reach the popup's normal handling.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return false;
                    }
                    return false;
                }
            });

            myPopupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                    backgroundAlpha(mContext,1.0f);

                }
            });
            initView();
            initListener();

            return myPopupWindow;
        }

        /**
         * The listener is read at click time, so it may be set before or after create.
         */
        public Builder setListner(onClickListner listner) {
            this.listner = listner;
            return this;
        }

        private void initView() {
            shareCircle = mContentView.findViewById(R.id.share_circle);
            shareQQ = mContentView.findViewById(R.id.share_qq);
            shareSina = mContentView.findViewById(R.id.share_sina);
            shareWechat = mContentView.findViewById(R.id.share_wechat);
            shareQzone = mContentView.findViewById(R.id.share_qzone);
            cancel = mContentView.findViewById(R.id.cancel);
            title = mContentView.findViewById(R.id.title);
            if (type != SAVE) {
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
         * 设置添加屏幕的背景透明度
         *
         * @param bgAlpha
         */

        private void backgroundAlpha(Activity context,float bgAlpha) {

            // An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it; the
            // modified attributes are then written back to the activity window.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();

            lp.alpha = bgAlpha;

            if (lp.alpha == 1) {

                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            } else {

                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            context.getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            // Matched by view identity against the fields set in initView. The listener receives
            // the layout id of the clicked entry, and the popup is dismissed even when no listener
            // is set.
            if(v == shareSina || v == shareCircle ||  v == shareQQ || v == shareWechat || v ==  shareQzone){
                if (listner!=null){
                    listner.click(v.getId());
                }
                myPopupWindow.dismiss();
            }else if(v ==  cancel){
               myPopupWindow.dismiss();
           }
        }
    }
}
