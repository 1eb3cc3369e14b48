/*
 * Binds the seven child views of the dy_click_new_component_follow_digital layout to final fields,
 * so screen code can use them directly. inflate builds the tree and optionally attaches it, then
 * passes the root to bind. bind finds each view by ID under the root. If all are present, it
 * passes them, with the root cast to ConstraintLayout, to the private constructor. A missing ID
 * ends bind with a NullPointerException that names that ID.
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
import androidx.viewbinding.ViewBinding;

import core.book.view.DyFollowReadEvaluationBg;
import core.book.view.DyFollowReadEvaluationWidgets;
import core.book.view.DyFollowResultView;

import diyi.book.R;

import jalrorix.booksdk.view.ScoreGroup;

public final class DyClickNewComponentFollowDigitalBinding implements ViewBinding {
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

  /**
   * topSpace is held as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View topSpace;

  private DyClickNewComponentFollowDigitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyFollowReadEvaluationWidgets followReadEvaluation,
      @NonNull DyFollowReadEvaluationBg followReadEvaluationBg,
      @NonNull DyFollowResultView manyFollowReadEvaluationResult, @NonNull ImageView quitImg,
      @NonNull TextView quitTxt, @NonNull ScoreGroup resultScoreGroup, @NonNull View topSpace) {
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
  public static DyClickNewComponentFollowDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentFollowDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params; attaching is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.dy_click_new_component_follow_digital, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at addView, so callers that attach must supply the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentFollowDigitalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // A break skips the return below and falls to the error path, with id still holding the ID
    // just tried. If quit_img is found but quit_txt is not, the message names quit_txt, and
    // result_score_group and top_space are never searched.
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
      // This ID differs from the first follow binding's result view, so the two layouts cannot
      // share a result lookup.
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
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the inflated root to be a ConstraintLayout,
      // otherwise a ClassCastException is thrown here.
      return new DyClickNewComponentFollowDigitalBinding((ConstraintLayout) rootView,
          followReadEvaluation, followReadEvaluationBg, manyFollowReadEvaluationResult, quitImg,
          quitTxt, resultScoreGroup, topSpace);
    }
    // Converts the failing numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
