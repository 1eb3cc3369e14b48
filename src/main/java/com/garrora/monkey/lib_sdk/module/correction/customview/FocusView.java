/*
 * Shows a focus indicator that pulses and then fades each time beginFocus is called. The icon
 * starts out invisible. beginFocus plays a half-second scale animation that makes it opaque. When
 * that ends, it switches to the finished icon and fades alpha to zero over another half second,
 * after which the focusing icon is restored and isFocusing clears. Both animators are built lazily
 * and reused, and onDestroy releases the pulse animator.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.monkey.lib_sdk.R;

public class FocusView extends AppCompatImageView {

    /**
     * True from beginFocus until the fade-out ends or onDestroy runs.
     */
    private boolean isFocusing = false;
    private AnimatorSet animSet;
    private ObjectAnimator fadeInOut;

    public FocusView(Context context) {
        super(context);
        init();
    }

    private void init() {
        try {
            // The icon is loaded but fully transparent, so nothing shows until a pulse starts.
            setImageResource(R.mipmap.correction_icon_focusing);
                    setAlpha(0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the focusing icon back after the fade so the next pulse starts with it. Alpha stays at
     * 0 until the next pulse start sets it to 1.
     */
    private void reSet() {
        try {
            setImageResource(R.mipmap.correction_icon_focusing);
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFinishRes() {
        try {
            setImageResource(R.mipmap.correction_icon_focus_finish);
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beginFocus() {
        isFocusing = true;
        if (null == animSet) {
            // Scale runs 1.2 to 1.3 to 1.0 linearly over 500 ms on both axes together, so the icon
            // overshoots and then settles at normal size.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX",
                    1.2f, 1.3f, 1.0f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY",
                    1.2f, 1.3f, 1.0f);
            animSet = new AnimatorSet();
            animSet.play(animatorX).with(animatorY);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.setDuration(500);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setFinishRes();
                    // The fade animator is created on the first pulse end and reused on every
                    // later pulse.
                    if (null == fadeInOut) {
                        fadeInOut = ObjectAnimator.ofFloat(FocusView.this, "alpha",
                                1f, 0f);
                        fadeInOut.setDuration(500);
                        fadeInOut.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                reSet();
                                isFocusing = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    fadeInOut.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Cancelling an animator also fires its onAnimationEnd. A cancelled pulse therefore
            // swaps icons and starts the fade, which the check below can then cancel in turn.
            if (animSet.isRunning()) {
                animSet.cancel();
            }
            if (null != fadeInOut) {
                if (fadeInOut.isRunning()) {
                    fadeInOut.cancel();
                }
            }
        }
        // Set again because the cancellations above can run the fade's end callback, which clears
        // the flag.
        isFocusing = true;
        animSet.start();
    }

    /**
     * Listeners are removed before cancel so that cancelling does not run the end callback that
     * would start the fade.
     */
    public void onDestroy() {
        if (null != animSet) {
            try {
                animSet.removeAllListeners();
                animSet.cancel();
                animSet = null;
                isFocusing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isFocusing() {
        return isFocusing;
    }
}
