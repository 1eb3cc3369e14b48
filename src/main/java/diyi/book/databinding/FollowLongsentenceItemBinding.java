/*
 * Holds references to the views of one long-sentence result item. These include three
 * RecordScoreTextView score texts, a DyStarScoreView, two MaxHeightRecyclerView lists, two
 * constraint Groups, a FollowLongEvaluationWidgets view, four text views, three image views and
 * guide1. The inflate overloads create the layout and pass its root to bind. bind resolves
 * seventeen child IDs in a fixed order and throws on the first one that is missing. The root
 * ConstraintLayout is kept in two fields, the private rootView_ behind getRoot and the public
 * rootView, so both refer to the same object.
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

import jalrorix.booksdk.view.FollowLongEvaluationWidgets;

public final class FollowLongsentenceItemBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same layout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FollowLongEvaluationWidgets followNewEvaluation;

  @NonNull
  public final RecordScoreTextView followReadTvAccuracy;

  @NonNull
  public final RecordScoreTextView followReadTvFluency;

  @NonNull
  public final RecordScoreTextView followReadTvIntegrity;

  @NonNull
  public final View guide1;

  @NonNull
  public final TextView longAgain;

  @NonNull
  public final Group longGroup;

  @NonNull
  public final TextView longRecord;

  @NonNull
  public final ImageView longRecordPlayIcon;

  @NonNull
  public final ImageView longRecordVoice;

  @NonNull
  public final MaxHeightRecyclerView longRecycler;

  @NonNull
  public final DyStarScoreView longScore;

  /**
   * This is not a looked-up child. bind fills it with the root itself, so it is the same object as
   * rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group scoreExpandGroup;

  @NonNull
  public final MaxHeightRecyclerView scoreTitleRv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView tvScore;

  /**
   * The first parameter goes to the private root returned by getRoot, and the fourteenth,
   * rootView, to the public alias. bind passes the same cast object for both.
   */
  private FollowLongsentenceItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FollowLongEvaluationWidgets followNewEvaluation,
      @NonNull RecordScoreTextView followReadTvAccuracy,
      @NonNull RecordScoreTextView followReadTvFluency,
      @NonNull RecordScoreTextView followReadTvIntegrity, @NonNull View guide1,
      @NonNull TextView longAgain, @NonNull Group longGroup, @NonNull TextView longRecord,
      @NonNull ImageView longRecordPlayIcon, @NonNull ImageView longRecordVoice,
      @NonNull MaxHeightRecyclerView longRecycler, @NonNull DyStarScoreView longScore,
      @NonNull ConstraintLayout rootView, @NonNull Group scoreExpandGroup,
      @NonNull MaxHeightRecyclerView scoreTitleRv, @NonNull TextView title,
      @NonNull TextView tvIndex, @NonNull ImageView tvScore) {
    this.rootView_ = rootView_;
    this.followNewEvaluation = followNewEvaluation;
    this.followReadTvAccuracy = followReadTvAccuracy;
    this.followReadTvFluency = followReadTvFluency;
    this.followReadTvIntegrity = followReadTvIntegrity;
    this.guide1 = guide1;
    this.longAgain = longAgain;
    this.longGroup = longGroup;
    this.longRecord = longRecord;
    this.longRecordPlayIcon = longRecordPlayIcon;
    this.longRecordVoice = longRecordVoice;
    this.longRecycler = longRecycler;
    this.longScore = longScore;
    this.rootView = rootView;
    this.scoreExpandGroup = scoreExpandGroup;
    this.scoreTitleRv = scoreTitleRv;
    this.title = title;
    this.tvIndex = tvIndex;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FollowLongsentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item root without parent-derived layout parameters. The caller, for example
    // a list adapter, must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowLongsentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout parameters. Attachment is decided
    // separately below, so the returned root is always the inflated item.
    View root = inflater.inflate(R.layout.follow_longsentence_item, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLongsentenceItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this labelled block, with id still naming the view that was missing.
    missingId: {
      id = R.id.follow_new_evaluation;
      FollowLongEvaluationWidgets followNewEvaluation = rootView.findViewById(id);
      if (followNewEvaluation == null) {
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

      // guide1 is declared as plain View, so any view class under this ID is accepted; the other
      // lookups fail with ClassCastException if the found view has a different class.
      id = R.id.guide1;
      View guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.long_again;
      TextView longAgain = rootView.findViewById(id);
      if (longAgain == null) {
        break missingId;
      }

      id = R.id.long_group;
      Group longGroup = rootView.findViewById(id);
      if (longGroup == null) {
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

      // The parameter already uses the name rootView, so the cast root is held in the local
      // rootView_. In the constructor call below the roles swap: the parameter goes to the private
      // field and this local goes to the public rootView field. The cast comes after the first
      // twelve lookups, so a root of another type is detected only if those IDs were all found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.score_expand_group;
      Group scoreExpandGroup = rootView.findViewById(id);
      if (scoreExpandGroup == null) {
        break missingId;
      }

      id = R.id.score_title_rv;
      MaxHeightRecyclerView scoreTitleRv = rootView.findViewById(id);
      if (scoreTitleRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvScore;
      ImageView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new FollowLongsentenceItemBinding((ConstraintLayout) rootView, followNewEvaluation,
          followReadTvAccuracy, followReadTvFluency, followReadTvIntegrity, guide1, longAgain,
          longGroup, longRecord, longRecordPlayIcon, longRecordVoice, longRecycler, longScore,
          rootView_, scoreExpandGroup, scoreTitleRv, title, tvIndex, tvScore);
    }
    // Example: if every ID up to long_score is found but score_expand_group is absent, the cast
    // has already succeeded and id holds R.id.score_expand_group. getResourceName turns that ID
    // into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
