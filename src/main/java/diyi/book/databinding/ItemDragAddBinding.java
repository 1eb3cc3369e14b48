/*
 * Binds the item_drag_add layout, exposing its add icon, background view and root as fields.
 * inflate builds the tree and passes the root to bind, which looks up the two child ids and throws
 * if either is missing. rootview and getRoot return the same ConstraintLayout.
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

public final class ItemDragAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addicon;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout rootview;

  private ItemDragAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addicon,
      @NonNull View bgView, @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.addicon = addicon;
    this.bgView = bgView;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching that
    // parent.
    View root = inflater.inflate(R.layout.item_drag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addicon;
      ImageView addicon = rootView.findViewById(id);
      if (addicon == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // Any View type is accepted here, so the check only tests that bg_view exists.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // rootview is the root cast to ConstraintLayout, not a child lookup, so it cannot be
      // reported missing.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new ItemDragAddBinding((ConstraintLayout) rootView, addicon, bgView, rootview);
    }
    // With addicon absent, id is R.id.addicon and bg_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
