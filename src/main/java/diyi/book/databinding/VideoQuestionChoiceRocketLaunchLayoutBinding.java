/*
 * Binds video_question_choice_rocket_launch_layout: an icon, a StrokeTextView, a fire Lottie
 * animation and an inner ConstraintLayout named rocketParent. bind finds the four children by id
 * in that order and throws a NullPointerException naming the first absent one. Otherwise it casts
 * the root to ConstraintLayout and builds the binding. The inflate overloads create the tree
 * without attaching it, optionally add it to the parent, and defer to bind.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brirafen.view.view.StrokeTextView;

import diyi.book.R;

public final class VideoQuestionChoiceRocketLaunchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final StrokeTextView choiceTxt;

  @NonNull
  public final LottieAnimationView fireLottie;

  @NonNull
  public final ConstraintLayout rocketParent;

  /**
   * Only stores what bind found. All five references are fixed for the life of the object.
   */
  private VideoQuestionChoiceRocketLaunchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView choiceIcon, @NonNull StrokeTextView choiceTxt,
      @NonNull LottieAnimationView fireLottie, @NonNull ConstraintLayout rocketParent) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.choiceTxt = choiceTxt;
    this.fireLottie = fireLottie;
    this.rocketParent = rocketParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the new root. Attaching happens through addView,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.video_question_choice_rocket_launch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // Lookup order sets which id is reported. If fireLottie and rocketParent are both absent, the
    // message names fireLottie.
    missingId: {
      id = R.id.choiceIcon;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.choiceTxt;
      StrokeTextView choiceTxt = rootView.findViewById(id);
      if (choiceTxt == null) {
        break missingId;
      }

      id = R.id.fireLottie;
      LottieAnimationView fireLottie = rootView.findViewById(id);
      if (fireLottie == null) {
        break missingId;
      }

      // rocketParent is found by id like the other children, so the tree must contain a
      // ConstraintLayout carrying that id. A view of another class with this id throws
      // ClassCastException at the assignment.
      id = R.id.rocketParent;
      ConstraintLayout rocketParent = rootView.findViewById(id);
      if (rocketParent == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces only when every child
      // is present.
      return new VideoQuestionChoiceRocketLaunchLayoutBinding((ConstraintLayout) rootView,
          choiceIcon, choiceTxt, fireLottie, rocketParent);
    }
    // id holds the last resource tried, whose lookup returned null, and it is converted to its
    // full name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
