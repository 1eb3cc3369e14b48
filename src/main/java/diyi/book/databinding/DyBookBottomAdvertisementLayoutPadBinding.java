/*
 * Wraps an inflated advertisement layout and gives typed access to its background icon, close icon
 * and rounded image, so callers need not look them up. Both inflate overloads end in bind. bind
 * checks each required child by id in a fixed order and either builds the holder or throws, naming
 * the first missing id.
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

import com.brirafen.view.image.RoundImageView;

import diyi.book.R;

public final class DyBookBottomAdvertisementLayoutPadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in the public rootView field as well.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundImageView imageResource;

  /**
   * The same ConstraintLayout as rootView_, exposed publicly. bind fills both from the one view it
   * is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DyBookBottomAdvertisementLayoutPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView bgIcon, @NonNull ImageView closeIcon,
      @NonNull RoundImageView imageResource, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bgIcon = bgIcon;
    this.closeIcon = closeIcon;
    this.imageResource = imageResource;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyBookBottomAdvertisementLayoutPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookBottomAdvertisementLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching happens in addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dy_book_bottom_advertisement_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyBookBottomAdvertisementLayoutPadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bgIcon;
      ImageView bgIcon = rootView.findViewById(id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.imageResource;
      RoundImageView imageResource = rootView.findViewById(id);
      if (imageResource == null) {
        break missingId;
      }

      // The root itself becomes the rootView field, so this cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new DyBookBottomAdvertisementLayoutPadBinding((ConstraintLayout) rootView, bgIcon,
          closeIcon, imageResource, rootView1);
    }
    // Example: if bgIcon is found but closeIcon is not, id still holds R.id.closeIcon, and
    // getResourceName yields a package:type/entry name ending in id/closeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
