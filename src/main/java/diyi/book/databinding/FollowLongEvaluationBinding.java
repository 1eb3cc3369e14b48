/*
 * Binds the views of a follow-read evaluation layout whose root is a ConstraintLayout: a countdown
 * text, two image views, a waveform recording view, two Lottie animation views and two guidelines.
 * Either inflate overload creates the layout and passes its root to bind. bind can also be called
 * directly on a view that was inflated elsewhere. The root is stored twice, privately for getRoot
 * and publicly as root, and both references point to the same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

public final class FollowLongEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownView;

  @NonNull
  public final AppCompatImageView followReadEvaluationBottomIvTitle;

  @NonNull
  public final WaveRecordingView followReadEvaluationRecording;

  @NonNull
  public final AppCompatImageView followReadIvEvaluationProgress;

  @NonNull
  public final LottieAnimationView followReadLottieView;

  @NonNull
  public final LottieAnimationView followReadLottieViewRight;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline tabGuide1;

  @NonNull
  public final Guideline tabGuide2;

  private FollowLongEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownView, @NonNull AppCompatImageView followReadEvaluationBottomIvTitle,
      @NonNull WaveRecordingView followReadEvaluationRecording,
      @NonNull AppCompatImageView followReadIvEvaluationProgress,
      @NonNull LottieAnimationView followReadLottieView,
      @NonNull LottieAnimationView followReadLottieViewRight, @NonNull ConstraintLayout root,
      @NonNull Guideline tabGuide1, @NonNull Guideline tabGuide2) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.followReadEvaluationBottomIvTitle = followReadEvaluationBottomIvTitle;
    this.followReadEvaluationRecording = followReadEvaluationRecording;
    this.followReadIvEvaluationProgress = followReadIvEvaluationProgress;
    this.followReadLottieView = followReadLottieView;
    this.followReadLottieViewRight = followReadLottieViewRight;
    this.root = root;
    this.tabGuide1 = tabGuide1;
    this.tabGuide2 = tabGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached layout. With a null parent the inflater has no container to take layout
   * parameters from, so the root has none until it is added to a parent.
   */
  @NonNull
  public static FollowLongEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowLongEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout parameters.
    // Attachment happens through addView below, which keeps the returned root as the inflated
    // layout rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.follow_long_evaluation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLongEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps out of this block to the exception at the end, with id left at the ID
    // that failed.
    missingId: {
      id = R.id.countDownView;
      // findViewById is generic, so a view found under this ID but of another class fails with
      // ClassCastException at this assignment and never reaches the null check.
      TextView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bottom_iv_title;
      AppCompatImageView followReadEvaluationBottomIvTitle = rootView.findViewById(id);
      if (followReadEvaluationBottomIvTitle == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_recording;
      WaveRecordingView followReadEvaluationRecording = rootView.findViewById(id);
      if (followReadEvaluationRecording == null) {
        break missingId;
      }

      id = R.id.follow_read_iv_evaluation_progress;
      AppCompatImageView followReadIvEvaluationProgress = rootView.findViewById(id);
      if (followReadIvEvaluationProgress == null) {
        break missingId;
      }

      id = R.id.follow_read_lottie_view;
      LottieAnimationView followReadLottieView = rootView.findViewById(id);
      if (followReadLottieView == null) {
        break missingId;
      }

      id = R.id.follow_read_lottie_view_right;
      LottieAnimationView followReadLottieViewRight = rootView.findViewById(id);
      if (followReadLottieViewRight == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after the first six IDs were found, and a missing earlier ID is
      // reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tab_guide_1;
      Guideline tabGuide1 = rootView.findViewById(id);
      if (tabGuide1 == null) {
        break missingId;
      }

      id = R.id.tab_guide_2;
      Guideline tabGuide2 = rootView.findViewById(id);
      if (tabGuide2 == null) {
        break missingId;
      }

      return new FollowLongEvaluationBinding((ConstraintLayout) rootView, countDownView,
          followReadEvaluationBottomIvTitle, followReadEvaluationRecording,
          followReadIvEvaluationProgress, followReadLottieView, followReadLottieViewRight, root,
          tabGuide1, tabGuide2);
    }
    // Example: if the first six lookups succeed and tab_guide_1 is absent, id still equals
    // R.id.tab_guide_1 when the block is left, so the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
