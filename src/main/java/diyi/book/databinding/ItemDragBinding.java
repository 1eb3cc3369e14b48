/*
 * Maps the item_drag layout onto typed fields: a RelativeLayout under delectLy, an
 * AspectRatioImageView under img, and the root ConstraintLayout. Both inflate overloads funnel
 * into bind, which finds the two children by id and throws if either is absent. The rootview field
 * holds the same object that getRoot returns.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriro.widget.AspectRatioImageView;

import diyi.book.R;

public final class ItemDragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout delectLy;

  @NonNull
  public final AspectRatioImageView img;

  @NonNull
  public final ConstraintLayout rootview;

  private ItemDragBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout delectLy,
      @NonNull AspectRatioImageView img, @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.delectLy = delectLy;
    this.img = img;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the check below adds it to the parent
    // when asked.
    View root = inflater.inflate(R.layout.item_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delectLy;
      RelativeLayout delectLy = rootView.findViewById(id);
      if (delectLy == null) {
        break missingId;
      }

      id = R.id.img;
      // The found view is assigned straight to AspectRatioImageView, so a view with this id of
      // another class fails with a ClassCastException rather than at the null check.
      AspectRatioImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new ItemDragBinding((ConstraintLayout) rootView, delectLy, img, rootview);
    }
    // Reached only via a break; id then names delectLy or img, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
