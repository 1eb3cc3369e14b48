/*
 * Binds the views of layout dy_click_new_component_recite to 15 typed final fields plus the
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each ID in field order; the first absent one ends the lookups and raises a
 * NullPointerException naming it. An instance exists only after all lookups succeed, so none of
 * its fields is null.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.commonlib.view.HollowOutShadowView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.LabelView;
import jalrorix.booksdk.view.NewTextPathView;

public final class DyClickNewComponentReciteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  @NonNull
  public final ImageView fishBg;

  @NonNull
  public final FrameLayout fishLayout;

  @NonNull
  public final ImageView ivMode;

  /**
   * LabelView from the book SDK; reciteSuccessTimes has the same type, so the two differ only by
   * the ID they are bound from.
   */
  @NonNull
  public final LabelView label;

  @NonNull
  public final LottieAnimationView reciteBoom;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final LabelView reciteSuccessTimes;

  /**
   * bind requires a HollowOutShadowView from the common library, or a subclass of it, under
   * shadow_view.
   */
  @NonNull
  public final HollowOutShadowView shadowView;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabGuide;

  @NonNull
  public final ClickReadTabView tabQuit;

  @NonNull
  public final NewTextPathView textPathView;

  @NonNull
  public final Space topSpace;

  /**
   * Private; bind is the sole caller and passes only views already checked for null.
   */
  private DyClickNewComponentReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight, @NonNull ImageView fishBg,
      @NonNull FrameLayout fishLayout, @NonNull ImageView ivMode, @NonNull LabelView label,
      @NonNull LottieAnimationView reciteBoom,
      @NonNull FrameLayout reciteReadEvaluationContainer,
      @NonNull LabelView reciteSuccessTimes, @NonNull HollowOutShadowView shadowView,
      @NonNull ImageView tabBg, @NonNull ClickReadTabView tabGuide,
      @NonNull ClickReadTabView tabQuit, @NonNull NewTextPathView textPathView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.errorBlinkLeft = errorBlinkLeft;
    this.errorBlinkRight = errorBlinkRight;
    this.fishBg = fishBg;
    this.fishLayout = fishLayout;
    this.ivMode = ivMode;
    this.label = label;
    this.reciteBoom = reciteBoom;
    this.reciteReadEvaluationContainer = reciteReadEvaluationContainer;
    this.reciteSuccessTimes = reciteSuccessTimes;
    this.shadowView = shadowView;
    this.tabBg = tabBg;
    this.tabGuide = tabGuide;
    this.tabQuit = tabQuit;
    this.textPathView = textPathView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to that
    // parent's type; the attach, if wanted, happens on the next line.
    View root = inflater.inflate(R.layout.dy_click_new_component_recite, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly
    // in that branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentReciteBinding bind(@NonNull View rootView) {
    // Keeps the current ID so the error path after the labelled block knows which lookup failed.
    int id;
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

      id = R.id.fish_bg;
      ImageView fishBg = rootView.findViewById(id);
      if (fishBg == null) {
        break missingId;
      }

      id = R.id.fish_layout;
      FrameLayout fishLayout = rootView.findViewById(id);
      if (fishLayout == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      // If label were missing, the lookups for the five views before it would succeed and the
      // message would end in id/label. The views after it would never be looked up.
      id = R.id.label;
      LabelView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recite_boom;
      LottieAnimationView reciteBoom = rootView.findViewById(id);
      if (reciteBoom == null) {
        break missingId;
      }

      id = R.id.recite_read_evaluation_container;
      FrameLayout reciteReadEvaluationContainer = rootView.findViewById(id);
      if (reciteReadEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.recite_success_times;
      LabelView reciteSuccessTimes = rootView.findViewById(id);
      if (reciteSuccessTimes == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      HollowOutShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      ImageView tabBg = rootView.findViewById(id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_guide;
      ClickReadTabView tabGuide = rootView.findViewById(id);
      if (tabGuide == null) {
        break missingId;
      }

      id = R.id.tab_quit;
      ClickReadTabView tabQuit = rootView.findViewById(id);
      if (tabQuit == null) {
        break missingId;
      }

      id = R.id.text_path_view;
      NewTextPathView textPathView = rootView.findViewById(id);
      if (textPathView == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all 15
      // lookups have passed.
      return new DyClickNewComponentReciteBinding((ConstraintLayout) rootView, errorBlinkLeft,
          errorBlinkRight, fishBg, fishLayout, ivMode, label, reciteBoom,
          reciteReadEvaluationContainer, reciteSuccessTimes, shadowView, tabBg, tabGuide, tabQuit,
          textPathView, topSpace);
    }
    // Reached only through a break; the resource name replaces the raw int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
