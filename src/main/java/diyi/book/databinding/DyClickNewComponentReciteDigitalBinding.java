/*
 * Binds the views of layout dy_click_new_component_recite_digital to ten typed final fields and a
 * ConstraintLayout root; its custom views come from diyi.book.views. Both inflate overloads end in
 * bind. bind checks each ID in field order and throws a NullPointerException naming the first one
 * that is absent. Otherwise it builds the instance, whose fields are then all non-null.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;
import diyi.book.views.DyHollowOutShadowView;
import diyi.book.views.DyLabelView;
import diyi.book.views.DyNewTextPathView;
import diyi.book.views.DyReciteDigitalEvaluationWidgets;

public final class DyClickNewComponentReciteDigitalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  @NonNull
  public final ImageView newReciteExit;

  @NonNull
  public final ImageView quitImg;

  @NonNull
  public final TextView quitTxt;

  /**
   * Typed as DyReciteDigitalEvaluationWidgets; bind fails with ClassCastException if any other
   * class sits under recite_evaluation.
   */
  @NonNull
  public final DyReciteDigitalEvaluationWidgets reciteEvaluation;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final DyLabelView reciteSuccessTimes;

  @NonNull
  public final DyHollowOutShadowView shadowView;

  @NonNull
  public final DyNewTextPathView textPathView;

  /**
   * Private, and reached only from bind after all ten lookups succeed.
   */
  private DyClickNewComponentReciteDigitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight,
      @NonNull ImageView newReciteExit, @NonNull ImageView quitImg, @NonNull TextView quitTxt,
      @NonNull DyReciteDigitalEvaluationWidgets reciteEvaluation,
      @NonNull FrameLayout reciteReadEvaluationContainer,
      @NonNull DyLabelView reciteSuccessTimes, @NonNull DyHollowOutShadowView shadowView,
      @NonNull DyNewTextPathView textPathView) {
    this.rootView = rootView;
    this.errorBlinkLeft = errorBlinkLeft;
    this.errorBlinkRight = errorBlinkRight;
    this.newReciteExit = newReciteExit;
    this.quitImg = quitImg;
    this.quitTxt = quitTxt;
    this.reciteEvaluation = reciteEvaluation;
    this.reciteReadEvaluationContainer = reciteReadEvaluationContainer;
    this.reciteSuccessTimes = reciteSuccessTimes;
    this.shadowView = shadowView;
    this.textPathView = textPathView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentReciteDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentReciteDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams. Attaching is done by the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_click_new_component_recite_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentReciteDigitalBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block to the error path, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.error_blink_left;
      View errorBlinkLeft = rootView.findViewById(id);
      if (errorBlinkLeft == null) {
        break missingId;
      }

      id = R.id.error_blink_right;
      View errorBlinkRight = rootView.findViewById(id);
      if (errorBlinkRight == null) {
        break missingId;
      }

      // R.id.newReciteExit is spelled in camel case, so the layout's android:id must use that
      // exact spelling for this lookup to succeed.
      id = R.id.newReciteExit;
      ImageView newReciteExit = rootView.findViewById(id);
      if (newReciteExit == null) {
        break missingId;
      }

      id = R.id.quit_img;
      ImageView quitImg = rootView.findViewById(id);
      if (quitImg == null) {
        break missingId;
      }

      id = R.id.quit_txt;
      TextView quitTxt = rootView.findViewById(id);
      if (quitTxt == null) {
        break missingId;
      }

      id = R.id.recite_evaluation;
      DyReciteDigitalEvaluationWidgets reciteEvaluation = rootView.findViewById(id);
      if (reciteEvaluation == null) {
        break missingId;
      }

      id = R.id.recite_read_evaluation_container;
      FrameLayout reciteReadEvaluationContainer = rootView.findViewById(id);
      if (reciteReadEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.recite_success_times;
      DyLabelView reciteSuccessTimes = rootView.findViewById(id);
      if (reciteSuccessTimes == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      DyHollowOutShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.text_path_view;
      DyNewTextPathView textPathView = rootView.findViewById(id);
      if (textPathView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root class throws ClassCastException here.
      return new DyClickNewComponentReciteDigitalBinding((ConstraintLayout) rootView,
          errorBlinkLeft, errorBlinkRight, newReciteExit, quitImg, quitTxt, reciteEvaluation,
          reciteReadEvaluationContainer, reciteSuccessTimes, shadowView, textPathView);
    }
    // Reached only through a break. For example, a missing quit_txt leaves id = R.id.quit_txt
    // after the four earlier lookups passed, and the message ends in id/quit_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
