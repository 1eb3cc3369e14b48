package diyi.book.helper;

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
import java.util.concurrent.TimeUnit;

/**
 * This holds the views, bounds and timer subscription of a fail animation. OnFailCloseListener is
 * told when it closes.
 */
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
     * FailAnimationHelper$2 disposes this after the close callback has run.
     */
    public Disposable disposable;
    private RectF bounds;
    OnFailCloseListener callback;


    public interface OnFailCloseListener {

        void onFailClose();


    }



    /**
     * Shows the digital-recite fail animation over parent, marginTop below its top; two seconds
     * later the listener is told and the overlay goes (FailAnimationHelper$2).
     */
    public final void showFailDigitalNew(ViewGroup parent, int marginTop) {
        parentView = parent;
        overlayView = LayoutInflater.from(context).inflate(R.layout.dy_layout_new_click_recite_digital_fail, parent, false);
        if (overlayView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) overlayView.getLayoutParams()).topMargin = marginTop;
        }
        parent.addView(overlayView);
        animationView = overlayView.findViewById(R.id.recite_fail_anim);
        animationView.addAnimatorListener(new FailAnimationHelper$1(this, animationView));
        animationView.playAnimation();
        disposable = Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FailAnimationHelper$2(this));
    }
}
