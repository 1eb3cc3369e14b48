/*
 * Builds a typed holder for the views of the dy_click_new_component_follow layout, so callers can
 * reach them without repeated lookups. inflate creates the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind finds each of the ten child views by ID under that root
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. The holder
 * keeps no other state. A layout missing any of these IDs makes bind throw rather than return a
 * partial binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;
import diyi.book.views.DyComponentClickReadView;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.FollowReadEvaluationResultView;
import jalrorix.booksdk.view.FollowReadEvaluationWidgets;
import jalrorix.booksdk.view.ScoreGroup;

public final class DyClickNewComponentFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FollowReadEvaluationWidgets followReadEvaluation;

  @NonNull
  public final DyComponentClickReadView followReadEvaluationBg;

  @NonNull
  public final FollowReadEvaluationResultView followReadEvaluationResult;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ScoreGroup resultScoreGroup;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabGuide;

  @NonNull
  public final ClickReadTabView tabQuitFollow;

  @NonNull
  public final ClickReadTabView tabShare;

  @NonNull
  public final Space topSpace;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field
   * stays non-null for the life of the binding.
   */
  private DyClickNewComponentFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowReadEvaluationWidgets followReadEvaluation,
      @NonNull DyComponentClickReadView followReadEvaluationBg,
      @NonNull FollowReadEvaluationResultView followReadEvaluationResult,
      @NonNull ImageView ivMode, @NonNull ScoreGroup resultScoreGroup, @NonNull ImageView tabBg,
      @NonNull ClickReadTabView tabGuide, @NonNull ClickReadTabView tabQuitFollow,
      @NonNull ClickReadTabView tabShare, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.followReadEvaluation = followReadEvaluation;
    this.followReadEvaluationBg = followReadEvaluationBg;
    this.followReadEvaluationResult = followReadEvaluationResult;
    this.ivMode = ivMode;
    this.resultScoreGroup = resultScoreGroup;
    this.tabBg = tabBg;
    this.tabGuide = tabGuide;
    this.tabQuitFollow = tabQuitFollow;
    this.tabShare = tabShare;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was handed to bind, which is the inflated layout root when the binding
    // was created through inflate.
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container-specific layout
    // params and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type without adding the view yet; the attach happens separately below.
    View root = inflater.inflate(R.layout.dy_click_new_component_follow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentFollowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the first
    // ID that was not found. For example, if follow_read_evaluation and follow_read_evaluation_bg
    // are found but follow_read_evaluation_result is not, the exception names
    // follow_read_evaluation_result. Later views are never searched, so only the first missing one
    // is reported.
    missingId: {
      id = R.id.follow_read_evaluation;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type, so a view with this ID of an unrelated class fails with a ClassCastException rather
      // than a null.
      FollowReadEvaluationWidgets followReadEvaluation = rootView.findViewById(id);
      if (followReadEvaluation == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bg;
      DyComponentClickReadView followReadEvaluationBg = rootView.findViewById(id);
      if (followReadEvaluationBg == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_result;
      FollowReadEvaluationResultView followReadEvaluationResult = rootView.findViewById(id);
      if (followReadEvaluationResult == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      ScoreGroup resultScoreGroup = rootView.findViewById(id);
      if (resultScoreGroup == null) {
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

      id = R.id.tab_quit_follow;
      ClickReadTabView tabQuitFollow = rootView.findViewById(id);
      if (tabQuitFollow == null) {
        break missingId;
      }

      id = R.id.tab_share;
      ClickReadTabView tabShare = rootView.findViewById(id);
      if (tabShare == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Reaching this point means all ten lookups succeeded; the cast requires the layout root
      // itself to be a ConstraintLayout.
      return new DyClickNewComponentFollowBinding((ConstraintLayout) rootView,
          followReadEvaluation, followReadEvaluationBg, followReadEvaluationResult, ivMode,
          resultScoreGroup, tabBg, tabGuide, tabQuitFollow, tabShare, topSpace);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
