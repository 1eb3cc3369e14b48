/*
 * Holds references to the eight views of the evaluation question layout under a ConstraintLayout
 * root: bottomBackground, bottomTips, three LottieAnimationViews, resultView, voiceRecordView and
 * a ConstraintLayout with id voiceRecordViewParent. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and pass it to bind. bind resolves every view by id
 * in a fixed order and builds the binding only if all are found. Callers keep the returned object
 * and reach views through its public final fields instead of repeating findViewById.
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

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;
import diyi.book.videoQuestion.view.EvaluationResultDialogView;
import diyi.book.videoQuestion.view.VoiceRecordView;

public final class VideoQuestionEvaluationQuestionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final LottieAnimationView guideLottie;

  @NonNull
  public final LottieAnimationView leftWaveLottie;

  @NonNull
  public final EvaluationResultDialogView resultView;

  @NonNull
  public final LottieAnimationView rightWaveLottie;

  @NonNull
  public final VoiceRecordView voiceRecordView;

  @NonNull
  public final ConstraintLayout voiceRecordViewParent;

  private VideoQuestionEvaluationQuestionViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackground, @NonNull TextView bottomTips,
      @NonNull LottieAnimationView guideLottie, @NonNull LottieAnimationView leftWaveLottie,
      @NonNull EvaluationResultDialogView resultView, @NonNull LottieAnimationView rightWaveLottie,
      @NonNull VoiceRecordView voiceRecordView,
      @NonNull ConstraintLayout voiceRecordViewParent) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.bottomTips = bottomTips;
    this.guideLottie = guideLottie;
    this.leftWaveLottie = leftWaveLottie;
    this.resultView = resultView;
    this.rightWaveLottie = rightWaveLottie;
    this.voiceRecordView = voiceRecordView;
    this.voiceRecordViewParent = voiceRecordViewParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionEvaluationQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionEvaluationQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned View is the layout root, not
    // parent; attaching is left to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_question_evaluation_question_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionEvaluationQuestionViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of id name, so if both bottomTips and resultView are
    // missing, the block is left after bottomTips and that is the name reported.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.bottomBackground;
      ImageView bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.bottomTips;
      TextView bottomTips = rootView.findViewById(id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.guideLottie;
      LottieAnimationView guideLottie = rootView.findViewById(id);
      if (guideLottie == null) {
        break missingId;
      }

      id = R.id.leftWaveLottie;
      LottieAnimationView leftWaveLottie = rootView.findViewById(id);
      if (leftWaveLottie == null) {
        break missingId;
      }

      id = R.id.resultView;
      // findViewById casts to the assigned type, so a view with this id but of another class
      // raises ClassCastException here instead of the missing-view error.
      EvaluationResultDialogView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.rightWaveLottie;
      LottieAnimationView rightWaveLottie = rootView.findViewById(id);
      if (rightWaveLottie == null) {
        break missingId;
      }

      id = R.id.voiceRecordView;
      VoiceRecordView voiceRecordView = rootView.findViewById(id);
      if (voiceRecordView == null) {
        break missingId;
      }

      id = R.id.voiceRecordViewParent;
      // The search covers the whole subtree under rootView, so this ConstraintLayout may sit at
      // any depth; only its id and type are checked.
      ConstraintLayout voiceRecordViewParent = rootView.findViewById(id);
      if (voiceRecordViewParent == null) {
        break missingId;
      }

      return new VideoQuestionEvaluationQuestionViewLayoutBinding((ConstraintLayout) rootView,
          bottomBackground, bottomTips, guideLottie, leftWaveLottie, resultView, rightWaveLottie,
          voiceRecordView, voiceRecordViewParent);
    }
    // getResourceName gives a name in the form package:id/name, so the message reads, for example,
    // ending in id/bottomTips rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
