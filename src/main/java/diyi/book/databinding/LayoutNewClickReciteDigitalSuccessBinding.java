/*
 * Binds the digital recite-success layout and exposes its Lottie animations, background image,
 * text, a DyStarScoreView and a ScoreGroup as typed final fields. inflate builds the tree from
 * R.layout.layout_new_click_recite_digital_success and passes it to bind. bind looks up sixteen
 * IDs in a fixed order, stops at the first one missing and throws with its resource name. The root
 * must be a ConstraintLayout and is stored both as rootView and as reciteSuccessRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ScoreGroup;

public final class LayoutNewClickReciteDigitalSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind. getRoot returns it, and it is the same object as reciteSuccessRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView reciteBoom;

  @NonNull
  public final LottieAnimationView reciteSuccessAnim1;

  @NonNull
  public final LottieAnimationView reciteSuccessAnim2;

  @NonNull
  public final ImageView reciteSuccessBg;

  @NonNull
  public final LottieAnimationView reciteSuccessBoom;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnim;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnimTop;

  /**
   * This field is filled by casting the root itself, not by an ID lookup, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout reciteSuccessRoot;

  @NonNull
  public final View reciteSuccessSpace;

  @NonNull
  public final View reciteSuccessSpace2;

  @NonNull
  public final TextView reciteSuccessText;

  @NonNull
  public final DyStarScoreView reciteSuccessTitle;

  /**
   * The declared type means bind accepts only ScoreGroup or a subclass under
   * R.id.result_score_group. Any other class throws ClassCastException.
   */
  @NonNull
  public final ScoreGroup resultScoreGroup;

  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  @NonNull
  public final Guideline vGuide3;

  @NonNull
  public final Guideline vGuide4;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private LayoutNewClickReciteDigitalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView reciteBoom, @NonNull LottieAnimationView reciteSuccessAnim1,
      @NonNull LottieAnimationView reciteSuccessAnim2, @NonNull ImageView reciteSuccessBg,
      @NonNull LottieAnimationView reciteSuccessBoom,
      @NonNull LottieAnimationView reciteSuccessFlowerAnim,
      @NonNull LottieAnimationView reciteSuccessFlowerAnimTop,
      @NonNull ConstraintLayout reciteSuccessRoot, @NonNull View reciteSuccessSpace,
      @NonNull View reciteSuccessSpace2, @NonNull TextView reciteSuccessText,
      @NonNull DyStarScoreView reciteSuccessTitle, @NonNull ScoreGroup resultScoreGroup,
      @NonNull Guideline vGuide1, @NonNull Guideline vGuide2, @NonNull Guideline vGuide3,
      @NonNull Guideline vGuide4) {
    this.rootView = rootView;
    this.reciteBoom = reciteBoom;
    this.reciteSuccessAnim1 = reciteSuccessAnim1;
    this.reciteSuccessAnim2 = reciteSuccessAnim2;
    this.reciteSuccessBg = reciteSuccessBg;
    this.reciteSuccessBoom = reciteSuccessBoom;
    this.reciteSuccessFlowerAnim = reciteSuccessFlowerAnim;
    this.reciteSuccessFlowerAnimTop = reciteSuccessFlowerAnimTop;
    this.reciteSuccessRoot = reciteSuccessRoot;
    this.reciteSuccessSpace = reciteSuccessSpace;
    this.reciteSuccessSpace2 = reciteSuccessSpace2;
    this.reciteSuccessText = reciteSuccessText;
    this.reciteSuccessTitle = reciteSuccessTitle;
    this.resultScoreGroup = resultScoreGroup;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
    this.vGuide3 = vGuide3;
    this.vGuide4 = vGuide4;
  }

  /**
   * Returns the layout's own root even when inflate was asked to attach it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no parent LayoutParams are made from the root element's layout attributes, and
   * the tree stays detached.
   */
  @NonNull
  public static LayoutNewClickReciteDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickReciteDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflater returns the layout root, not the parent, while
    // LayoutParams still match the parent's type. Adding the view happens separately below.
    View root = inflater.inflate(R.layout.layout_new_click_recite_digital_success, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickReciteDigitalSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // For example, if recite_success_text is absent, the block exits with id set to
    // R.id.recite_success_text. The later lookups, such as the one for result_score_group, never
    // run.
    missingId: {
      id = R.id.recite_boom;
      // The generic findViewById result is cast to the declared type, so a different view class
      // under this ID throws ClassCastException, not the missing-view error.
      LottieAnimationView reciteBoom = rootView.findViewById(id);
      if (reciteBoom == null) {
        break missingId;
      }

      id = R.id.recite_success_anim1;
      LottieAnimationView reciteSuccessAnim1 = rootView.findViewById(id);
      if (reciteSuccessAnim1 == null) {
        break missingId;
      }

      id = R.id.recite_success_anim2;
      LottieAnimationView reciteSuccessAnim2 = rootView.findViewById(id);
      if (reciteSuccessAnim2 == null) {
        break missingId;
      }

      id = R.id.recite_success_bg;
      ImageView reciteSuccessBg = rootView.findViewById(id);
      if (reciteSuccessBg == null) {
        break missingId;
      }

      id = R.id.recite_success_boom;
      LottieAnimationView reciteSuccessBoom = rootView.findViewById(id);
      if (reciteSuccessBoom == null) {
        break missingId;
      }

      id = R.id.recite_success_flower_anim;
      LottieAnimationView reciteSuccessFlowerAnim = rootView.findViewById(id);
      if (reciteSuccessFlowerAnim == null) {
        break missingId;
      }

      id = R.id.recite_success_flower_anim_top;
      LottieAnimationView reciteSuccessFlowerAnimTop = rootView.findViewById(id);
      if (reciteSuccessFlowerAnimTop == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs after
      // seven lookups, so a missing view among those is reported first.
      ConstraintLayout reciteSuccessRoot = (ConstraintLayout) rootView;

      id = R.id.recite_success_space;
      View reciteSuccessSpace = rootView.findViewById(id);
      if (reciteSuccessSpace == null) {
        break missingId;
      }

      id = R.id.recite_success_space2;
      View reciteSuccessSpace2 = rootView.findViewById(id);
      if (reciteSuccessSpace2 == null) {
        break missingId;
      }

      id = R.id.recite_success_text;
      TextView reciteSuccessText = rootView.findViewById(id);
      if (reciteSuccessText == null) {
        break missingId;
      }

      id = R.id.recite_success_title;
      // This ID must be a DyStarScoreView in the layout, even though the field is named as a title.
      // Any other view class fails the cast here.
      DyStarScoreView reciteSuccessTitle = rootView.findViewById(id);
      if (reciteSuccessTitle == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      ScoreGroup resultScoreGroup = rootView.findViewById(id);
      if (resultScoreGroup == null) {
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

      id = R.id.v_guide3;
      Guideline vGuide3 = rootView.findViewById(id);
      if (vGuide3 == null) {
        break missingId;
      }

      id = R.id.v_guide4;
      Guideline vGuide4 = rootView.findViewById(id);
      if (vGuide4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast again for the rootView
      // argument.
      return new LayoutNewClickReciteDigitalSuccessBinding((ConstraintLayout) rootView, reciteBoom,
          reciteSuccessAnim1, reciteSuccessAnim2, reciteSuccessBg, reciteSuccessBoom,
          reciteSuccessFlowerAnim, reciteSuccessFlowerAnimTop, reciteSuccessRoot,
          reciteSuccessSpace, reciteSuccessSpace2, reciteSuccessText, reciteSuccessTitle,
          resultScoreGroup, vGuide1, vGuide2, vGuide3, vGuide4);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/result_score_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
