/*
 * Wraps the inflated dy_recite_evaluation_result tree and holds fifteen looked-up child views plus
 * its ConstraintLayout root as final fields. The children include containers, a Group, three
 * RecordScoreTextView views, a recycler and a star score view. inflate creates the tree without
 * attaching it and passes the root to bind. bind looks up each child by id in field order and
 * builds the binding only when all are present. The first missing id ends the lookups and is
 * reported by resource name in a NullPointerException. Nothing is changed after construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * Holds the sixteen views of dy_recite_evaluation_result. MaxHeightRecyclerView and DyStarScoreView
 * here come from com.jalrorix.commonlib, not from the packages used by other bindings, so their
 * APIs may differ.
 */
public final class DyReciteEvaluationResultBinding implements ViewBinding {
  /**
   * Reached only through getRoot(). clAll and clRecord are found by id rather than taken from the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clRecord;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so changing
   * its visibility overrides the visibility of its members set one by one.
   */
  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final ClickReadTabView followReadResultIcClose;

  @NonNull
  public final RecordScoreTextView followReadTvAccuracy;

  @NonNull
  public final RecordScoreTextView followReadTvFluency;

  @NonNull
  public final RecordScoreTextView followReadTvIntegrity;

  @NonNull
  public final ImageView ivSeeAll;

  @NonNull
  public final TextView longRecord;

  @NonNull
  public final ImageView longRecordPlayIcon;

  /**
   * MaxHeightRecyclerView is imported from com.jalrorix.commonlib, not from com.brirafen.view.view
   * as in the follow-result binding. DyStarScoreView below is the same core.book.view class used
   * there.
   */
  @NonNull
  public final MaxHeightRecyclerView longRecycler;

  @NonNull
  public final DyStarScoreView longScore;

  @NonNull
  public final ImageView reciteRecordNature;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final View vInterval;

  private DyReciteEvaluationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clRecord,
      @NonNull Group descriptionGroup, @NonNull ClickReadTabView followReadResultIcClose,
      @NonNull RecordScoreTextView followReadTvAccuracy,
      @NonNull RecordScoreTextView followReadTvFluency,
      @NonNull RecordScoreTextView followReadTvIntegrity, @NonNull ImageView ivSeeAll,
      @NonNull TextView longRecord, @NonNull ImageView longRecordPlayIcon,
      @NonNull MaxHeightRecyclerView longRecycler, @NonNull DyStarScoreView longScore,
      @NonNull ImageView reciteRecordNature, @NonNull TextView tvSeeAll, @NonNull View vInterval) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.clRecord = clRecord;
    this.descriptionGroup = descriptionGroup;
    this.followReadResultIcClose = followReadResultIcClose;
    this.followReadTvAccuracy = followReadTvAccuracy;
    this.followReadTvFluency = followReadTvFluency;
    this.followReadTvIntegrity = followReadTvIntegrity;
    this.ivSeeAll = ivSeeAll;
    this.longRecord = longRecord;
    this.longRecordPlayIcon = longRecordPlayIcon;
    this.longRecycler = longRecycler;
    this.longScore = longScore;
    this.reciteRecordNature = reciteRecordNature;
    this.tvSeeAll = tvSeeAll;
    this.vInterval = vInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyReciteEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyReciteEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dy_recite_evaluation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyReciteEvaluationResultBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in field order and stop at the first null. If both tvSeeAll and
    // vInterval were missing, for example, only tvSeeAll would be named.
    missingId: {
      id = R.id.clAll;
      ConstraintLayout clAll = rootView.findViewById(id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.clRecord;
      ConstraintLayout clRecord = rootView.findViewById(id);
      if (clRecord == null) {
        break missingId;
      }

      // Layout ids here mix snake case, such as description_group, with camel case, such as clAll,
      // and each maps to a camel-case field.
      id = R.id.description_group;
      Group descriptionGroup = rootView.findViewById(id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.follow_read_result_ic_close;
      ClickReadTabView followReadResultIcClose = rootView.findViewById(id);
      if (followReadResultIcClose == null) {
        break missingId;
      }

      // Three RecordScoreTextView lookups follow in a row. An id that resolves to a view of
      // another type throws ClassCastException at the assignment rather than the missing-view
      // exception.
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

      id = R.id.ivSeeAll;
      ImageView ivSeeAll = rootView.findViewById(id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.long_record;
      TextView longRecord = rootView.findViewById(id);
      if (longRecord == null) {
        break missingId;
      }

      id = R.id.long_record_play_icon;
      ImageView longRecordPlayIcon = rootView.findViewById(id);
      if (longRecordPlayIcon == null) {
        break missingId;
      }

      id = R.id.long_recycler;
      MaxHeightRecyclerView longRecycler = rootView.findViewById(id);
      if (longRecycler == null) {
        break missingId;
      }

      id = R.id.long_score;
      DyStarScoreView longScore = rootView.findViewById(id);
      if (longScore == null) {
        break missingId;
      }

      id = R.id.recite_record_nature;
      ImageView reciteRecordNature = rootView.findViewById(id);
      if (reciteRecordNature == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.vInterval;
      View vInterval = rootView.findViewById(id);
      if (vInterval == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all fifteen lookups and fails only here with
      // ClassCastException.
      return new DyReciteEvaluationResultBinding((ConstraintLayout) rootView, clAll, clRecord,
          descriptionGroup, followReadResultIcClose, followReadTvAccuracy, followReadTvFluency,
          followReadTvIntegrity, ivSeeAll, longRecord, longRecordPlayIcon, longRecycler, longScore,
          reciteRecordNature, tvSeeAll, vInterval);
    }
    // Reached only through a break. id is the first failed lookup, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
