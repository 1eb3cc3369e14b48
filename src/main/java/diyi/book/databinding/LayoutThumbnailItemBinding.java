/*
 * Binds the thumbnail-item layout: a RelativeLayout root with an image, a text view and a selector
 * kept as a plain View. bind looks up image, selector and text in that order and throws with the
 * resource name of the first one not found. inflate builds the tree, attaches it on request and
 * returns the result of bind.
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

public final class LayoutThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so any widget may carry the selector id in this layout.
   */
  @NonNull
  public final View selector;

  @NonNull
  public final TextView text;

  private LayoutThumbnailItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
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
  public static LayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached by addView below, so the same bind call runs
    // either way.
    View root = inflater.inflate(R.layout.layout_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      // If image and selector are found but text is missing, the break leaves id at R.id.text and
      // the message names that id.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutThumbnailItemBinding((RelativeLayout) rootView, image, selector, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
