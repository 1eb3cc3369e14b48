/*
 * Wraps the click_new_component_recite layout so that each of its twelve required child views sits
 * in a typed final field. Callers use either inflate overload, which goes through bind, or call
 * bind directly on a view they already have. bind looks up every id in a fixed order and calls the
 * private constructor only when all of them are found. getRoot returns the same view that was
 * passed to bind. A layout without one of the ids fails fast with an exception that names the
 * missing resource.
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

public final class ClickNewComponentReciteBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so the layout's top-level element must
   * be a ConstraintLayout or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LottieAnimationView reciteBoom;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final LabelView reciteSuccessTimes;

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
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null before it is stored.
   */
  private ClickNewComponentReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight, @NonNull ImageView ivMode,
      @NonNull LottieAnimationView reciteBoom, @NonNull FrameLayout reciteReadEvaluationContainer,
      @NonNull LabelView reciteSuccessTimes, @NonNull HollowOutShadowView shadowView,
      @NonNull ImageView tabBg, @NonNull ClickReadTabView tabGuide,
      @NonNull ClickReadTabView tabQuit, @NonNull NewTextPathView textPathView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.errorBlinkLeft = errorBlinkLeft;
    this.errorBlinkRight = errorBlinkRight;
    this.ivMode = ivMode;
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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewComponentReciteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no parent to resolve its layout attributes
    // against and is left for the caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is always false here, so the inflater can build
    // layout parameters for the root from it. Attaching is left to the addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.click_new_component_recite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentReciteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Stops at the first null. For example, if both blink views are found but iv_mode is absent,
    // id still holds R.id.iv_mode when the break runs, so a later missing view such as top_space
    // is never reported.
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

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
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

      // Reached only when all twelve lookups have returned a view.
      return new ClickNewComponentReciteBinding((ConstraintLayout) rootView, errorBlinkLeft,
          errorBlinkRight, ivMode, reciteBoom, reciteReadEvaluationContainer, reciteSuccessTimes,
          shadowView, tabBg, tabGuide, tabQuit, textPathView, topSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message. The
    // error is a NullPointerException even though its cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
