/*
 * Second step of the tab show sequence. After the background has slid in, it bounces the
 * background down by marginSmall and back over 300 ms. When that bounce ends, it schedules the
 * first tab's bounce with no delay, and BounceHandler then chains through the remaining tabs.
 */
package diyi.book.helper;

import android.animation.ObjectAnimator;

final class ShowTabsAction implements TabAnimationHandler.AnimationCallback {
    final TabAnimationHandler owner;

    ShowTabsAction(TabAnimationHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
        TabAnimationHandler tabAnimationHandler = owner;
        AnimatorEndListener listener = new AnimatorEndListener(tabAnimationHandler,
                new TabAnimationHandler.AnimationCallback() {
                    @Override
                    public final void onDone() {
                        // get(0) requires at least one collected tab view; with an empty list it
                        // throws IndexOutOfBoundsException here.
                        owner.scheduleNextTab(0, owner.tabViews.get(0));
                    }
                }
        );
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                tabAnimationHandler.tabBg,
                "translationY",
                0f,
                tabAnimationHandler.marginSmall,
                0f
        );
        animator.setDuration(300);
        animator.start();
        animator.addListener(listener);
    }
}
