/*
 * Holds direct references to five child views of the player_layout_standard_controller layout
 * (back, iv_screen_capture, loading, lock, thumb) under a FrameLayout root. Callers go through
 * inflate, which inflates the layout and passes its root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all five are present. If any child is missing, it
 * throws a NullPointerException naming that id's resource name.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutStandardControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivScreenCapture;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView thumb;

  private PlayerLayoutStandardControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull ImageView ivScreenCapture, @NonNull ProgressBar loading,
      @NonNull ImageView lock, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.back = back;
    this.ivScreenCapture = ivScreenCapture;
    this.loading = loading;
    this.lock = lock;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is not in any hierarchy and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here so it returns the layout's own root, which is the view
    // bind needs. With true it would return parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.player_layout_standard_controller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutStandardControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_screen_capture;
      ImageView ivScreenCapture = rootView.findViewById(id);
      if (ivScreenCapture == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException at
      // this cast.
      return new PlayerLayoutStandardControllerBinding((FrameLayout) rootView, back, ivScreenCapture,
          loading, lock, thumb);
    }
    // Reached only through a break, so id holds the first missing view. For example, if back is
    // found but iv_screen_capture is not, R.id.iv_screen_capture's name is reported and loading,
    // lock and thumb are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
