/*
 * Binds a single-text item layout whose root is a LinearLayout and exposes its one tip TextView.
 * Either inflate overload produces a view and hands it to bind, which finds the text child; a
 * missing child ends in a NullPointerException naming its id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PermissionTipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionTip;

  private PermissionTipItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionTip) {
    this.rootView = rootView;
    this.permissionTip = permissionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_tip_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.permissionTip;
      TextView permissionTip = rootView.findViewById(id);
      if (permissionTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view of any other type
      // throws ClassCastException rather than the missing-view exception.
      return new PermissionTipItemBinding((LinearLayout) rootView, permissionTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
