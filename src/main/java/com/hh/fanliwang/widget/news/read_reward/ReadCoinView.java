/*
 * A frame overlay that shows a coin amount, a description and a title, fading in with an alpha
 * animation and fading out before it hides. The layout is inflated in every constructor, so all
 * three text views exist before show is called. show and dismiss each load a new Animation, and
 * destory cancels whichever ones are still held.
 */
package com.hh.fanliwang.widget.news.read_reward;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hh.fanliwang.R;

public class ReadCoinView extends FrameLayout {


    private TextView mCoinAmount;
    private TextView mDesc;
    private TextView mTitle;
    private Context mContext;
    private Animation showAnimation;
    private Animation dismissAnimation;
    public ReadCoinView(@NonNull Context context ) {
        super(context);
        mContext = context;
        init();
    }

    public ReadCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ReadCoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        View.inflate(mContext, R.layout.layout_read_coin,this);
        mCoinAmount = findViewById(R.id.tv_coin);
        mDesc = findViewById(R.id.tv_desc);
        mTitle = findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
    }

    /**
     * Makes the view visible before the fade-in starts, so the animation has something to draw.
     */
    public void show(String coin,String desc, String title){
        setVisibility(VISIBLE);
        mCoinAmount.setText(coin);
        mDesc.setText(desc);
        mTitle.setText(title);

        showAnimation = AnimationUtils.loadAnimation(mContext,R.anim.dialog_alpha_in);
        startAnimation(showAnimation);

    }

    public void dismiss(){
        // GONE is set only when the fade-out ends, so the view stays visible while it fades.
        dismissAnimation = AnimationUtils.loadAnimation(mContext,R.anim.dialog_alpha_out);
        dismissAnimation.setAnimationListener(new AnimationListenerAdapter(){

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });

        startAnimation(dismissAnimation);
    }


    /**
     * Cancels both animations and drops the references; calling it again or before any show does
     * nothing.
     */
    public void destory(){
        if(showAnimation != null){
            showAnimation.cancel();
            showAnimation = null;
        }
        if(dismissAnimation != null){
            dismissAnimation.cancel();
            dismissAnimation = null;
        }
    }
}
