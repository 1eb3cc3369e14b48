/*
 * Holds typed references to the views of the dy_layout_new_click_recite_digital_success layout, so
 * callers reach them through fields instead of repeated lookups. Callers get an instance from
 * inflate, which builds the view tree from that layout resource, or from bind, which takes a tree
 * that already exists; both paths end in bind. bind looks up each required child by id under the
 * root, stops and throws at the first one that is absent, and otherwise passes every view to the
 * private constructor, whose fields never change afterwards. The root must be a ConstraintLayout,
 * and it is exposed both by getRoot and by the reciteSuccessRoot field.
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
import diyi.book.views.DyScoreGroup;

public final class DyLayoutNewClickReciteDigitalSuccessBinding implements ViewBinding {
  /**
   * The same ConstraintLayout object that reciteSuccessRoot holds, because bind passes the one
   * root to both constructor parameters.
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
  public final ImageView reciteSuccessClosed;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnim;

  @NonNull
  public final LottieAnimationView reciteSuccessFlowerAnimTop;

  @NonNull
  public final ConstraintLayout reciteSuccessRoot;

  @NonNull
  public final View reciteSuccessSpace;

  @NonNull
  public final TextView reciteSuccessText;

  @NonNull
  public final DyStarScoreView reciteSuccessTitle;

  @NonNull
  public final DyScoreGroup resultScoreGroup;

  @NonNull
  public final View topSpace;

  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  @NonNull
  public final Guideline vGuide3;

  @NonNull
  public final Guideline vGuide4;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before this call.
   */
  private DyLayoutNewClickReciteDigitalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView reciteBoom, @NonNull LottieAnimationView reciteSuccessAnim1,
      @NonNull LottieAnimationView reciteSuccessAnim2, @NonNull ImageView reciteSuccessBg,
      @NonNull LottieAnimationView reciteSuccessBoom, @NonNull ImageView reciteSuccessClosed,
      @NonNull LottieAnimationView reciteSuccessFlowerAnim,
      @NonNull LottieAnimationView reciteSuccessFlowerAnimTop,
      @NonNull ConstraintLayout reciteSuccessRoot, @NonNull View reciteSuccessSpace,
      @NonNull TextView reciteSuccessText, @NonNull DyStarScoreView reciteSuccessTitle,
      @NonNull DyScoreGroup resultScoreGroup, @NonNull View topSpace, @NonNull Guideline vGuide1,
      @NonNull Guideline vGuide2, @NonNull Guideline vGuide3, @NonNull Guideline vGuide4) {
    this.rootView = rootView;
    this.reciteBoom = reciteBoom;
    this.reciteSuccessAnim1 = reciteSuccessAnim1;
    this.reciteSuccessAnim2 = reciteSuccessAnim2;
    this.reciteSuccessBg = reciteSuccessBg;
    this.reciteSuccessBoom = reciteSuccessBoom;
    this.reciteSuccessClosed = reciteSuccessClosed;
    this.reciteSuccessFlowerAnim = reciteSuccessFlowerAnim;
    this.reciteSuccessFlowerAnimTop = reciteSuccessFlowerAnimTop;
    this.reciteSuccessRoot = reciteSuccessRoot;
    this.reciteSuccessSpace = reciteSuccessSpace;
    this.reciteSuccessText = reciteSuccessText;
    this.reciteSuccessTitle = reciteSuccessTitle;
    this.resultScoreGroup = resultScoreGroup;
    this.topSpace = topSpace;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
    this.vGuide3 = vGuide3;
    this.vGuide4 = vGuide4;
  }

  /**
   * Returns the view passed to bind, which the caller adds to a window or parent; every public
   * field points into this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root element are not turned into
   * LayoutParams; they are set when the caller later adds the view somewhere.
   */
  @NonNull
  public static DyLayoutNewClickReciteDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickReciteDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. Passing parent still lets
    // the inflater build LayoutParams for the root, and adding the view by hand keeps root
    // pointing at this layout's own top view rather than at parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dy_layout_new_click_recite_digital_success, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutNewClickReciteDigitalSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to look up into id before searching, so a null result
    // breaks out with id naming exactly the absent view. For example, if recite_success_bg is
    // missing, the first three lookups succeed, id is set to R.id.recite_success_bg, and the break
    // skips straight to the throw with that value.
    missingId: {
      id = R.id.recite_boom;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id; the assignment casts the result, so a view of another type under this id throws
      // ClassCastException instead.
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

      id = R.id.recite_success_closed;
      ImageView reciteSuccessClosed = rootView.findViewById(id);
      if (reciteSuccessClosed == null) {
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

      // No lookup here: this field is the root itself, so a root that is not a ConstraintLayout
      // fails at this cast with ClassCastException, and only after the eight lookups above have
      // succeeded.
      ConstraintLayout reciteSuccessRoot = (ConstraintLayout) rootView;

      id = R.id.recite_success_space;
      View reciteSuccessSpace = rootView.findViewById(id);
      if (reciteSuccessSpace == null) {
        break missingId;
      }

      id = R.id.recite_success_text;
      TextView reciteSuccessText = rootView.findViewById(id);
      if (reciteSuccessText == null) {
        break missingId;
      }

      id = R.id.recite_success_title;
      DyStarScoreView reciteSuccessTitle = rootView.findViewById(id);
      if (reciteSuccessTitle == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      DyScoreGroup resultScoreGroup = rootView.findViewById(id);
      if (resultScoreGroup == null) {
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

      // Reached only when all seventeen lookups returned non-null, so every constructor argument
      // meets its NonNull annotation.
      return new DyLayoutNewClickReciteDigitalSuccessBinding((ConstraintLayout) rootView,
          reciteBoom, reciteSuccessAnim1, reciteSuccessAnim2, reciteSuccessBg, reciteSuccessBoom,
          reciteSuccessClosed, reciteSuccessFlowerAnim, reciteSuccessFlowerAnimTop,
          reciteSuccessRoot, reciteSuccessSpace, reciteSuccessText, reciteSuccessTitle,
          resultScoreGroup, topSpace, vGuide1, vGuide2, vGuide3, vGuide4);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view, for example ending in id/recite_success_bg; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
