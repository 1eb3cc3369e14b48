/*
 * Gives typed access to the dy_book_bottom_advertisement_layout views. inflate builds the tree
 * from that layout and hands the root to bind, which looks up bgIcon, closeIcon and imageResource
 * in that order. The first id not found stops the lookups, and its resource name goes into a
 * NullPointerException. The root ConstraintLayout is stored twice, privately for getRoot and
 * publicly as rootView. The private constructor makes bind the only way to get an instance.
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

public final class DyBookBottomAdvertisementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as RoundImageView, so if the view with this id is of some other class, bind fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final RoundImageView imageResource;

  @NonNull
  public final ConstraintLayout rootView;

  private DyBookBottomAdvertisementLayoutBinding(@NonNull ConstraintLayout rootView_,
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
  public static DyBookBottomAdvertisementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookBottomAdvertisementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching waits until attachToParent is
    // checked, and a true value then requires a non-null parent.
    View root = inflater.inflate(R.layout.dy_book_bottom_advertisement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyBookBottomAdvertisementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the missing view's id.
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

      // Reached only after all three lookups succeed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new DyBookBottomAdvertisementLayoutBinding((ConstraintLayout) rootView, bgIcon,
          closeIcon, imageResource, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
