/*
 * Shows a Lottie fail animation in an overlay added to a parent view. After two seconds it
 * notifies the OnFailCloseListener, removes the overlay and disposes the timer; the view and timer
 * references sit in public fields shared with the two nested helpers.
 */
package diyi.book.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.Disposable;
import android.view.LayoutInflater;
import diyi.book.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

public final class FailAnimationHelper {


    public Context context;

    public FailAnimationHelper(Context context, RectF bounds, OnFailCloseListener callback) {
        this.context = context;
        this.bounds = bounds;
        this.callback = callback;
    }


    public ViewGroup parentView;
    public LottieAnimationView animationView;
    public View overlayView;
    /**
     * CloseTimerConsumer disposes this after the close callback has run.
     */
    public Disposable disposable;
    private RectF bounds;
    OnFailCloseListener callback;


    /**
     * Called when the two-second timer fires, before the overlay is removed; the constructor's
     * listener must be non-null.
     */
    public interface OnFailCloseListener {

        void onFailClose();


    }



    /**
     * Shows the digital-recite fail animation over parent, marginTop below its top; two seconds
     * later the listener is told and the overlay goes (CloseTimerConsumer).
     */
    public final void showFailDigitalNew(ViewGroup parent, int marginTop) {
        parentView = parent;
        // Inflated with the parent only to get matching layout params, with attach set to false,
        // so the top margin can be set before addView attaches the overlay.
        overlayView = LayoutInflater.from(context).inflate(R.layout.dy_layout_new_click_recite_digital_fail, parent, false);
        if (overlayView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) overlayView.getLayoutParams()).topMargin = marginTop;
        }
        parent.addView(overlayView);
        animationView = overlayView.findViewById(R.id.recite_fail_anim);
        // When the animation starts, the listener makes the animation view visible and calls
        // playAnimation again.
        animationView.addAnimatorListener(new ShowOnStartListener(this, animationView));
        animationView.playAnimation();
        // The timer fires on the main thread, where views may be removed; the Disposable is stored
        // so the consumer can dispose of it.
        disposable = Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloseTimerConsumer(this));
    }

    private static final class ShowOnStartListener extends AnimatorListenerAdapter {
        final FailAnimationHelper outer;
        final LottieAnimationView view;

        @Override
        public final void onAnimationStart(Animator animator) {
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
        }

        public ShowOnStartListener(final FailAnimationHelper outer, final LottieAnimationView animationView) {
            this.outer = outer;
            this.view = animationView;
        }
    }

    private static final class CloseTimerConsumer implements Consumer<Long> {
        final FailAnimationHelper outer;

        @Override
        public final void accept(Long t) throws Exception {
            // The listener runs while the overlay is still attached. Clearing overlayView
            // afterwards means a repeat run removes nothing.
            this.outer.callback.onFailClose();
            if (this.outer.overlayView != null) {
                ((ViewGroup) this.outer.overlayView.getParent()).removeView(this.outer.overlayView);
                this.outer.overlayView = null;
            }

            if (this.outer.disposable != null) {
                this.outer.disposable.dispose();
            }

        }

        public CloseTimerConsumer(final FailAnimationHelper outer) {
            this.outer = outer;
        }
    }
}
