/*
 * Binds the user-side model selection row, a LinearLayout with an icon and a name text, to typed
 * fields. inflate creates it from user_layout_model_selected and calls bind. bind resolves
 * iv_model_icon and then tv_model_name below the root, and returns a holder only when both are
 * present. It throws with the first missing view's resource name otherwise, so no field is ever
 * null in a returned instance.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class UserLayoutModelSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModelIcon;

  @NonNull
  public final TextView tvModelName;

  private UserLayoutModelSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModelIcon, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.ivModelIcon = ivModelIcon;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutModelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutModelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated LinearLayout needed by bind. The parent only
    // supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.user_layout_model_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutModelSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup lets a break report exactly which child was absent. For
    // example, a missing icon stops the search before the name is tried.
    missingId: {
      id = R.id.iv_model_icon;
      ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModelIcon == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new UserLayoutModelSelectedBinding((LinearLayout) rootView, ivModelIcon, tvModelName);
    }
    // The resource name is resolved from the same Resources as the view, giving a readable
    // package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
