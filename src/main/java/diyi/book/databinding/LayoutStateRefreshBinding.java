/*
 * Binds the refresh-state layout, a LinearLayout root containing one ImageView. inflate creates
 * the tree, using the parent only as a source of layout parameters, and attaches it when asked.
 * bind then looks up the image by id and returns the binding or throws with the missing id's
 * resource name.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutStateRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLoading;

  private LayoutStateRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLoading) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_state_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateRefreshBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_loading;
      // findViewById searches the root and all of its descendants, so the image may sit at any
      // depth under the LinearLayout.
      ImageView imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      return new LayoutStateRefreshBinding((LinearLayout) rootView, imageLoading);
    }
    // Reached only through the break above, with id equal to R.id.image_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
