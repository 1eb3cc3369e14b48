/*
 * Binds the views of layout dy_click_new_component_new_recite to typed final fields, so callers
 * can reach each one without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up all 27 child views by ID in a fixed order and stops at the
 * first one that is absent. bind calls the private constructor only after every lookup succeeds,
 * so a returned instance never holds a null view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;
import diyi.book.recite.view.DyReciteEvaluationResultView;
import diyi.book.recite.view.DyReciteMagicEvaluationWidgets;
import diyi.book.recite.view.DyReciteNewEvaluationBg;
import diyi.book.recite.view.DyReciteResultListView;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;

public final class DyClickNewComponentNewReciteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the view under error_blink_left may be of any class. The fields
   * with narrower types instead fail in bind with a ClassCastException when the layout puts a
   * different class under their ID.
   */
  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  /**
   * Custom view from the recite package; bind requires the view under follow_read_evaluation_bg to
   * be a DyReciteNewEvaluationBg or a subclass of it.
   */
  @NonNull
  public final DyReciteNewEvaluationBg followReadEvaluationBg;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView prepareExitBtn;

  @NonNull
  public final TextView prepareExitTxt;

  @NonNull
  public final TextView prepareReciteBtn;

  /**
   * Typed as LottieAnimationView, so the layout must place that class or a subclass of it under
   * recite_boom.
   */
  @NonNull
  public final LottieAnimationView reciteBoom;

  @NonNull
  public final ImageView reciteExitBtn;

  @NonNull
  public final TextView reciteExitTxt;

  @NonNull
  public final DyReciteMagicEvaluationWidgets reciteNewEvaluation;

  @NonNull
  public final DyReciteEvaluationResultView reciteNewEvaluationResult;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final DyReciteResultListView reciteResultView;

  @NonNull
  public final TextView reciteTip;

  @NonNull
  public final TextView reciteTip1;

  @NonNull
  public final ImageView reciteTipBtn;

  @NonNull
  public final TextView reciteTipCount;

  @NonNull
  public final TextView reciteTipTxt;

  @NonNull
  public final ScoreGroup resultScoreGroup;

  /**
   * One of five ClickReadTabView fields (tabAll, tabChoose, tabClockIn, tabQuitFollow, tabResult),
   * each bound from its own ID.
   */
  @NonNull
  public final ClickReadTabView tabAll;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabChoose;

  @NonNull
  public final ClickReadTabView tabClockIn;

  @NonNull
  public final ClickReadTabView tabQuitFollow;

  @NonNull
  public final ClickReadTabView tabResult;

  /**
   * Last lookup in bind, so a layout missing only this view still runs every other lookup before
   * failing.
   */
  @NonNull
  public final Space topSpace;

  /**
   * Private, so instances come only from bind or inflate; it stores each argument without checks
   * because bind has already rejected every null.
   */
  private DyClickNewComponentNewReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight,
      @NonNull DyReciteNewEvaluationBg followReadEvaluationBg, @NonNull ImageView ivMode,
      @NonNull ImageView prepareExitBtn, @NonNull TextView prepareExitTxt,
      @NonNull TextView prepareReciteBtn, @NonNull LottieAnimationView reciteBoom,
      @NonNull ImageView reciteExitBtn, @NonNull TextView reciteExitTxt,
      @NonNull DyReciteMagicEvaluationWidgets reciteNewEvaluation,
      @NonNull DyReciteEvaluationResultView reciteNewEvaluationResult,
      @NonNull FrameLayout reciteReadEvaluationContainer,
      @NonNull DyReciteResultListView reciteResultView, @NonNull TextView reciteTip,
      @NonNull TextView reciteTip1, @NonNull ImageView reciteTipBtn,
      @NonNull TextView reciteTipCount, @NonNull TextView reciteTipTxt,
      @NonNull ScoreGroup resultScoreGroup, @NonNull ClickReadTabView tabAll,
      @NonNull ImageView tabBg, @NonNull ClickReadTabView tabChoose,
      @NonNull ClickReadTabView tabClockIn, @NonNull ClickReadTabView tabQuitFollow,
      @NonNull ClickReadTabView tabResult, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.errorBlinkLeft = errorBlinkLeft;
    this.errorBlinkRight = errorBlinkRight;
    this.followReadEvaluationBg = followReadEvaluationBg;
    this.ivMode = ivMode;
    this.prepareExitBtn = prepareExitBtn;
    this.prepareExitTxt = prepareExitTxt;
    this.prepareReciteBtn = prepareReciteBtn;
    this.reciteBoom = reciteBoom;
    this.reciteExitBtn = reciteExitBtn;
    this.reciteExitTxt = reciteExitTxt;
    this.reciteNewEvaluation = reciteNewEvaluation;
    this.reciteNewEvaluationResult = reciteNewEvaluationResult;
    this.reciteReadEvaluationContainer = reciteReadEvaluationContainer;
    this.reciteResultView = reciteResultView;
    this.reciteTip = reciteTip;
    this.reciteTip1 = reciteTip1;
    this.reciteTipBtn = reciteTipBtn;
    this.reciteTipCount = reciteTipCount;
    this.reciteTipTxt = reciteTipTxt;
    this.resultScoreGroup = resultScoreGroup;
    this.tabAll = tabAll;
    this.tabBg = tabBg;
    this.tabChoose = tabChoose;
    this.tabClockIn = tabClockIn;
    this.tabQuitFollow = tabQuitFollow;
    this.tabResult = tabResult;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; after inflate(inflater) it has no parent until the caller
    // adds it somewhere.
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentNewReciteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the view
    // gets LayoutParams only when the caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentNewReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams suited to
    // that parent from the root's layout_ attributes, without adding the view yet.
    View root = inflater.inflate(R.layout.dy_click_new_component_new_recite, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is appended as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentNewReciteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a check breaks out, it still names the view
    // that was absent, which is what the error message reports.
    int id;
    // The labelled block lets each null check jump straight to the error path below. That path is
    // reached only by a break, because the block's last statement returns.
    missingId: {
      id = R.id.error_blink_left;
      // findViewById searches rootView and its descendants. Lookups run in field order, and only
      // the first absent ID is reported, even if later ones are missing too.
      View errorBlinkLeft = rootView.findViewById(id);
      if (errorBlinkLeft == null) {
        break missingId;
      }

      id = R.id.error_blink_right;
      View errorBlinkRight = rootView.findViewById(id);
      if (errorBlinkRight == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bg;
      DyReciteNewEvaluationBg followReadEvaluationBg = rootView.findViewById(id);
      if (followReadEvaluationBg == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.prepare_exit_btn;
      ImageView prepareExitBtn = rootView.findViewById(id);
      if (prepareExitBtn == null) {
        break missingId;
      }

      id = R.id.prepare_exit_txt;
      TextView prepareExitTxt = rootView.findViewById(id);
      if (prepareExitTxt == null) {
        break missingId;
      }

      id = R.id.prepare_recite_btn;
      TextView prepareReciteBtn = rootView.findViewById(id);
      if (prepareReciteBtn == null) {
        break missingId;
      }

      id = R.id.recite_boom;
      LottieAnimationView reciteBoom = rootView.findViewById(id);
      if (reciteBoom == null) {
        break missingId;
      }

      id = R.id.recite_exit_btn;
      ImageView reciteExitBtn = rootView.findViewById(id);
      if (reciteExitBtn == null) {
        break missingId;
      }

      id = R.id.recite_exit_txt;
      TextView reciteExitTxt = rootView.findViewById(id);
      if (reciteExitTxt == null) {
        break missingId;
      }

      id = R.id.recite_new_evaluation;
      DyReciteMagicEvaluationWidgets reciteNewEvaluation = rootView.findViewById(id);
      if (reciteNewEvaluation == null) {
        break missingId;
      }

      id = R.id.recite_new_evaluation_result;
      DyReciteEvaluationResultView reciteNewEvaluationResult = rootView.findViewById(id);
      if (reciteNewEvaluationResult == null) {
        break missingId;
      }

      id = R.id.recite_read_evaluation_container;
      FrameLayout reciteReadEvaluationContainer = rootView.findViewById(id);
      if (reciteReadEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.recite_result_view;
      DyReciteResultListView reciteResultView = rootView.findViewById(id);
      if (reciteResultView == null) {
        break missingId;
      }

      id = R.id.recite_tip;
      TextView reciteTip = rootView.findViewById(id);
      if (reciteTip == null) {
        break missingId;
      }

      id = R.id.recite_tip1;
      TextView reciteTip1 = rootView.findViewById(id);
      if (reciteTip1 == null) {
        break missingId;
      }

      id = R.id.recite_tip_btn;
      ImageView reciteTipBtn = rootView.findViewById(id);
      if (reciteTipBtn == null) {
        break missingId;
      }

      id = R.id.recite_tip_count;
      TextView reciteTipCount = rootView.findViewById(id);
      if (reciteTipCount == null) {
        break missingId;
      }

      id = R.id.recite_tip_txt;
      TextView reciteTipTxt = rootView.findViewById(id);
      if (reciteTipTxt == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      ScoreGroup resultScoreGroup = rootView.findViewById(id);
      if (resultScoreGroup == null) {
        break missingId;
      }

      // For example, if a layout lacked tab_all, the checks for the 20 views before it would pass.
      // This one would then break with id = R.id.tab_all, and the message would end in id/tab_all.
      id = R.id.tab_all;
      ClickReadTabView tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      ImageView tabBg = rootView.findViewById(id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_choose;
      ClickReadTabView tabChoose = rootView.findViewById(id);
      if (tabChoose == null) {
        break missingId;
      }

      id = R.id.tab_clock_in;
      ClickReadTabView tabClockIn = rootView.findViewById(id);
      if (tabClockIn == null) {
        break missingId;
      }

      id = R.id.tab_quit_follow;
      ClickReadTabView tabQuitFollow = rootView.findViewById(id);
      if (tabQuitFollow == null) {
        break missingId;
      }

      id = R.id.tab_result;
      ClickReadTabView tabResult = rootView.findViewById(id);
      if (tabResult == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even though every child was found.
      return new DyClickNewComponentNewReciteBinding((ConstraintLayout) rootView, errorBlinkLeft,
          errorBlinkRight, followReadEvaluationBg, ivMode, prepareExitBtn, prepareExitTxt,
          prepareReciteBtn, reciteBoom, reciteExitBtn, reciteExitTxt, reciteNewEvaluation,
          reciteNewEvaluationResult, reciteReadEvaluationContainer, reciteResultView, reciteTip,
          reciteTip1, reciteTipBtn, reciteTipCount, reciteTipTxt, resultScoreGroup, tabAll, tabBg,
          tabChoose, tabClockIn, tabQuitFollow, tabResult, topSpace);
    }
    // getResourceName turns the stored int into package:type/entry form, so the message names the
    // XML ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops any one of these IDs fails on the first bind, instead of later when a
    // null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
