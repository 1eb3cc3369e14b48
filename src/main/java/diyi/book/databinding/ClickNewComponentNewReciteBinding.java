/*
 * Binds an inflated layout to twenty-seven public final view fields plus a private
 * ConstraintLayout root. The views mix platform widgets, a Lottie animation view and several
 * custom view types. Both inflate overloads end in bind, which resolves each id under the root in
 * field-declaration order. It stops at the first id not found and throws with that id's resource
 * name. The constructor is private and only bind calls it, so a caller holding an instance can
 * rely on every field being set.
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

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ReciteEvaluationResultView;
import jalrorix.booksdk.view.ReciteMagicEvaluationWidgets;
import jalrorix.booksdk.view.ReciteNewEvaluationBg;
import jalrorix.booksdk.view.ReciteResultListView;
import jalrorix.booksdk.view.ScoreGroup;

public final class ClickNewComponentNewReciteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to ConstraintLayout before storing
   * it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget under this id and the lookup in bind
   * still accepts it.
   */
  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  @NonNull
  public final ReciteNewEvaluationBg followReadEvaluationBg;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView prepareExitBtn;

  @NonNull
  public final TextView prepareExitTxt;

  @NonNull
  public final TextView prepareReciteBtn;

  /**
   * The lookup for this field needs a LottieAnimationView, or a subclass, under recite_boom; a
   * plain view there would fail the cast in bind.
   */
  @NonNull
  public final LottieAnimationView reciteBoom;

  @NonNull
  public final ImageView reciteExitBtn;

  @NonNull
  public final TextView reciteExitTxt;

  @NonNull
  public final ReciteMagicEvaluationWidgets reciteNewEvaluation;

  @NonNull
  public final ReciteEvaluationResultView reciteNewEvaluationResult;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final ReciteResultListView reciteResultView;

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

  @NonNull
  public final ClickReadTabView tabAll;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabChoose;

  @NonNull
  public final ClickReadTabView tabContinue;

  @NonNull
  public final ClickReadTabView tabQuitFollow;

  @NonNull
  public final ClickReadTabView tabResult;

  @NonNull
  public final Space topSpace;

  /**
   * Assigns the views bind resolved without checking them. It takes twenty-eight views in a fixed
   * order, and bind passes them in that order.
   */
  private ClickNewComponentNewReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight,
      @NonNull ReciteNewEvaluationBg followReadEvaluationBg, @NonNull ImageView ivMode,
      @NonNull ImageView prepareExitBtn, @NonNull TextView prepareExitTxt,
      @NonNull TextView prepareReciteBtn, @NonNull LottieAnimationView reciteBoom,
      @NonNull ImageView reciteExitBtn, @NonNull TextView reciteExitTxt,
      @NonNull ReciteMagicEvaluationWidgets reciteNewEvaluation,
      @NonNull ReciteEvaluationResultView reciteNewEvaluationResult,
      @NonNull FrameLayout reciteReadEvaluationContainer,
      @NonNull ReciteResultListView reciteResultView, @NonNull TextView reciteTip,
      @NonNull TextView reciteTip1, @NonNull ImageView reciteTipBtn,
      @NonNull TextView reciteTipCount, @NonNull TextView reciteTipTxt,
      @NonNull ScoreGroup resultScoreGroup, @NonNull ClickReadTabView tabAll,
      @NonNull ImageView tabBg, @NonNull ClickReadTabView tabChoose,
      @NonNull ClickReadTabView tabContinue, @NonNull ClickReadTabView tabQuitFollow,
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
    this.tabContinue = tabContinue;
    this.tabQuitFollow = tabQuitFollow;
    this.tabResult = tabResult;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root element are not
   * resolved against a container.
   */
  @NonNull
  public static ClickNewComponentNewReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentNewReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root even when a parent is supplied,
    // and the parent still shapes the LayoutParams. Passing true would hand bind the parent
    // instead, and the root cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.click_new_component_new_recite, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentNewReciteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup below breaks out of this block while id still holds the id that failed.
    // Falling through to the return means all twenty-seven ids were found.
    missingId: {
      id = R.id.error_blink_left;
      // findViewById checks the root and then its descendants. If the layout repeats an id, the
      // first match found is bound.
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
      // The generic result is cast to the declared type on assignment. A view of a different class
      // under this id throws ClassCastException here instead of producing the missing-view
      // message.
      ReciteNewEvaluationBg followReadEvaluationBg = rootView.findViewById(id);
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
      ReciteMagicEvaluationWidgets reciteNewEvaluation = rootView.findViewById(id);
      if (reciteNewEvaluation == null) {
        break missingId;
      }

      id = R.id.recite_new_evaluation_result;
      ReciteEvaluationResultView reciteNewEvaluationResult = rootView.findViewById(id);
      if (reciteNewEvaluationResult == null) {
        break missingId;
      }

      id = R.id.recite_read_evaluation_container;
      FrameLayout reciteReadEvaluationContainer = rootView.findViewById(id);
      if (reciteReadEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.recite_result_view;
      ReciteResultListView reciteResultView = rootView.findViewById(id);
      if (reciteResultView == null) {
        break missingId;
      }

      id = R.id.recite_tip;
      TextView reciteTip = rootView.findViewById(id);
      if (reciteTip == null) {
        break missingId;
      }

      // reciteTip and reciteTip1 are both TextViews, and several tab fields are all
      // ClickReadTabViews. Only the ids keep them apart, so swapped ids in the layout would bind
      // silently.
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

      id = R.id.tab_all;
      ClickReadTabView tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      // The lookup is limited to this root, so the same id name used in other layouts does not
      // interfere.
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

      id = R.id.tab_continue;
      ClickReadTabView tabContinue = rootView.findViewById(id);
      if (tabContinue == null) {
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

      // Assumes the layout's root is a ConstraintLayout; any other root fails here with
      // ClassCastException after every child lookup has already succeeded.
      return new ClickNewComponentNewReciteBinding((ConstraintLayout) rootView, errorBlinkLeft,
          errorBlinkRight, followReadEvaluationBg, ivMode, prepareExitBtn, prepareExitTxt,
          prepareReciteBtn, reciteBoom, reciteExitBtn, reciteExitTxt, reciteNewEvaluation,
          reciteNewEvaluationResult, reciteReadEvaluationContainer, reciteResultView, reciteTip,
          reciteTip1, reciteTipBtn, reciteTipCount, reciteTipTxt, resultScoreGroup, tabAll, tabBg,
          tabChoose, tabContinue, tabQuitFollow, tabResult, topSpace);
    }
    // Example: if every lookup through result_score_group succeeds but tab_all is absent, id holds
    // R.id.tab_all. The message then ends with its full name, in the package:id/tab_all form. The
    // ids after it are never checked, so restoring one missing view can expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
