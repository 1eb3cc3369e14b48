/*
 * Binds the views of the follow_read_evaluation_error layout: a close control, an error text, an
 * again text, and three RecordScoreTextView fields for accuracy, fluency and integrity. Inflating
 * through either inflate method, or passing an existing view to bind, always ends in bind. bind
 * resolves all six children by id and only then constructs the binding. A missing child stops the
 * process with an exception that names it.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.RecordScoreTextView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * The private constructor makes bind the only source of instances, so every public field is
 * non-null once an instance exists.
 */
public final class FollowReadEvaluationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView followReadResultIcClose;

  @NonNull
  public final RecordScoreTextView followReadTvAccuracy;

  @NonNull
  public final TextView followReadTvAgain;

  @NonNull
  public final AppCompatTextView followReadTvError;

  @NonNull
  public final RecordScoreTextView followReadTvFluency;

  @NonNull
  public final RecordScoreTextView followReadTvIntegrity;

  /**
   * The arguments arrive already checked by bind. The root is kept only in the private field, and
   * this class has no public root alias.
   */
  private FollowReadEvaluationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView followReadResultIcClose,
      @NonNull RecordScoreTextView followReadTvAccuracy, @NonNull TextView followReadTvAgain,
      @NonNull AppCompatTextView followReadTvError, @NonNull RecordScoreTextView followReadTvFluency,
      @NonNull RecordScoreTextView followReadTvIntegrity) {
    this.rootView = rootView;
    this.followReadResultIcClose = followReadResultIcClose;
    this.followReadTvAccuracy = followReadTvAccuracy;
    this.followReadTvAgain = followReadTvAgain;
    this.followReadTvError = followReadTvError;
    this.followReadTvFluency = followReadTvFluency;
    this.followReadTvIntegrity = followReadTvIntegrity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowReadEvaluationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FollowReadEvaluationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root instead of the parent, and
    // bind must receive that root.
    View root = inflater.inflate(R.layout.follow_read_evaluation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the constructor's field order. If follow_read_tv_error is absent, the first
   * three lookups pass, id is then set to R.id.follow_read_tv_error, and the exception reports
   * that name. The root is cast to ConstraintLayout only after all six children are found, so a
   * wrong root type shows up as a ClassCastException at that point.
   */
  @NonNull
  public static FollowReadEvaluationErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so the exception below names its id.
    int id;
    missingId: {
      id = R.id.follow_read_result_ic_close;
      ClickReadTabView followReadResultIcClose = rootView.findViewById(id);
      if (followReadResultIcClose == null) {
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

      id = R.id.follow_read_tv_error;
      AppCompatTextView followReadTvError = rootView.findViewById(id);
      if (followReadTvError == null) {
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

      return new FollowReadEvaluationErrorBinding((ConstraintLayout) rootView,
          followReadResultIcClose, followReadTvAccuracy, followReadTvAgain, followReadTvError,
          followReadTvFluency, followReadTvIntegrity);
    }
    // The int id is converted to its package:type/entry name so the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
