/*
 * Wraps the inflated dy_recite_clear_dialog_gif_loading tree and holds its ConstraintLayout root
 * together with two ImageView children that bind finds by id.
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

import diyi.book.R;

public final class DyReciteClearDialogGifLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingAnim;

  /**
   * The tv_skip view is held as an ImageView, so if the layout gives that id to a view of another
   * type, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSkip;

  private DyReciteClearDialogGifLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingAnim, @NonNull ImageView tvSkip) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyReciteClearDialogGifLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyReciteClearDialogGifLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached and is added to parent only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dy_recite_clear_dialog_gif_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyReciteClearDialogGifLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run, loading_anim then tv_skip. A missing one breaks out with id set to it.
    missingId: {
      id = R.id.loading_anim;
      ImageView loadingAnim = rootView.findViewById(id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      ImageView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new DyReciteClearDialogGifLoadingBinding((ConstraintLayout) rootView, loadingAnim,
          tvSkip);
    }
    // Reports the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
