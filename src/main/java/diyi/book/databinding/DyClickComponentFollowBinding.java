/*
 * Binds a follow-reading layout of thirteen required children. These are custom views for the long
 * sentence, evaluation, its background, result and result list, plus a score group, a mode image,
 * a tab background, four ClickReadTabView tabs and a top Space. inflate loads the layout and hands
 * the root to bind. bind searches the children in declaration order and throws
 * NullPointerException naming the first absent id. Otherwise it returns a holder with every field
 * set. Each findViewById result is cast to its declared type on assignment, so a layout view of
 * another class throws ClassCastException there.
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

import core.book.view.DyFollowReadEvaluationView;
import core.book.view.DyFollowReadNewEvaluationResultView;
import core.book.view.DyFollowReadViewBg;
import core.book.view.DyFollowResultListView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.FollowLongSentenceView;
import jalrorix.booksdk.view.ScoreGroup;

public final class DyClickComponentFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the jalrorix.booksdk.view package, like ScoreGroup and ClickReadTabView. The four
   * evaluation views come from core.book.view.
   */
  @NonNull
  public final FollowLongSentenceView followLongSentenceView;

  @NonNull
  public final DyFollowReadEvaluationView followReadEvaluation;

  @NonNull
  public final DyFollowReadViewBg followReadEvaluationBg;

  @NonNull
  public final DyFollowReadNewEvaluationResultView followReadEvaluationResult;

  @NonNull
  public final DyFollowResultListView followReadEvaluationResultList;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ScoreGroup resultScoreGroup;

  @NonNull
  public final ImageView tabBg;

  /**
   * The four tab fields share the ClickReadTabView type and differ only by id: tab_guide,
   * tab_punch, tab_quit and tab_score.
   */
  @NonNull
  public final ClickReadTabView tabGuide;

  @NonNull
  public final ClickReadTabView tabPunch;

  @NonNull
  public final ClickReadTabView tabQuit;

  @NonNull
  public final ClickReadTabView tabScore;

  /**
   * Typed as Space, so the view with id top_space must be a Space or a subclass. This differs from
   * the plain View topSpace in DyCampProgressComponentLayoutBinding.
   */
  @NonNull
  public final Space topSpace;

  private DyClickComponentFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowLongSentenceView followLongSentenceView,
      @NonNull DyFollowReadEvaluationView followReadEvaluation,
      @NonNull DyFollowReadViewBg followReadEvaluationBg,
      @NonNull DyFollowReadNewEvaluationResultView followReadEvaluationResult,
      @NonNull DyFollowResultListView followReadEvaluationResultList, @NonNull ImageView ivMode,
      @NonNull ScoreGroup resultScoreGroup, @NonNull ImageView tabBg,
      @NonNull ClickReadTabView tabGuide, @NonNull ClickReadTabView tabPunch,
      @NonNull ClickReadTabView tabQuit, @NonNull ClickReadTabView tabScore,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.followLongSentenceView = followLongSentenceView;
    this.followReadEvaluation = followReadEvaluation;
    this.followReadEvaluationBg = followReadEvaluationBg;
    this.followReadEvaluationResult = followReadEvaluationResult;
    this.followReadEvaluationResultList = followReadEvaluationResultList;
    this.ivMode = ivMode;
    this.resultScoreGroup = resultScoreGroup;
    this.tabBg = tabBg;
    this.tabGuide = tabGuide;
    this.tabPunch = tabPunch;
    this.tabQuit = tabQuit;
    this.tabScore = tabScore;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickComponentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied until a container
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickComponentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_click_component_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickComponentFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The thirteen lookups share one id variable. Whichever lookup breaks out leaves its own id
    // behind for the error message.
    missingId: {
      // This id is spelled followLongSentenceView, while the other twelve use underscores. The
      // R.id name must match the layout exactly.
      id = R.id.followLongSentenceView;
      FollowLongSentenceView followLongSentenceView = rootView.findViewById(id);
      if (followLongSentenceView == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation;
      DyFollowReadEvaluationView followReadEvaluation = rootView.findViewById(id);
      if (followReadEvaluation == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bg;
      DyFollowReadViewBg followReadEvaluationBg = rootView.findViewById(id);
      if (followReadEvaluationBg == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_result;
      DyFollowReadNewEvaluationResultView followReadEvaluationResult = rootView.findViewById(id);
      if (followReadEvaluationResult == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_result_list;
      DyFollowResultListView followReadEvaluationResultList = rootView.findViewById(id);
      if (followReadEvaluationResultList == null) {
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

      // Each tab is checked separately, so a layout with only three of the four tabs fails at the
      // first one absent.
      id = R.id.tab_guide;
      ClickReadTabView tabGuide = rootView.findViewById(id);
      if (tabGuide == null) {
        break missingId;
      }

      id = R.id.tab_punch;
      ClickReadTabView tabPunch = rootView.findViewById(id);
      if (tabPunch == null) {
        break missingId;
      }

      id = R.id.tab_quit;
      ClickReadTabView tabQuit = rootView.findViewById(id);
      if (tabQuit == null) {
        break missingId;
      }

      id = R.id.tab_score;
      ClickReadTabView tabScore = rootView.findViewById(id);
      if (tabScore == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root cast comes after all thirteen lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new DyClickComponentFollowBinding((ConstraintLayout) rootView, followLongSentenceView,
          followReadEvaluation, followReadEvaluationBg, followReadEvaluationResult,
          followReadEvaluationResultList, ivMode, resultScoreGroup, tabBg, tabGuide, tabPunch,
          tabQuit, tabScore, topSpace);
    }
    // Example: if tab_punch is the first view absent, tab_quit, tab_score and top_space are never
    // searched, and the message ends in id/tab_punch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
