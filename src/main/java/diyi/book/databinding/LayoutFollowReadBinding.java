/*
 * Binds the follow-read layout, a ConstraintLayout root holding four children of custom view types
 * from an imported package, to typed fields. Both inflate overloads funnel into bind, which
 * searches the four ids in a fixed order. bind stops at the first miss and throws, so a returned
 * instance always has every field set. The fields are final and assigned only by the private
 * constructor.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.FollowReadEvaluationBg;
import jalrorix.booksdk.view.FollowReadEvaluationResultView;
import jalrorix.booksdk.view.FollowReadEvaluationWidgets;
import jalrorix.booksdk.view.ScoreGroup;

public final class LayoutFollowReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four fields is assigned once from a lookup that bind has already checked for null.
   */
  @NonNull
  public final FollowReadEvaluationWidgets followReadEvaluation;

  @NonNull
  public final FollowReadEvaluationBg followReadEvaluationBg;

  @NonNull
  public final FollowReadEvaluationResultView followReadEvaluationResult;

  @NonNull
  public final ScoreGroup resultScoreGroup;

  private LayoutFollowReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowReadEvaluationWidgets followReadEvaluation,
      @NonNull FollowReadEvaluationBg followReadEvaluationBg,
      @NonNull FollowReadEvaluationResultView followReadEvaluationResult,
      @NonNull ScoreGroup resultScoreGroup) {
    this.rootView = rootView;
    this.followReadEvaluation = followReadEvaluation;
    this.followReadEvaluationBg = followReadEvaluationBg;
    this.followReadEvaluationResult = followReadEvaluationResult;
    this.resultScoreGroup = resultScoreGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated ConstraintLayout; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_follow_read, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here, so callers must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowReadBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting: if both follow_read_evaluation and result_score_group
      // are absent, only the first is named.
      id = R.id.follow_read_evaluation;
      // A view with this id but of another class raises ClassCastException here instead of the
      // missing-view exception.
      FollowReadEvaluationWidgets followReadEvaluation = (FollowReadEvaluationWidgets) rootView.findViewById(id);
      if (followReadEvaluation == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bg;
      FollowReadEvaluationBg followReadEvaluationBg = (FollowReadEvaluationBg) rootView.findViewById(id);
      if (followReadEvaluationBg == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_result;
      FollowReadEvaluationResultView followReadEvaluationResult = (FollowReadEvaluationResultView) rootView.findViewById(id);
      if (followReadEvaluationResult == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      ScoreGroup resultScoreGroup = (ScoreGroup) rootView.findViewById(id);
      if (resultScoreGroup == null) {
        break missingId;
      }

      // All four children were found. The root must itself be a ConstraintLayout for this cast to
      // succeed.
      return new LayoutFollowReadBinding((ConstraintLayout) rootView, followReadEvaluation,
          followReadEvaluationBg, followReadEvaluationResult, resultScoreGroup);
    }
    // The full resource name, not the raw integer, goes into the message so the missing view can
    // be read from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
