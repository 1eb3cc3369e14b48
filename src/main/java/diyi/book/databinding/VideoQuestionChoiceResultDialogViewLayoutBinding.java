/*
 * Binds video_question_choice_result_dialog_view_layout, which holds four Lottie animation views,
 * correct and wrong texts, energy icons and a count, a background image and a HollowedOutView.
 * bind checks twelve child ids in a fixed order and takes dialogRoot from the root by cast. A
 * NullPointerException names the first id that is absent. The inflate overloads create the tree
 * detached and pass it to bind. Because dialogRoot and rootView are the same object, getRoot() and
 * dialogRoot are interchangeable.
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
import diyi.book.videoQuestion.view.HollowedOutView;

public final class VideoQuestionChoiceResultDialogViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView balloonLottie;

  @NonNull
  public final ConstraintLayout correctParent;

  @NonNull
  public final TextView correctTxt;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView energyAnimStarIcon;

  @NonNull
  public final TextView energyCount;

  @NonNull
  public final ImageView energyIcon;

  @NonNull
  public final LottieAnimationView greatLottie;

  @NonNull
  public final HollowedOutView hollowedOutView;

  @NonNull
  public final LottieAnimationView leftFlowerLottie;

  @NonNull
  public final LottieAnimationView rightFlowerLottie;

  @NonNull
  public final TextView wrongTxt;

  /**
   * Several parameters share a type: four LottieAnimationView, three TextView, three ImageView and
   * two ConstraintLayout besides the root. Swapping two of the same type in the call from bind
   * would still compile but wire the wrong views to fields.
   */
  private VideoQuestionChoiceResultDialogViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView balloonLottie, @NonNull ConstraintLayout correctParent,
      @NonNull TextView correctTxt, @NonNull ImageView dialogBg,
      @NonNull ConstraintLayout dialogRoot, @NonNull ImageView energyAnimStarIcon,
      @NonNull TextView energyCount, @NonNull ImageView energyIcon,
      @NonNull LottieAnimationView greatLottie, @NonNull HollowedOutView hollowedOutView,
      @NonNull LottieAnimationView leftFlowerLottie, @NonNull LottieAnimationView rightFlowerLottie,
      @NonNull TextView wrongTxt) {
    this.rootView = rootView;
    this.balloonLottie = balloonLottie;
    this.correctParent = correctParent;
    this.correctTxt = correctTxt;
    this.dialogBg = dialogBg;
    this.dialogRoot = dialogRoot;
    this.energyAnimStarIcon = energyAnimStarIcon;
    this.energyCount = energyCount;
    this.energyIcon = energyIcon;
    this.greatLottie = greatLottie;
    this.hollowedOutView = hollowedOutView;
    this.leftFlowerLottie = leftFlowerLottie;
    this.rightFlowerLottie = rightFlowerLottie;
    this.wrongTxt = wrongTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionChoiceResultDialogViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionChoiceResultDialogViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. addView attaches
    // afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_question_choice_result_dialog_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionChoiceResultDialogViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // Checks follow field order, and the first null ends them. If correctTxt and wrongTxt are both
    // absent, id holds correctTxt at the break and only that name is reported.
    missingId: {
      id = R.id.balloonLottie;
      LottieAnimationView balloonLottie = rootView.findViewById(id);
      if (balloonLottie == null) {
        break missingId;
      }

      id = R.id.correctParent;
      ConstraintLayout correctParent = rootView.findViewById(id);
      if (correctParent == null) {
        break missingId;
      }

      id = R.id.correctTxt;
      TextView correctTxt = rootView.findViewById(id);
      if (correctTxt == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      ImageView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      // dialogRoot is the root itself rather than a looked-up child. This cast sits between the
      // lookups: a missing balloonLottie through dialogBg is still reported as a missing view, but
      // a non-ConstraintLayout root throws ClassCastException here before energyAnimStarIcon or
      // any later child is checked.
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

      id = R.id.energyIcon;
      ImageView energyIcon = rootView.findViewById(id);
      if (energyIcon == null) {
        break missingId;
      }

      id = R.id.greatLottie;
      LottieAnimationView greatLottie = rootView.findViewById(id);
      if (greatLottie == null) {
        break missingId;
      }

      id = R.id.hollowedOutView;
      // The generic findViewById is narrowed to HollowedOutView by this declaration, so a view
      // with this id of another class throws ClassCastException at this line.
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

      id = R.id.wrongTxt;
      TextView wrongTxt = rootView.findViewById(id);
      if (wrongTxt == null) {
        break missingId;
      }

      // Arguments are matched to fields purely by position and must follow the constructor's
      // parameter order. Both the first argument and dialogRoot are the same root view.
      return new VideoQuestionChoiceResultDialogViewLayoutBinding((ConstraintLayout) rootView,
          balloonLottie, correctParent, correctTxt, dialogBg, dialogRoot, energyAnimStarIcon,
          energyCount, energyIcon, greatLottie, hollowedOutView, leftFlowerLottie, rightFlowerLottie,
          wrongTxt);
    }
    // Only a break leads here. id holds the resource whose lookup came back null, and
    // getResourceName expands it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
