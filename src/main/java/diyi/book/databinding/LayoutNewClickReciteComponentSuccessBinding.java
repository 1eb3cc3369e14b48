/*
 * Wraps one inflated recite-success layout and exposes its child views as typed final fields. Both
 * inflate methods build the tree from R.layout.layout_new_click_recite_component_success and pass
 * it to bind. bind looks up twenty IDs in a fixed order and either builds the holder or throws,
 * naming the first ID it could not find. The root must be a ConstraintLayout, and it is stored
 * twice, as rootView and as reciteSuccessRoot. The constructor is private, so every instance comes
 * from bind, and each field is set once.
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

/**
 * click component layout.
 */
public final class LayoutNewClickReciteComponentSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the same
   * object as reciteSuccessRoot.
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
   * This field is not looked up by ID. bind casts the root view itself, so this field and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout reciteSuccessRoot;

  /**
   * Typed as plain View, so any view class under this ID passes bind without a cast failure.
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
   * The guidelines are bound like every other view, so removing any of them from the layout makes
   * bind throw.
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
   * Private, so a binding can only be made through bind, which has already checked that none of
   * these views is null.
   */
  private LayoutNewClickReciteComponentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView reciteBoom, @NonNull LottieAnimationView reciteSuccessAnim1,
      @NonNull LottieAnimationView reciteSuccessAnim2, @NonNull ImageView reciteSuccessBg,
      @NonNull LottieAnimationView reciteSuccessBoom, @NonNull ImageView reciteSuccessBtn,
      @NonNull ImageView reciteSuccessClose, @NonNull LottieAnimationView reciteSuccessFlowerAnim,
      @NonNull LottieAnimationView reciteSuccessFlowerAnimTop,
      @NonNull ImageView reciteSuccessImg, @NonNull ConstraintLayout reciteSuccessRoot,
      @NonNull View reciteSuccessSpace, @NonNull View reciteSuccessSpace2,
      @NonNull View reciteSuccessSpace3, @NonNull ImageView reciteSuccessTag,
      @NonNull TextView reciteSuccessText, @NonNull TextView reciteSuccessTitle,
      @NonNull Guideline vGuide1, @NonNull Guideline vGuide2, @NonNull Guideline vGuide3,
      @NonNull Guideline vGuide4) {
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

  /**
   * Returns the view given to bind, not the parent given to inflate, even when attachToParent was
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no parent LayoutParams for the root element's layout
   * attributes, and the tree stays detached.
   */
  @NonNull
  public static LayoutNewClickReciteComponentSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickReciteComponentSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutParams match the parent's type but
    // the view is not added. Inflating with attach set to true would return the parent, and bind
    // would then receive the wrong root.
    View root = inflater.inflate(R.layout.layout_new_click_recite_component_success, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickReciteComponentSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in the order below. For example, if both recite_success_btn and
    // recite_success_tag are absent, id still holds R.id.recite_success_btn when the block is
    // left, and only that ID is reported.
    missingId: {
      id = R.id.recite_boom;
      // The generic result of findViewById is cast to the declared type, so a view of another
      // class under this ID throws ClassCastException before the null check is reached.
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

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs after
      // ten lookups, so a missing view among those is reported first.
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

      // Reached only when all twenty lookups found a view. The root is cast again for the rootView
      // argument.
      return new LayoutNewClickReciteComponentSuccessBinding((ConstraintLayout) rootView,
          reciteBoom, reciteSuccessAnim1, reciteSuccessAnim2, reciteSuccessBg, reciteSuccessBoom,
          reciteSuccessBtn, reciteSuccessClose, reciteSuccessFlowerAnim, reciteSuccessFlowerAnimTop,
          reciteSuccessImg, reciteSuccessRoot, reciteSuccessSpace, reciteSuccessSpace2,
          reciteSuccessSpace3, reciteSuccessTag, reciteSuccessText, reciteSuccessTitle, vGuide1,
          vGuide2, vGuide3, vGuide4);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/recite_success_close.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
