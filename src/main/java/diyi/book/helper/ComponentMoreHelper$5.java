package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Entry animation for the panel, run as a Runnable. The tab view grows from 80% and the panels and
 * tools list from 90% to full size, all together over 300 ms with a decelerating curve.
 */
public final class ComponentMoreHelper$5 implements Runnable {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$5(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator scaleXAnim = ObjectAnimator.ofFloat(helper.tabView, "scaleX", new float[]{0.8f, 1.0f});
        Animator scaleYAnim = ObjectAnimator.ofFloat(helper.tabView, "scaleY", new float[]{0.8f, 1.0f});
        Animator scaleXAnim1 = ObjectAnimator.ofFloat(helper.panelTop, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim1 = ObjectAnimator.ofFloat(helper.panelTop, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim2 = ObjectAnimator.ofFloat(helper.panelMiddle, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim2 = ObjectAnimator.ofFloat(helper.panelMiddle, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim3 = ObjectAnimator.ofFloat(helper.panelLeft, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim3 = ObjectAnimator.ofFloat(helper.panelLeft, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim4 = ObjectAnimator.ofFloat(helper.panelBottom, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim4 = ObjectAnimator.ofFloat(helper.panelBottom, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim5 = ObjectAnimator.ofFloat(helper.panelRight, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim5 = ObjectAnimator.ofFloat(helper.panelRight, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim6 = ObjectAnimator.ofFloat(helper.panelStart, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim6 = ObjectAnimator.ofFloat(helper.panelStart, "scaleY", new float[]{0.9f, 1.0f});
        Animator scaleXAnim7 = ObjectAnimator.ofFloat(helper.moreToolsList, "scaleX", new float[]{0.9f, 1.0f});
        Animator scaleYAnim7 = ObjectAnimator.ofFloat(helper.moreToolsList, "scaleY", new float[]{0.9f, 1.0f});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Every animator is chained with with(), so they all start at once. A view added here
        // needs both its scaleX and scaleY animators added to this chain.
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(scaleXAnim1).with(scaleYAnim1).with(scaleXAnim2).with(scaleYAnim2).with(scaleXAnim4).with(scaleYAnim4).with(scaleXAnim5).with(scaleYAnim5).with(scaleXAnim3).with(scaleYAnim3).with(scaleXAnim6).with(scaleYAnim6).with(scaleXAnim7).with(scaleYAnim7);
        animatorSet.start();

    }
}
