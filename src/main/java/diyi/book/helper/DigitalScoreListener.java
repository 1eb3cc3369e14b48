/*
 * An animator listener that runs when the intro animation ends: it removes the helper's intro view
 * from the layout and starts that helper's score reveal.
 */
package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import diyi.book.controller.DyBaseClickReadController;

/**
 * 前置动画结束后隐藏它并展示分数动画
 */
public final class  DigitalScoreListener extends AnimatorListenerAdapter {
    final ReciteSuccessAnimHelper host;
    final DyBaseClickReadController controller;

    public DigitalScoreListener(ReciteSuccessAnimHelper host, DyBaseClickReadController controller) {
        this.host = host;
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.host.introAnim.setVisibility(View.GONE);
        // The intro is hidden before the reveal starts, so the two animations never show at once.
        ReciteSuccessAnimHelper.showDigitalScoreAnimator(this.host);
    }
}
