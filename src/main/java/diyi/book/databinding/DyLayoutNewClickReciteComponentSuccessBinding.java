/*
 * Binds the recite success screen: a ConstraintLayout root holding Lottie animation views, image
 * views, two text views, three spacer views and four guidelines. Callers inflate it or pass an
 * existing root to bind, which resolves nineteen child ids one after another and stops at the
 * first one that is absent. The resulting object exposes every child as a final public field, so
 * code that drives the animations and buttons reads views directly with no further lookups.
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

import diyi.book.R;

public final class DyLayoutNewClickReciteComponentSuccessBinding implements ViewBinding {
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
  public final ImageView reciteSuccessBtn;

  @NonNull
  public final ImageView reciteSuccessClose;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnim;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnimTop;

  @NonNull
  public final ImageView reciteSuccessImg;

  /**
   * reciteSuccessRoot is the same object as the private rootView, so changes made through this
   * field show on the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout reciteSuccessRoot;

  /**
   * The three spacer fields are typed as plain View, so callers get no widget-specific API on
   * them.
   */
  @NonNull
  public final View reciteSuccessSpace;

  @NonNull
  public final View reciteSuccessSpace2;

  @NonNull
  public final View reciteSuccessSpace3;

  @NonNull
  public final ImageView reciteSuccessTag;

  @NonNull
  public final TextView reciteSuccessText;

  @NonNull
  public final TextView reciteSuccessTitle;

  /**
   * Exposing the guidelines lets callers read or move the constraint anchors at runtime, for
   * example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  @NonNull
  public final Guideline vGuide3;

  @NonNull
  public final Guideline vGuide4;

  /**
   * The root arrives twice, once as rootView and once as reciteSuccessRoot; bind passes the same
   * reference for both.
   */
  private DyLayoutNewClickReciteComponentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView reciteBoom, @NonNull LottieAnimationView reciteSuccessAnim1,
      @NonNull LottieAnimationView reciteSuccessAnim2, @NonNull ImageView reciteSuccessBg,
      @NonNull LottieAnimationView reciteSuccessBoom, @NonNull ImageView reciteSuccessBtn,
      @NonNull ImageView reciteSuccessClose, @NonNull LottieAnimationView reciteSuccessFlowerAnim,
      @NonNull LottieAnimationView reciteSuccessFlowerAnimTop, @NonNull ImageView reciteSuccessImg,
      @NonNull ConstraintLayout reciteSuccessRoot, @NonNull View reciteSuccessSpace,
      @NonNull View reciteSuccessSpace2, @NonNull View reciteSuccessSpace3,
      @NonNull ImageView reciteSuccessTag, @NonNull TextView reciteSuccessText,
      @NonNull TextView reciteSuccessTitle, @NonNull Guideline vGuide1,
      @NonNull Guideline vGuide2, @NonNull Guideline vGuide3, @NonNull Guideline vGuide4) {
    this.rootView = rootView;
    this.reciteBoom = reciteBoom;
    this.reciteSuccessAnim1 = reciteSuccessAnim1;
    this.reciteSuccessAnim2 = reciteSuccessAnim2;
    this.reciteSuccessBg = reciteSuccessBg;
    this.reciteSuccessBoom = reciteSuccessBoom;
    this.reciteSuccessBtn = reciteSuccessBtn;
    this.reciteSuccessClose = reciteSuccessClose;
    this.reciteSuccessFlowerAnim = reciteSuccessFlowerAnim;
    this.reciteSuccessFlowerAnimTop = reciteSuccessFlowerAnimTop;
    this.reciteSuccessImg = reciteSuccessImg;
    this.reciteSuccessRoot = reciteSuccessRoot;
    this.reciteSuccessSpace = reciteSuccessSpace;
    this.reciteSuccessSpace2 = reciteSuccessSpace2;
    this.reciteSuccessSpace3 = reciteSuccessSpace3;
    this.reciteSuccessTag = reciteSuccessTag;
    this.reciteSuccessText = reciteSuccessText;
    this.reciteSuccessTitle = reciteSuccessTitle;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
    this.vGuide3 = vGuide3;
    this.vGuide4 = vGuide4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutNewClickReciteComponentSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickReciteComponentSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; parent, which may be null, only provides
    // layout parameters here.
    View root = inflater.inflate(R.layout.dy_layout_new_click_recite_component_success, parent,
        false);
    // Attachment is done by hand after inflation, so attachToParent true requires a non-null
    // parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutNewClickReciteComponentSuccessBinding bind(@NonNull View rootView) {
    // id is shared across the whole labeled block and updated before every lookup, so after a
    // break it holds exactly the id whose lookup returned null.
    int id;
    missingId: {
      // The lookups run in the order written; if several views are missing, only the first one in
      // this order is reported.
      id = R.id.recite_boom;
      // findViewById searches the whole view tree under rootView, not only its direct children, so
      // nested views still bind.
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

      id = R.id.recite_success_btn;
      ImageView reciteSuccessBtn = rootView.findViewById(id);
      if (reciteSuccessBtn == null) {
        break missingId;
      }

      id = R.id.recite_success_close;
      ImageView reciteSuccessClose = rootView.findViewById(id);
      if (reciteSuccessClose == null) {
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

      id = R.id.recite_success_img;
      ImageView reciteSuccessImg = rootView.findViewById(id);
      if (reciteSuccessImg == null) {
        break missingId;
      }

      // The root is cast here, after ten lookups, so a missing id earlier in the order is reported
      // before the root type is checked; a root that is not a ConstraintLayout throws
      // ClassCastException at this step.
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

      id = R.id.recite_success_space3;
      View reciteSuccessSpace3 = rootView.findViewById(id);
      if (reciteSuccessSpace3 == null) {
        break missingId;
      }

      id = R.id.recite_success_tag;
      ImageView reciteSuccessTag = rootView.findViewById(id);
      if (reciteSuccessTag == null) {
        break missingId;
      }

      id = R.id.recite_success_text;
      TextView reciteSuccessText = rootView.findViewById(id);
      if (reciteSuccessText == null) {
        break missingId;
      }

      id = R.id.recite_success_title;
      TextView reciteSuccessTitle = rootView.findViewById(id);
      if (reciteSuccessTitle == null) {
        break missingId;
      }

      id = R.id.v_guide1;
      // findViewById returns the type the caller asks for, so a view with this id that is not a
      // Guideline throws ClassCastException on assignment rather than reaching the null check.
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

      // The arguments must follow the constructor's parameter order exactly; reciteSuccessRoot
      // fills both the root slot and its own field.
      return new DyLayoutNewClickReciteComponentSuccessBinding(reciteSuccessRoot, reciteBoom,
          reciteSuccessAnim1, reciteSuccessAnim2, reciteSuccessBg, reciteSuccessBoom,
          reciteSuccessBtn, reciteSuccessClose, reciteSuccessFlowerAnim, reciteSuccessFlowerAnimTop,
          reciteSuccessImg, reciteSuccessRoot, reciteSuccessSpace, reciteSuccessSpace2,
          reciteSuccessSpace3, reciteSuccessTag, reciteSuccessText, reciteSuccessTitle, vGuide1,
          vGuide2, vGuide3, vGuide4);
    }
    // Reached only by a break; for example, if recite_success_img is missing, id still holds that
    // resource here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
