/*
 * Binds the dy_follow_read_new_evaluation_result layout to final, typed references for seventeen
 * of its views plus the root. Both inflate overloads pass the inflated root to bind. bind resolves
 * every required id in declaration order, stops at the first one that is absent, and throws with
 * its resource name. Otherwise it calls the private constructor. Several ids, such as bgView,
 * emptyView and long_score, are the same constants the first result binding uses. Each binding
 * searches only under its own root, so the shared names do not clash across layouts.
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

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;

import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyFollowReadNewEvaluationResultBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(). It is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View emptyView;

  /**
   * The image and its enclosing ConstraintLayout are both exposed as separate fields.
   * evaluationRecord and evaluationScoreAll follow the same pairing.
   */
  @NonNull
  public final ImageView evaluationAgain;

  @NonNull
  public final ConstraintLayout evaluationAgainLayout;

  @NonNull
  public final ImageView evaluationRecord;

  @NonNull
  public final ConstraintLayout evaluationRecordLayout;

  @NonNull
  public final ImageView evaluationScoreAll;

  @NonNull
  public final ConstraintLayout evaluationScoreAllLayout;

  @NonNull
  public final ClickReadTabView followReadResultIcClose;

  @NonNull
  public final MaxHeightRecyclerView followReadResultRecycler;

  @NonNull
  public final RecordScoreTextView followReadTvAccuracy;

  @NonNull
  public final RecordScoreTextView followReadTvFluency;

  @NonNull
  public final RecordScoreTextView followReadTvIntegrity;

  @NonNull
  public final DyStarScoreView longScore;

  @NonNull
  public final TextView nextEvaluation;

  @NonNull
  public final TextView preEvaluation;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, after every lookup is non-null. Many parameters
   * share a type (three ImageViews, three ConstraintLayouts, three RecordScoreTextViews, two
   * TextViews), so a swapped argument would compile; keep the order matching the fields.
   */
  private DyFollowReadNewEvaluationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull View emptyView, @NonNull ImageView evaluationAgain,
      @NonNull ConstraintLayout evaluationAgainLayout, @NonNull ImageView evaluationRecord,
      @NonNull ConstraintLayout evaluationRecordLayout, @NonNull ImageView evaluationScoreAll,
      @NonNull ConstraintLayout evaluationScoreAllLayout,
      @NonNull ClickReadTabView followReadResultIcClose,
      @NonNull MaxHeightRecyclerView followReadResultRecycler,
      @NonNull RecordScoreTextView followReadTvAccuracy,
      @NonNull RecordScoreTextView followReadTvFluency,
      @NonNull RecordScoreTextView followReadTvIntegrity, @NonNull DyStarScoreView longScore,
      @NonNull TextView nextEvaluation, @NonNull TextView preEvaluation, @NonNull View view1) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.evaluationAgain = evaluationAgain;
    this.evaluationAgainLayout = evaluationAgainLayout;
    this.evaluationRecord = evaluationRecord;
    this.evaluationRecordLayout = evaluationRecordLayout;
    this.evaluationScoreAll = evaluationScoreAll;
    this.evaluationScoreAllLayout = evaluationScoreAllLayout;
    this.followReadResultIcClose = followReadResultIcClose;
    this.followReadResultRecycler = followReadResultRecycler;
    this.followReadTvAccuracy = followReadTvAccuracy;
    this.followReadTvFluency = followReadTvFluency;
    this.followReadTvIntegrity = followReadTvIntegrity;
    this.longScore = longScore;
    this.nextEvaluation = nextEvaluation;
    this.preEvaluation = preEvaluation;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The view is returned detached, and its root gets no layout
   * params from the XML.
   */
  @NonNull
  public static DyFollowReadNewEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowReadNewEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, inflate would return the
    // parent, and bind must receive the layout's own root. The parent is still passed so that
    // layout params are built for it.
    View root = inflater.inflate(R.layout.dy_follow_read_new_evaluation_result, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowReadNewEvaluationResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block to the throw below, with id left holding the id that
    // was not found. For example, if the first fifteen lookups succeed and nextEvaluation is
    // absent, the message names nextEvaluation; later ids such as preEvaluation are never checked.
    missingId: {
      id = R.id.bgView;
      // findViewById looks at rootView itself and then its descendants. Each typed assignment
      // below casts, so a view with the right id but the wrong class throws ClassCastException
      // rather than breaking out.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.evaluationAgain;
      ImageView evaluationAgain = rootView.findViewById(id);
      if (evaluationAgain == null) {
        break missingId;
      }

      id = R.id.evaluationAgainLayout;
      ConstraintLayout evaluationAgainLayout = rootView.findViewById(id);
      if (evaluationAgainLayout == null) {
        break missingId;
      }

      id = R.id.evaluationRecord;
      ImageView evaluationRecord = rootView.findViewById(id);
      if (evaluationRecord == null) {
        break missingId;
      }

      id = R.id.evaluationRecordLayout;
      ConstraintLayout evaluationRecordLayout = rootView.findViewById(id);
      if (evaluationRecordLayout == null) {
        break missingId;
      }

      id = R.id.evaluationScoreAll;
      ImageView evaluationScoreAll = rootView.findViewById(id);
      if (evaluationScoreAll == null) {
        break missingId;
      }

      id = R.id.evaluationScoreAllLayout;
      ConstraintLayout evaluationScoreAllLayout = rootView.findViewById(id);
      if (evaluationScoreAllLayout == null) {
        break missingId;
      }

      id = R.id.follow_read_result_ic_close;
      ClickReadTabView followReadResultIcClose = rootView.findViewById(id);
      if (followReadResultIcClose == null) {
        break missingId;
      }

      id = R.id.follow_read_result_recycler;
      MaxHeightRecyclerView followReadResultRecycler = rootView.findViewById(id);
      if (followReadResultRecycler == null) {
        break missingId;
      }

      id = R.id.follow_read_tv_accuracy;
      RecordScoreTextView followReadTvAccuracy = rootView.findViewById(id);
      if (followReadTvAccuracy == null) {
        break missingId;
      }

      id = R.id.follow_read_tv_fluency;
      RecordScoreTextView followReadTvFluency = rootView.findViewById(id);
      if (followReadTvFluency == null) {
        break missingId;
      }

      id = R.id.follow_read_tv_integrity;
      RecordScoreTextView followReadTvIntegrity = rootView.findViewById(id);
      if (followReadTvIntegrity == null) {
        break missingId;
      }

      id = R.id.long_score;
      DyStarScoreView longScore = rootView.findViewById(id);
      if (longScore == null) {
        break missingId;
      }

      id = R.id.nextEvaluation;
      TextView nextEvaluation = rootView.findViewById(id);
      if (nextEvaluation == null) {
        break missingId;
      }

      id = R.id.preEvaluation;
      TextView preEvaluation = rootView.findViewById(id);
      if (preEvaluation == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded. It throws ClassCastException if the
      // top-level view is not a ConstraintLayout.
      return new DyFollowReadNewEvaluationResultBinding((ConstraintLayout) rootView, bgView,
          emptyView, evaluationAgain, evaluationAgainLayout, evaluationRecord,
          evaluationRecordLayout, evaluationScoreAll, evaluationScoreAllLayout,
          followReadResultIcClose, followReadResultRecycler, followReadTvAccuracy,
          followReadTvFluency, followReadTvIntegrity, longScore, nextEvaluation, preEvaluation,
          view1);
    }
    // getResourceName converts the numeric id into its "package:type/entry" form for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
