/*
 * Wraps the layout_camera_fragment layout, whose root is itself the camera frame, so no child
 * lookup takes place. Inflating passes the root to bind, which only casts it.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  private LayoutCameraFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraFrame) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_fragment, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, since no findViewById call would expose it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cameraFrame and the root are the same FrameLayout instance, so both fields point to one
    // view.
    FrameLayout cameraFrame = (FrameLayout) rootView;

    return new LayoutCameraFragmentBinding((FrameLayout) rootView, cameraFrame);
  }
}
