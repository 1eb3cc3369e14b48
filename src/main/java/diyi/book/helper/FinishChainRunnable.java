/*
 * Runnable wrapper that calls an AnimationCallback when run; slideInTabs uses it as the end action
 * of the background slide to start ShowTabsAction, and a null callback makes it a no-op.
 */
package diyi.book.helper;

final class FinishChainRunnable implements Runnable {
    final TabAnimationHandler callback;
    final TabAnimationHandler.AnimationCallback owner;

    FinishChainRunnable(TabAnimationHandler handler, TabAnimationHandler.AnimationCallback action) {
        this.callback = handler;
        this.owner = action;
    }

    @Override
    public final void run() {
        TabAnimationHandler.AnimationCallback action = this.owner;
        if (action != null) {
            action.onDone();
        }
    }
}
