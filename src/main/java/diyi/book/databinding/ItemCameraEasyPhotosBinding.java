/*
 * Binds the item_camera_easy_photos tree: a ConstraintLayout root holding a second
 * ConstraintLayout under fl_camera, plus an ImageView and a TextView. inflate always routes
 * through bind, which looks each child up once and throws a NullPointerException naming the first
 * missing ID, so the fields never hold null.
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

public final class ItemCameraEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root, found by its own ID; it is not the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout flCamera;

  @NonNull
  public final ImageView photoiv;

  @NonNull
  public final TextView phototv;

  private ItemCameraEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flCamera, @NonNull ImageView photoiv, @NonNull TextView phototv) {
    this.rootView = rootView;
    this.flCamera = flCamera;
    this.photoiv = photoiv;
    this.phototv = phototv;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraEasyPhotosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is reassigned before every lookup, so on leaving the block it still identifies the ID
    // that failed.
    missingId: {
      id = R.id.fl_camera;
      ConstraintLayout flCamera = (ConstraintLayout) rootView.findViewById(id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.photoiv;
      ImageView photoiv = (ImageView) rootView.findViewById(id);
      if (photoiv == null) {
        break missingId;
      }

      id = R.id.phototv;
      TextView phototv = (TextView) rootView.findViewById(id);
      if (phototv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, just as
      // each child cast does when a view's type differs from its field.
      return new ItemCameraEasyPhotosBinding((ConstraintLayout) rootView, flCamera, photoiv,
          phototv);
    }
    // Example: a tree with fl_camera and photoiv but no phototv leaves id at R.id.phototv, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
