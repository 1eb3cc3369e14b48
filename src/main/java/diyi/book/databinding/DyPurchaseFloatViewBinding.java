/*
 * Wraps the inflated dy_purchase_float_view tree and holds five child views as final fields, two
 * of them nested ConstraintLayout containers. inflate creates the tree and delegates to bind. bind
 * finds each view by id in a fixed order and either returns a complete binding or throws for the
 * first id it cannot find.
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
import diyi.book.views.BookCoverView;

public final class DyPurchaseFloatViewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. bookView and expandView come from separate
   * lookups and are not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCoverView bookCover;

  @NonNull
  public final ConstraintLayout bookView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ConstraintLayout expandView;

  @NonNull
  public final ImageView foldView;

  private DyPurchaseFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCoverView bookCover, @NonNull ConstraintLayout bookView,
      @NonNull ImageView closeView, @NonNull ConstraintLayout expandView,
      @NonNull ImageView foldView) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookView = bookView;
    this.closeView = closeView;
    this.expandView = expandView;
    this.foldView = foldView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyPurchaseFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyPurchaseFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. Attaching happens below only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_purchase_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyPurchaseFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, leaving id set to the failed one.
    missingId: {
      id = R.id.bookCover;
      BookCoverView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookView;
      ConstraintLayout bookView = rootView.findViewById(id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.expandView;
      ConstraintLayout expandView = rootView.findViewById(id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.foldView;
      ImageView foldView = rootView.findViewById(id);
      if (foldView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout gets past every lookup and fails here with
      // ClassCastException.
      return new DyPurchaseFloatViewBinding((ConstraintLayout) rootView, bookCover, bookView,
          closeView, expandView, foldView);
    }
    // The message carries the resource name of the first missing id, for example its
    // package:id/closeView form if closeView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
