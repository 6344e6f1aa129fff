package com.hh.fanliwang.widget.news.read_reward;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener that does nothing; override the events needed.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
