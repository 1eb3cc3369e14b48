/*
 * Drives the show and dismiss animations of a tab strip: a container of ClickReadTabView children
 * over a background view taken from TabBgProvider. slideInTabs slides the background up,
 * ShowTabsAction bounces it, then BounceHandler bounces each tab in list order, each starting 60
 * ms after the previous one, through messages on the main looper. dismissTabs fades the background
 * and slides the container down in parallel, and hideTabs hides the container at once. The tab
 * list is collected once in the constructor and is read by the other classes in this package.
 */
package diyi.book.helper;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.jalrorix.util.Utils;

import diyi.book.tab.TabBgProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrorix.booksdk.view.ClickReadTabView;

public final class TabAnimationHandler {
    /**
     * Bound to the main looper so every tab bounce runs on the UI thread; it holds this object
     * only weakly.
     */
    private BounceHandler handler = new BounceHandler(Looper.getMainLooper(), this);
    /**
     * Package-visible so ShowTabsAction and BounceHandler can read it; its order follows the
     * children's order in the container.
     */
    List<ClickReadTabView> tabViews = new ArrayList<>();
    final View tabBg;
    ViewGroup tabContainer;
    TabBgProvider callback;
    /**
     * 10 dp and 20 dp converted to pixels, used as the background bounce depth and the tab bounce
     * amplitude.
     */
    final int marginSmall;
    final int marginLarge;

    // Constructor for TabAnimationHandler
    public TabAnimationHandler(ViewGroup tabContainer, TabBgProvider callback) {
        this.tabContainer = tabContainer;
        // callback must be non-null, and the background view is read from it only once, here.
        this.tabBg = callback.getTabBg();
        this.callback = callback;
        this.marginSmall = Utils.dpToPx(tabContainer.getContext(), 10f);
        this.marginLarge = Utils.dpToPx(tabContainer.getContext(), 20f);
        // Children added to the container after construction are never animated.
        collectTabViews();
    }

    // Collect ClickReadTabView instances
    private void collectTabViews() {
        // Children that are not ClickReadTabView are skipped, so list indexes can differ from
        // child indexes; for example, children [tab, divider, tab] give a list of two tabs.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);
            if (view instanceof ClickReadTabView) {
                tabViews.add((ClickReadTabView) view);
            }
        }
    }

    // Animation to slide tabs out
    private void slideOutTabs(final AnimationCallback callback) {
        // Fades the container to transparent and moves it down by its own current height in 330
        // ms.
        tabContainer.animate().alpha(0f).translationY(tabContainer.getHeight()).setDuration(330L).withEndAction(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onDone();
                }

            }
        }).start();
    }

    // Animation to fade out tab background
    private void fadeOutTabBg(final AnimationCallback callback) {
        // At 660 ms, twice the slide duration, the background keeps fading after the container has
        // finished sliding away.
        tabBg.animate().alpha(0f).setDuration(660L).withEndAction(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onDone();
                }

            }
        }).start();
    }


    static final class BounceHandler extends Handler {
        /**
         * Weak so that queued messages do not keep the owner alive; once the owner is collected,
         * messages are ignored.
         */
        private WeakReference<TabAnimationHandler> ownerRef;

        public BounceHandler(Looper looper, TabAnimationHandler owner) {
            super(looper);
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TabAnimationHandler tabAnimationHandler = ownerRef.get();
            // what 1 is the only message type, posted by scheduleNextTab with the tab in obj.
            if (tabAnimationHandler != null && msg.what == 1) {
                ClickReadTabView currentTab = (ClickReadTabView) msg.obj;
                // The tab starts marginLarge below its rest position, swings marginLarge above it,
                // then settles at 0, all in 300 ms.
                ObjectAnimator tabAnimator = ObjectAnimator.ofFloat(currentTab, "translationY", tabAnimationHandler.marginLarge, -tabAnimationHandler.marginLarge, 0f);
                tabAnimator.setDuration(300);
                tabAnimator.start();
                ClickReadTabView nextTab = null;
                // Only a tab that is not last gets a successor; with three tabs, index 0 schedules
                // 1, index 1 schedules 2, and index 2 ends the chain.
                if (tabAnimationHandler.tabViews.indexOf(currentTab) < tabAnimationHandler.tabViews.size() - 1) {
                    Iterator<ClickReadTabView> iterator = tabAnimationHandler.tabViews.iterator();
                    while (iterator.hasNext()) {
                        ClickReadTabView tab = iterator.next();
                        if (tab == currentTab) {
                            int currentIndex = tabAnimationHandler.tabViews.indexOf(tab);
                            nextTab = tabAnimationHandler.tabViews.get(currentIndex + 1);
                            break;
                        }
                    }
                }
                if (nextTab != null) {
                    // The 60 ms delay staggers the start times, so consecutive 300 ms bounces
                    // overlap by 240 ms.
                    tabAnimationHandler.scheduleNextTab(60L, nextTab);
                }
            }
        }
    }

    // Chain methods for animations
    final void scheduleNextTab(long delay, ClickReadTabView view) {
        // Message.obtain takes a pooled message and sets handler as its target.
        Message message = Message.obtain(handler);
        message.what = 1;
        message.obj = view;
        handler.sendMessageDelayed(message, delay);
    }

    // Fade out the tab background and slide the tabs away
    public final void dismissTabs() {
        fadeOutTabBg(new AnimationCallback() {

            @Override
            public final void onDone() {
            }
        });
        slideOutTabs(new AnimationCallback() {

            @Override
            public final void onDone() {
            }
        });
    }

    /**
     * INVISIBLE keeps the container's layout space, unlike GONE.
     */
    public final void hideTabs() {
        tabContainer.setVisibility(View.INVISIBLE);
    }

    // Start tab show animation
    public final void slideInTabs() {
        // Hidden first so the tabs are not seen at their rest positions before being moved below.
        tabContainer.setVisibility(View.INVISIBLE);
        // The positions below use the background's getTop and getHeight, which are only meaningful
        // once layout has run, so the work is deferred by 200 ms.
        tabContainer.postDelayed(new Runnable() {

            @Override
            public final void run() {
                // Places the background one own height below its laid-out top, and each tab at the
                // same y; for example, top 100 and height 60 give y 160.
                tabBg.setY(tabBg.getTop() + tabBg.getHeight());
                for (ClickReadTabView tab : tabViews) {
                    tab.setY(tabBg.getTop() + tabBg.getHeight());
                }
                tabContainer.setVisibility(View.VISIBLE);
                TabAnimationHandler tabAnimationHandler = TabAnimationHandler.this;
                ShowTabsAction showTabsAction = new ShowTabsAction(tabAnimationHandler);
                // Animating translationY to 0 returns the background to its laid-out position, and
                // its end hands off to ShowTabsAction through FinishChainRunnable.
                tabBg.animate()
                        .translationY(0)
                        .setDuration(370L)
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(new FinishChainRunnable(tabAnimationHandler, showTabsAction)
                        ).start();
            }
        }, 200);
    }

    public interface TabListener {
    }

    /**
     * Callback for tab animation sequence completion.
     */
    public interface AnimationCallback {
        void onDone();
    }
}
