/*
 * Binds the digital recite failure layout: a ConstraintLayout root with two Lottie animation
 * views, a top spacer view and four guidelines. bind first casts the root, then resolves seven
 * child ids in order and breaks to a single throw at the first one that is missing. Both inflate
 * overloads pass through bind, so every binding that is returned holds non-null references in all
 * of its fields.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyLayoutNewClickReciteDigitalFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * failureParent is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout failureParent;

  @NonNull
  public final Guideline hGuide1;

  @NonNull
  public final Guideline hGuide2;

  @NonNull
  public final LottieAnimationView reciteFailAnim;

  @NonNull
  public final LottieAnimationView reciteFailAnim2;

  @NonNull
  public final View topSpace;

  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  private DyLayoutNewClickReciteDigitalFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout failureParent, @NonNull Guideline hGuide1,
      @NonNull Guideline hGuide2, @NonNull LottieAnimationView reciteFailAnim,
      @NonNull LottieAnimationView reciteFailAnim2, @NonNull View topSpace,
      @NonNull Guideline vGuide1, @NonNull Guideline vGuide2) {
    this.rootView = rootView;
    this.failureParent = failureParent;
    this.hGuide1 = hGuide1;
    this.hGuide2 = hGuide2;
    this.reciteFailAnim = reciteFailAnim;
    this.reciteFailAnim2 = reciteFailAnim2;
    this.topSpace = topSpace;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutNewClickReciteDigitalFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickReciteDigitalFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attaching is left to the check below.
    View root = inflater.inflate(R.layout.dy_layout_new_click_recite_digital_fail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutNewClickReciteDigitalFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // even when every id exists.
      ConstraintLayout failureParent = (ConstraintLayout) rootView;

      id = R.id.h_guide1;
      Guideline hGuide1 = rootView.findViewById(id);
      if (hGuide1 == null) {
        break missingId;
      }

      id = R.id.h_guide2;
      Guideline hGuide2 = rootView.findViewById(id);
      if (hGuide2 == null) {
        break missingId;
      }

      id = R.id.recite_fail_anim;
      LottieAnimationView reciteFailAnim = rootView.findViewById(id);
      if (reciteFailAnim == null) {
        break missingId;
      }

      id = R.id.recite_fail_anim2;
      LottieAnimationView reciteFailAnim2 = rootView.findViewById(id);
      if (reciteFailAnim2 == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.v_guide1;
      Guideline vGuide1 = rootView.findViewById(id);
      if (vGuide1 == null) {
        break missingId;
      }

      id = R.id.v_guide2;
      Guideline vGuide2 = rootView.findViewById(id);
      if (vGuide2 == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside failureParent, so both constructor slots hold
      // the same object.
      return new DyLayoutNewClickReciteDigitalFailBinding((ConstraintLayout) rootView,
          failureParent, hGuide1, hGuide2, reciteFailAnim, reciteFailAnim2, topSpace, vGuide1,
          vGuide2);
    }
    // For example, if h_guide1 and h_guide2 are found but recite_fail_anim is missing, id still
    // holds recite_fail_anim here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
