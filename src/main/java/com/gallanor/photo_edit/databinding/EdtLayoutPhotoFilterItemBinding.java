/*
 * Caches the icon, the selection marker and the title of a filter item whose root is a
 * LinearLayout. Either inflate overload inflates the item and hands it to bind. bind resolves the
 * three children by id in a fixed order and throws a NullPointerException naming the first missing
 * one. A returned instance therefore has all fields set.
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

public final class EdtLayoutPhotoFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterIcon;

  /**
   * A second ImageView, distinct from ivFilterIcon, found by its own id iv_filter_selected.
   */
  @NonNull
  public final ImageView ivFilterSelected;

  @NonNull
  public final TextView tvFilterTitle;

  private EdtLayoutPhotoFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterIcon, @NonNull ImageView ivFilterSelected,
      @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.ivFilterIcon = ivFilterIcon;
    this.ivFilterSelected = ivFilterSelected;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps those attributes and leaves attaching to
    // the flag; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.edt_layout_photo_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutPhotoFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup that failed, in the order iv_filter_icon, iv_filter_selected,
    // tv_filter_title, so only the first absent view is named.
    missingId: {
      id = R.id.iv_filter_icon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.iv_filter_selected;
      ImageView ivFilterSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSelected == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all three
      // lookups succeed.
      return new EdtLayoutPhotoFilterItemBinding((LinearLayout) rootView, ivFilterIcon,
          ivFilterSelected, tvFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
