/*
 * Binds the punch-success dialog layout from R.layout.dy_dialog_punch_success, exposing its close
 * button, content container and Lottie animation view. The root ConstraintLayout is exposed as
 * both the root field and getRoot. bind fails with the id of the first missing child.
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

import diyi.book.R;

public final class DyDialogPunchSuccessBinding implements ViewBinding {
  /**
   * The root field holds this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout root;

  private DyDialogPunchSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull LottieAnimationView lottieView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.lottieView = lottieView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyDialogPunchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required only when attachToParent is true; inflation itself never attaches, so the
   * returned binding always wraps the layout root.
   */
  @NonNull
  public static DyDialogPunchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_dialog_punch_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyDialogPunchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Checks close, content and lottieView in that order; the first absent one breaks out with id
    // set to its resource id.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // The root aliases rootView, so no lookup or id update is needed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // All three child lookups have succeeded at this point.
      return new DyDialogPunchSuccessBinding((ConstraintLayout) rootView, close, content,
          lottieView, root);
    }
    // Builds the exception text from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
