/*
 * Binds the item_directory_layout_base layout to typed view fields so callers avoid repeated
 * lookups. Both inflate methods build the view tree and end in bind, which can also be called on a
 * view inflated elsewhere. bind looks up seven child ids in a fixed order and either returns a
 * fully populated instance or throws at the first id it cannot find. The root view serves as
 * clItem, so that field and getRoot return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ItemDirectoryLayoutBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Group groupUnit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivUnitIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so that instances come only from bind, which has already checked each view for null.
   */
  private ItemDirectoryLayoutBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clItem,
      @NonNull Group groupUnit, @NonNull ImageView ivLock, @NonNull ImageView ivUnitIcon,
      @NonNull TextView tvContent, @NonNull TextView tvPage, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clItem = clItem;
    this.groupUnit = groupUnit;
    this.ivLock = ivLock;
    this.ivUnitIcon = ivUnitIcon;
    this.tvContent = tvContent;
    this.tvPage = tvPage;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is done by hand below, so the view is added once.
    View root = inflater.inflate(R.layout.item_directory_layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryLayoutBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first view
    // that is absent, and later ids go unchecked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // clItem is the root itself, not a child; a root of another type fails here with a
      // ClassCastException.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.group_unit;
      Group groupUnit = rootView.findViewById(id);
      if (groupUnit == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_unit_icon;
      ImageView ivUnitIcon = rootView.findViewById(id);
      if (ivUnitIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemDirectoryLayoutBaseBinding((ConstraintLayout) rootView, clContent, clItem,
          groupUnit, ivLock, ivUnitIcon, tvContent, tvPage, tvUnit);
    }
    // For example, a layout without tv_page leaves id equal to R.id.tv_page, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
