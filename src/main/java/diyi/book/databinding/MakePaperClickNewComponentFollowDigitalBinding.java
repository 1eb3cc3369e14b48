/*
 * Wraps the make_paper_click_new_component_follow_digital layout in a holder whose public fields
 * point at seven child views under a ConstraintLayout root. Both inflate overloads end in bind,
 * which finds each child by id and only then calls the private constructor, so an instance always
 * holds seven non-null references that never change. If the layout lacks any of the seven ids,
 * bind throws instead of returning a partly filled holder.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import core.book.view.DyFollowReadEvaluationBg;
import core.book.view.DyFollowReadEvaluationWidgets;
import core.book.view.DyFollowResultView;

import diyi.book.R;

import jalrorix.booksdk.view.ScoreGroup;

public final class MakePaperClickNewComponentFollowDigitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyFollowReadEvaluationWidgets followReadEvaluation;

  @NonNull
  public final DyFollowReadEvaluationBg followReadEvaluationBg;

  @NonNull
  public final DyFollowResultView manyFollowReadEvaluationResult;

  @NonNull
  public final ImageView quitImg;

  @NonNull
  public final TextView quitTxt;

  @NonNull
  public final ScoreGroup resultScoreGroup;

  @NonNull
  public final Space topSpace;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private MakePaperClickNewComponentFollowDigitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyFollowReadEvaluationWidgets followReadEvaluation,
      @NonNull DyFollowReadEvaluationBg followReadEvaluationBg,
      @NonNull DyFollowResultView manyFollowReadEvaluationResult, @NonNull ImageView quitImg,
      @NonNull TextView quitTxt, @NonNull ScoreGroup resultScoreGroup, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.followReadEvaluation = followReadEvaluation;
    this.followReadEvaluationBg = followReadEvaluationBg;
    this.manyFollowReadEvaluationResult = manyFollowReadEvaluationResult;
    this.quitImg = quitImg;
    this.quitTxt = quitTxt;
    this.resultScoreGroup = resultScoreGroup;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePaperClickNewComponentFollowDigitalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params until the
    // caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakePaperClickNewComponentFollowDigitalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params during inflation while the attach step stays
    // under attachToParent; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.make_paper_click_new_component_follow_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePaperClickNewComponentFollowDigitalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any break leaves id holding the lookup that failed, so only the first missing view in this
    // order is reported: if follow_read_evaluation is found but follow_read_evaluation_bg is not,
    // the message names follow_read_evaluation_bg and the five later ids are never searched.
    missingId: {
      id = R.id.follow_read_evaluation;
      DyFollowReadEvaluationWidgets followReadEvaluation = rootView.findViewById(id);
      if (followReadEvaluation == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bg;
      DyFollowReadEvaluationBg followReadEvaluationBg = rootView.findViewById(id);
      if (followReadEvaluationBg == null) {
        break missingId;
      }

      id = R.id.many_follow_read_evaluation_result;
      DyFollowResultView manyFollowReadEvaluationResult = rootView.findViewById(id);
      if (manyFollowReadEvaluationResult == null) {
        break missingId;
      }

      id = R.id.quit_img;
      ImageView quitImg = rootView.findViewById(id);
      if (quitImg == null) {
        break missingId;
      }

      id = R.id.quit_txt;
      TextView quitTxt = rootView.findViewById(id);
      if (quitTxt == null) {
        break missingId;
      }

      id = R.id.result_score_group;
      ScoreGroup resultScoreGroup = rootView.findViewById(id);
      if (resultScoreGroup == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all seven children were found.
      return new MakePaperClickNewComponentFollowDigitalBinding((ConstraintLayout) rootView,
          followReadEvaluation, followReadEvaluationBg, manyFollowReadEvaluationResult, quitImg,
          quitTxt, resultScoreGroup, topSpace);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
