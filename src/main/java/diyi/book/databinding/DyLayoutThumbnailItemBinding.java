/*
 * Holds typed references to the image, selector and text views of the dy_layout_thumbnail_item
 * layout, whose root is a RelativeLayout. inflate creates the layout and passes its root to bind,
 * which resolves the three children by id in order and throws an error naming the first one not
 * found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyLayoutThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View selector;

  @NonNull
  public final TextView text;

  private DyLayoutThumbnailItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View selector, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.selector = selector;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; attaching happens below, so the method returns a
    // binding for the inflated item, not for the parent.
    View root = inflater.inflate(R.layout.dy_layout_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutThumbnailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selector;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException, not the missing-id error, when the root
      // has a different type.
      return new DyLayoutThumbnailItemBinding((RelativeLayout) rootView, image, selector, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
