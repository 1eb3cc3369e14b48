package diyi.book.helper;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.Disposable;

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


}
