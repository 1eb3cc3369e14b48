/*
 * Wraps an inflated result-dialog layout and holds typed references to its animation views,
 * images, energy counter, hollowed-out overlay and score view, so callers need no lookups of their
 * own. Either inflate method parses the layout and hands the root to bind. bind resolves every
 * required child by id in a fixed order and builds the holder through the private constructor. A
 * missing child stops binding with a NullPointerException naming that id, so no half-filled
 * instance is returned. The fields are final and set once, so a holder stays tied to the one view
 * tree it was bound with.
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
import diyi.book.videoQuestion.view.EvaluationScoreView;
import diyi.book.videoQuestion.view.HollowedOutView;

public final class VideoQuestionResultDialogViewLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets it to the same object as dialogRoot, so both refer to the layout's
   * top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView balloonLottie;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView energyAnimStarIcon;

  @NonNull
  public final TextView energyCount;

  @NonNull
  public final ConstraintLayout energyParent;

  @NonNull
  public final ConstraintLayout energyParentParent;

  @NonNull
  public final LottieAnimationView greatLottie;

  @NonNull
  public final ImageView heartStar;

  @NonNull
  public final HollowedOutView hollowedOutView;

  @NonNull
  public final LottieAnimationView leftFlowerLottie;

  @NonNull
  public final LottieAnimationView rightFlowerLottie;

  @NonNull
  public final EvaluationScoreView scoreView;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null.
   */
  private VideoQuestionResultDialogViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView balloonLottie, @NonNull ImageView dialogBg,
      @NonNull ConstraintLayout dialogRoot, @NonNull ImageView energyAnimStarIcon,
      @NonNull TextView energyCount, @NonNull ConstraintLayout energyParent,
      @NonNull ConstraintLayout energyParentParent, @NonNull LottieAnimationView greatLottie,
      @NonNull ImageView heartStar, @NonNull HollowedOutView hollowedOutView,
      @NonNull LottieAnimationView leftFlowerLottie, @NonNull LottieAnimationView rightFlowerLottie,
      @NonNull EvaluationScoreView scoreView) {
    this.rootView = rootView;
    this.balloonLottie = balloonLottie;
    this.dialogBg = dialogBg;
    this.dialogRoot = dialogRoot;
    this.energyAnimStarIcon = energyAnimStarIcon;
    this.energyCount = energyCount;
    this.energyParent = energyParent;
    this.energyParentParent = energyParentParent;
    this.greatLottie = greatLottie;
    this.heartStar = heartStar;
    this.hollowedOutView = hollowedOutView;
    this.leftFlowerLottie = leftFlowerLottie;
    this.rightFlowerLottie = rightFlowerLottie;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionResultDialogViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionResultDialogViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the parent only supplies layout params and bind receives
    // the layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.video_question_result_dialog_view_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionResultDialogViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break the id names exactly the view
      // that failed. For example, if heartStar is missing, the lookups before it succeed and the
      // error names heartStar even if later views are missing too.
      id = R.id.balloonLottie;
      LottieAnimationView balloonLottie = rootView.findViewById(id);
      if (balloonLottie == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      ImageView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      // dialogRoot is not looked up; the root itself is used, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.energyAnimStarIcon;
      ImageView energyAnimStarIcon = rootView.findViewById(id);
      if (energyAnimStarIcon == null) {
        break missingId;
      }

      id = R.id.energyCount;
      TextView energyCount = rootView.findViewById(id);
      if (energyCount == null) {
        break missingId;
      }

      id = R.id.energyParent;
      ConstraintLayout energyParent = rootView.findViewById(id);
      if (energyParent == null) {
        break missingId;
      }

      id = R.id.energyParentParent;
      ConstraintLayout energyParentParent = rootView.findViewById(id);
      if (energyParentParent == null) {
        break missingId;
      }

      id = R.id.greatLottie;
      LottieAnimationView greatLottie = rootView.findViewById(id);
      if (greatLottie == null) {
        break missingId;
      }

      id = R.id.heartStar;
      ImageView heartStar = rootView.findViewById(id);
      if (heartStar == null) {
        break missingId;
      }

      id = R.id.hollowedOutView;
      HollowedOutView hollowedOutView = rootView.findViewById(id);
      if (hollowedOutView == null) {
        break missingId;
      }

      id = R.id.leftFlowerLottie;
      LottieAnimationView leftFlowerLottie = rootView.findViewById(id);
      if (leftFlowerLottie == null) {
        break missingId;
      }

      id = R.id.rightFlowerLottie;
      LottieAnimationView rightFlowerLottie = rootView.findViewById(id);
      if (rightFlowerLottie == null) {
        break missingId;
      }

      id = R.id.scoreView;
      EvaluationScoreView scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is passed both as the root and as
      // dialogRoot.
      return new VideoQuestionResultDialogViewLayoutBinding((ConstraintLayout) rootView,
          balloonLottie, dialogBg, dialogRoot, energyAnimStarIcon, energyCount, energyParent,
          energyParentParent, greatLottie, heartStar, hollowedOutView, leftFlowerLottie,
          rightFlowerLottie, scoreView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
