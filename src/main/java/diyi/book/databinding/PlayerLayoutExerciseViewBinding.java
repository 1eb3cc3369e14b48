/*
 * Gives typed access to an image and a text view inside a ConstraintLayout-rooted layout. Inflate
 * creates the view tree, bind resolves both children by id, and the private constructor stores
 * them with the root, so every instance comes from bind with all three non-null.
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

import diyi.book.R;

public final class PlayerLayoutExerciseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final TextView tvExercise;

  private PlayerLayoutExerciseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExercise, @NonNull TextView tvExercise) {
    this.rootView = rootView;
    this.ivExercise = ivExercise;
    this.tvExercise = tvExercise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutExerciseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutExerciseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the inflated root. The optional
    // parent only shapes its layout params, and attachToParent then decides whether the root is
    // added.
    View root = inflater.inflate(R.layout.player_layout_exercise_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutExerciseViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_exercise;
      ImageView ivExercise = rootView.findViewById(id);
      if (ivExercise == null) {
        break missingId;
      }

      id = R.id.tv_exercise;
      TextView tvExercise = rootView.findViewById(id);
      if (tvExercise == null) {
        break missingId;
      }

      return new PlayerLayoutExerciseViewBinding((ConstraintLayout) rootView, ivExercise,
          tvExercise);
    }
    // If iv_exercise is found but tv_exercise is missing, id was last set to the tv_exercise
    // constant, so this resolves that name. A missing iv_exercise stops the search before
    // tv_exercise is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
