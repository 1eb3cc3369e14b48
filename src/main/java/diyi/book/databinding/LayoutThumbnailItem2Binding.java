/*
 * Binds the second thumbnail-item layout: a RelativeLayout root with an image and two text views,
 * one of them named selector. inflate produces the tree and optionally attaches it. bind resolves
 * image, selector and text in that order and fails with the first id not found.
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

public final class LayoutThumbnailItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView selector;

  @NonNull
  public final TextView text;

  /**
   * Unlike the other thumbnail binding, selector here is a TextView, so the layout's view with the
   * selector id must be a TextView or a subclass of it.
   */
  private LayoutThumbnailItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView selector, @NonNull TextView text) {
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
  public static LayoutThumbnailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_thumbnail_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailItem2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selector;
      // findViewById returns a generic type, so if the view with this id is not a TextView the
      // assignment throws ClassCastException rather than breaking to the missing-id path.
      TextView selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the root must also be a RelativeLayout
      // for the cast.
      return new LayoutThumbnailItem2Binding((RelativeLayout) rootView, image, selector, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
