/*
 * Animation listener for one view. When the animation ends it clears the view's animation and,
 * unless built with reset true, passes -4 dips converted by Uproject.dipsToPixels to
 * SlidePanel.setBottomMargin.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

import net.oxizen.utils.Uproject;

/**
 * 애니메이션 종료 시 View의 애니메이션을 해제하고, 필요하면 하단 여백을 조정하는 Listener.
 */
public final class ViewAnimationListener implements Animation.AnimationListener {
    public final View view;
    /**
     * Holds the constructor's reset flag; true skips the margin change.
     */
    public final boolean callback;

    public ViewAnimationListener(View view, boolean reset) {
        this.view = view;
        this.callback = reset;
    }

    @Override
    public void onAnimationStart(Animation animation) { /* no-op */ }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();

        if (!callback) {
            SlidePanel.setBottomMargin(view, Uproject.dipsToPixels(-4));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) { /* no-op */ }
}
