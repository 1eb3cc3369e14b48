/*
 * Binds the follow_read_evaluation_result layout. It is a ConstraintLayout holding a close
 * control, a MaxHeightRecyclerView, three RecordScoreTextView fields, an again text, record text
 * with play and voice images, a DyStarScoreView, two constraint Groups and several plain views.
 * Both inflate methods delegate to bind, as does binding a view that already exists. bind looks up
 * all fifteen children by id and constructs the binding only when every one is found, so each
 * public field is non-null afterward.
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
 * The private constructor is reachable only through bind, which guarantees that no public field is
 * ever null.
 */
public final class FollowReadEvaluationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class placed at this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  /**
   * A ConstraintLayout Group is found by id like any child. Setting its visibility applies to the
   * views it references, not to a view of its own.
   */
  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ClickReadTabView followReadResultIcClose;

  @NonNull
  public final MaxHeightRecyclerView followReadResultRecycler;

  @NonNull
  public final RecordScoreTextView followReadTvAccuracy;

  @NonNull
  public final TextView followReadTvAgain;

  @NonNull
  public final RecordScoreTextView followReadTvFluency;

  @NonNull
  public final RecordScoreTextView followReadTvIntegrity;

  @NonNull
  public final TextView longRecord;

  @NonNull
  public final ImageView longRecordPlayIcon;

  @NonNull
  public final ImageView longRecordVoice;

  @NonNull
  public final DyStarScoreView longScore;

  /**
   * A second Group, found by id the same way as descriptionGroup.
   */
  @NonNull
  public final Group recordGroup;

  @NonNull
  public final View view1;

  /**
   * Called only from bind after all null checks have passed. The order of these parameters must
   * match the call at the end of bind, because several share a type and a swap would still
   * compile.
   */
  private FollowReadEvaluationResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Group descriptionGroup, @NonNull View emptyView,
      @NonNull ClickReadTabView followReadResultIcClose,
      @NonNull MaxHeightRecyclerView followReadResultRecycler,
      @NonNull RecordScoreTextView followReadTvAccuracy, @NonNull TextView followReadTvAgain,
      @NonNull RecordScoreTextView followReadTvFluency,
      @NonNull RecordScoreTextView followReadTvIntegrity, @NonNull TextView longRecord,
      @NonNull ImageView longRecordPlayIcon, @NonNull ImageView longRecordVoice,
      @NonNull DyStarScoreView longScore, @NonNull Group recordGroup, @NonNull View view1) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.descriptionGroup = descriptionGroup;
    this.emptyView = emptyView;
    this.followReadResultIcClose = followReadResultIcClose;
    this.followReadResultRecycler = followReadResultRecycler;
    this.followReadTvAccuracy = followReadTvAccuracy;
    this.followReadTvAgain = followReadTvAgain;
    this.followReadTvFluency = followReadTvFluency;
    this.followReadTvIntegrity = followReadTvIntegrity;
    this.longRecord = longRecord;
    this.longRecordPlayIcon = longRecordPlayIcon;
    this.longRecordVoice = longRecordVoice;
    this.longScore = longScore;
    this.recordGroup = recordGroup;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowReadEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FollowReadEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not the parent. The parent, if
    // given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.follow_read_evaluation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, if long_score is absent,
   * the twelve earlier lookups succeed, id is then set to R.id.long_score, and the exception names
   * it, while record_group and view1 are never searched. The root is cast to ConstraintLayout only
   * in the final constructor call.
   */
  @NonNull
  public static FollowReadEvaluationResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so the exception below names its id.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.description_group;
      Group descriptionGroup = rootView.findViewById(id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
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

      id = R.id.follow_read_tv_again;
      TextView followReadTvAgain = rootView.findViewById(id);
      if (followReadTvAgain == null) {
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

      id = R.id.long_record_voice;
      ImageView longRecordVoice = rootView.findViewById(id);
      if (longRecordVoice == null) {
        break missingId;
      }

      id = R.id.long_score;
      DyStarScoreView longScore = rootView.findViewById(id);
      if (longScore == null) {
        break missingId;
      }

      id = R.id.record_group;
      Group recordGroup = rootView.findViewById(id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // when all children were found.
      return new FollowReadEvaluationResultBinding((ConstraintLayout) rootView, bgView,
          descriptionGroup, emptyView, followReadResultIcClose, followReadResultRecycler,
          followReadTvAccuracy, followReadTvAgain, followReadTvFluency, followReadTvIntegrity,
          longRecord, longRecordPlayIcon, longRecordVoice, longScore, recordGroup, view1);
    }
    // The id is resolved to its package:type/entry name so the error identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
