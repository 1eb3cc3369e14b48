/*
 * Binds the permission_layout layout, a ConstraintLayout root with an ImageView, two TextViews and
 * a LinearLayout found by id. inflate passes the root to bind, which checks close, openSetting,
 * permissionItemList and tip in that order and builds the holder only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView openSetting;

  /**
   * Typed as LinearLayout, so the view under this id must be one or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout permissionItemList;

  @NonNull
  public final TextView tip;

  private PermissionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView openSetting, @NonNull LinearLayout permissionItemList,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.close = close;
    this.openSetting = openSetting;
    this.permissionItemList = permissionItemList;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // These ids are spelled as they appear in the resources, so a missing permissionItemList is
    // reported under the entry permissionItemList, camelCase included.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.openSetting;
      TextView openSetting = rootView.findViewById(id);
      if (openSetting == null) {
        break missingId;
      }

      id = R.id.permissionItemList;
      LinearLayout permissionItemList = rootView.findViewById(id);
      if (permissionItemList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException after
      // the four lookups pass.
      return new PermissionLayoutBinding((ConstraintLayout) rootView, close, openSetting,
          permissionItemList, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
