/*
 * Binds a single list item layout, with a ConstraintLayout root and one ImageView child, for use
 * in a list. inflate creates the view tree and calls bind, which requires the image child to be
 * present.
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

public final class ListitemPrintPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView item;

  private ListitemPrintPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent yields a detached item with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so bind gets the item root. It is attached to parent
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPrintPreviewBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup. If the image view is missing, the break leaves id on that view's
    // id for the message.
    missingId: {
      id = R.id.item;
      ImageView item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListitemPrintPreviewBinding((ConstraintLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
