/*
 * Plays short one-off View animations for feedback. shake jiggles a view diagonally around its
 * resting position. flashAndHide shows a view, fades it in and back out, and then removes it from
 * layout.
 */
package jalrorix.booksdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalrorix.util.Utils;

public final class AnimUtil {

    /**
     * 抖动效果
     */
    public static void shake(View view) {
        // A null view is ignored, so callers may pass a reference that is not bound yet.
        if (view == null) {
            return;
        }
        final float translation = Utils.dp2px(view.getContext(), 3.0f);
        // X and Y use opposite signs at each quarter, so the view moves along a diagonal. At 37.5
        // ms of the 150 ms run it sits at (-t, +t) and at 75 ms at (+t, -t). Both end keyframes
        // are 0, so it comes back to rest.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.25f, -translation),
                Keyframe.ofFloat(.5f, translation),
                Keyframe.ofFloat(.75f, -translation),
                Keyframe.ofFloat(1f, 0)
        );

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.25f, translation),
                Keyframe.ofFloat(.5f, -translation),
                Keyframe.ofFloat(.75f, translation),
                Keyframe.ofFloat(1f, 0)
        );

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        animator.setDuration(150);
        animator.start();

    }

    public static void flashAndHide(final View view) {
        // Unlike shake, view must be non-null here. It is shown at alpha 0 so the fade starts from
        // invisible.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha);
        // One repeat in REVERSE mode plays alpha 0 to 1 over 500 ms, then 1 back to 0 over another
        // 500 ms. onAnimationEnd fires only after both halves, about one second in.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
