/*
 * Binds the player_layout_wkstar_view layout, keeping its FrameLayout root plus three heart
 * images, their heart_layout RelativeLayout, and a tv_guide text view. The root also serves as
 * starContainer. inflate builds the tree and hands the root to bind. bind checks the ids in a
 * fixed order, casts the root partway through, and builds the binding only when all lookups
 * succeed. Otherwise it throws a NullPointerException naming the first missing id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutWkstarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView heartImgOne;

  @NonNull
  public final ImageView heartImgThree;

  @NonNull
  public final ImageView heartImgTwo;

  @NonNull
  public final RelativeLayout heartLayout;

  /**
   * The same FrameLayout as rootView, since bind assigns the cast root here rather than looking up
   * a child.
   */
  @NonNull
  public final FrameLayout starContainer;

  @NonNull
  public final TextView tvGuide;

  private PlayerLayoutWkstarViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView heartImgOne, @NonNull ImageView heartImgThree,
      @NonNull ImageView heartImgTwo, @NonNull RelativeLayout heartLayout,
      @NonNull FrameLayout starContainer, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.heartImgOne = heartImgOne;
    this.heartImgThree = heartImgThree;
    this.heartImgTwo = heartImgTwo;
    this.heartLayout = heartLayout;
    this.starContainer = starContainer;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutWkstarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params; the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutWkstarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root, not parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.player_layout_wkstar_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutWkstarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order heart_img_one, heart_img_three, heart_img_two, heart_layout, then
      // tv_guide. For example, a missing heart_img_three is reported and heart_img_two is never
      // checked.
      id = R.id.heart_img_one;
      ImageView heartImgOne = rootView.findViewById(id);
      if (heartImgOne == null) {
        break missingId;
      }

      id = R.id.heart_img_three;
      ImageView heartImgThree = rootView.findViewById(id);
      if (heartImgThree == null) {
        break missingId;
      }

      id = R.id.heart_img_two;
      ImageView heartImgTwo = rootView.findViewById(id);
      if (heartImgTwo == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      RelativeLayout heartLayout = rootView.findViewById(id);
      if (heartLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException after the heart views are found but before tv_guide is checked.
      FrameLayout starContainer = (FrameLayout) rootView;

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new PlayerLayoutWkstarViewBinding((FrameLayout) rootView, heartImgOne, heartImgThree,
          heartImgTwo, heartLayout, starContainer, tvGuide);
    }
    // id holds the id assigned just before the failed lookup, so the message names the first
    // absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
