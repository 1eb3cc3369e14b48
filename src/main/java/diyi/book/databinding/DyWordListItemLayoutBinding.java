/*
 * Binds one list-item layout to typed references for its image, title text, status text, divider
 * and unit row views, so an adapter can fill a row without searching it each time. inflate creates
 * the row tree and passes it to bind, or bind receives an existing tree directly. bind looks up
 * each of the eight required ids in turn; it builds the binding only if all are present, and
 * otherwise throws naming the first absent one. The root must be a ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyWordListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemNoopen;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final View spaceline;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView unitIcon;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final TextView unitTv;

  /**
   * Private; bind is the only caller and passes only views it has found in the tree.
   */
  private DyWordListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemNoopen, @NonNull TextView itemTv,
      @NonNull View spaceline, @NonNull ConstraintLayout titleLayout, @NonNull ImageView unitIcon,
      @NonNull ConstraintLayout unitLayout, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemNoopen = itemNoopen;
    this.itemTv = itemTv;
    this.spaceline = spaceline;
    this.titleLayout = titleLayout;
    this.unitIcon = unitIcon;
    this.unitLayout = unitLayout;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyWordListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyWordListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the row layout params from that parent
    // but makes inflate return the row itself.
    View root = inflater.inflate(R.layout.dy_word_list_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyWordListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup that succeeds falls through, so leaving the block by a break means id names the
    // view that was not found.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_noopen;
      TextView itemNoopen = rootView.findViewById(id);
      if (itemNoopen == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.spaceline;
      // Typed as plain View, so any view class carrying the spaceline id satisfies this lookup.
      View spaceline = rootView.findViewById(id);
      if (spaceline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.unit_icon;
      ImageView unitIcon = rootView.findViewById(id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.unit_layout;
      ConstraintLayout unitLayout = rootView.findViewById(id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; any other root type throws
      // ClassCastException.
      return new DyWordListItemLayoutBinding((ConstraintLayout) rootView, itemImage, itemNoopen,
          itemTv, spaceline, titleLayout, unitIcon, unitLayout, unitTv);
    }
    // Translates the int id into its resource name, so the message points at a specific entry in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
