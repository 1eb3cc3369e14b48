/*
 * Caches the icon and title of an item layout whose root is a LinearLayout. Either inflate
 * overload inflates the item and hands it to bind. bind looks both children up by id and throws a
 * NullPointerException naming the first missing one, so every field of a returned instance is
 * non-null.
 */
package com.gallanor.photo_edit.databinding;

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

import com.gallanor.photo_edit.R;

public final class EdtLayoutIncreaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIncreaseIcon;

  @NonNull
  public final TextView tvIncreaseTitle;

  private EdtLayoutIncreaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIncreaseIcon, @NonNull TextView tvIncreaseTitle) {
    this.rootView = rootView;
    this.ivIncreaseIcon = ivIncreaseIcon;
    this.tvIncreaseTitle = tvIncreaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutIncreaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutIncreaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edt_layout_increase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutIncreaseItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the failing lookup on a break: iv_increase_icon is checked before
    // tv_increase_title.
    missingId: {
      id = R.id.iv_increase_icon;
      ImageView ivIncreaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseIcon == null) {
        break missingId;
      }

      id = R.id.tv_increase_title;
      TextView tvIncreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new EdtLayoutIncreaseItemBinding((LinearLayout) rootView, ivIncreaseIcon,
          tvIncreaseTitle);
    }
    // The message carries the package:id/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
