/*
 * Wraps the smoke layout, whose root must be a ConstraintLayout holding a LottieAnimationView with
 * id smokeLottie, and exposes both as final fields. Both inflate overloads inflate the layout
 * unattached and hand the view to bind, which finds the child and throws if it is absent; bind
 * also works on a view inflated elsewhere.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class VideoQuestionChoiceRocketLaunchSmokeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView smokeLottie;

  private VideoQuestionChoiceRocketLaunchSmokeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView smokeLottie) {
    this.rootView = rootView;
    this.smokeLottie = smokeLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchSmokeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from the layout's root
    // attributes, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchSmokeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new view rather than parent, which is what bind
    // needs, while parent still shapes the layout params; attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.video_question_choice_rocket_launch_smoke_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionChoiceRocketLaunchSmokeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.smokeLottie;
      LottieAnimationView smokeLottie = rootView.findViewById(id);
      if (smokeLottie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so no binding is
      // built around a root of another type.
      return new VideoQuestionChoiceRocketLaunchSmokeLayoutBinding((ConstraintLayout) rootView,
          smokeLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
