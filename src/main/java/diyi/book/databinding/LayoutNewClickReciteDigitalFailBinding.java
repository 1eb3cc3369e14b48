/*
 * Holds the inflated recite-fail layout's two Lottie animation views and four guidelines as typed
 * fields. inflate builds the tree from R.layout.layout_new_click_recite_digital_fail and hands it
 * to bind. bind looks up six IDs in order and throws with the name of the first one missing. The
 * root must be a ConstraintLayout.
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

public final class LayoutNewClickReciteDigitalFailBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns this object, not any parent given to inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline hGuide1;

  @NonNull
  public final Guideline hGuide2;

  @NonNull
  public final LottieAnimationView reciteFailAnim;

  @NonNull
  public final LottieAnimationView reciteFailAnim2;

  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  /**
   * Private, so it is reached only from bind after all six views were found.
   */
  private LayoutNewClickReciteDigitalFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hGuide1, @NonNull Guideline hGuide2,
      @NonNull LottieAnimationView reciteFailAnim, @NonNull LottieAnimationView reciteFailAnim2,
      @NonNull Guideline vGuide1, @NonNull Guideline vGuide2) {
    this.rootView = rootView;
    this.hGuide1 = hGuide1;
    this.hGuide2 = hGuide2;
    this.reciteFailAnim = reciteFailAnim;
    this.reciteFailAnim2 = reciteFailAnim2;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewClickReciteDigitalFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickReciteDigitalFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent with attach set to false, so LayoutParams fit the
    // parent while bind still receives the layout's own root. Setting attachToParent to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_new_click_recite_digital_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickReciteDigitalFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // For example, if h_guide1 is present but h_guide2 is absent, the block is left with id set to
    // R.id.h_guide2. The message names h_guide2 even if later IDs are also missing.
    missingId: {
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

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six lookups have passed.
      return new LayoutNewClickReciteDigitalFailBinding((ConstraintLayout) rootView, hGuide1,
          hGuide2, reciteFailAnim, reciteFailAnim2, vGuide1, vGuide2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
