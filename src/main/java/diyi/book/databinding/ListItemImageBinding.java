/*
 * Binds list_item_image: it finds the checkmark, image and mask views under a FrameLayout root and
 * keeps them as non-null fields. The inflate overloads create the tree and delegate to bind. bind
 * throws NullPointerException naming the first id it cannot find.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkmark;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View mask;

  /**
   * This is called only by bind, once all three views have been found.
   */
  private ListItemImageBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkmark,
      @NonNull ImageView image, @NonNull View mask) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.image = image;
    this.mask = mask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the FrameLayout root itself is returned. addView then
    // attaches it, and that requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The ids are checked in the order checkmark, image, mask, and id keeps the last attempted
    // value so the error can name it.
    missingId: {
      id = R.id.checkmark;
      // Because the variable is declared as CheckBox, a view with this id of another class throws
      // ClassCastException rather than being bound.
      CheckBox checkmark = rootView.findViewById(id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask;
      // This is a plain View, so any view type with the id mask is accepted.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the children are
      // found.
      return new ListItemImageBinding((FrameLayout) rootView, checkmark, image, mask);
    }
    // This is reached only after a break. getResourceName converts the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
