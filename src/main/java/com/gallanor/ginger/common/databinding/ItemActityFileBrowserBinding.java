/*
 * Binds one row layout of a file browser list, R.layout.item_actity_file_browser: a type icon,
 * name and count texts, and a divider view. inflate builds the row and bind resolves the four
 * children under the LinearLayout root. Each row gets its own binding holding final references to
 * its views.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class ItemActityFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final ImageView itemTypeIcon;

  /**
   * Typed as a plain View, so any element with id v_line satisfies the lookup, and no narrower
   * cast is applied.
   */
  @NonNull
  public final View divider;

  private ItemActityFileBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCountText, @NonNull TextView itemNameText,
      @NonNull ImageView itemTypeIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.itemCountText = itemCountText;
    this.itemNameText = itemNameText;
    this.itemTypeIcon = itemTypeIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout parameters without attaching. Attaching is left
    // to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_actity_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActityFileBrowserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups follow the order count, name, type, line, and the first missing one sets the id
    // named in the error.
    missingId: {
      id = R.id.browser_item_count;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.browser_item_name;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.browser_item_type;
      ImageView itemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIcon == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is reported before a wrong root type.
      return new ItemActityFileBrowserBinding((LinearLayout) rootView, itemCountText, itemNameText,
          itemTypeIcon, divider);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
