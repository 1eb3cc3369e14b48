/*
 * Binds the loading dialog layout from R.layout.dy_dialog_simple_gif_loading: a FrameLayout root
 * holding a single ImageView found by the id loading_anim. bind throws if that view is missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyDialogSimpleGifLoadingBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root has no public alias field; it is
   * reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingAnim;

  private DyDialogSimpleGifLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingAnim) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyDialogSimpleGifLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the root is added only after inflation.
   */
  @NonNull
  public static DyDialogSimpleGifLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_dialog_simple_gif_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyDialogSimpleGifLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a failure here always reports R.id.loading_anim.
    missingId: {
      id = R.id.loading_anim;
      ImageView loadingAnim = rootView.findViewById(id);
      if (loadingAnim == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new DyDialogSimpleGifLoadingBinding((FrameLayout) rootView, loadingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
