/*
 * Caches the icon and title of an increase item whose root is a ConstraintLayout, which is also
 * exposed as clIncrease. inflate builds the item and passes its root to bind. bind takes
 * clIncrease from the root and then resolves the icon and title by id, throwing a
 * NullPointerException naming the first one absent. The child ids match those of
 * EdtLayoutIncreaseItemBinding, but the root type here must be a ConstraintLayout.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photo_edit.R;

public final class EdtLayoutPhotoIncreaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clIncrease;

  @NonNull
  public final ImageView ivIncreaseIcon;

  @NonNull
  public final TextView tvIncreaseTitle;

  private EdtLayoutPhotoIncreaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIncrease, @NonNull ImageView ivIncreaseIcon,
      @NonNull TextView tvIncreaseTitle) {
    this.rootView = rootView;
    this.clIncrease = clIncrease;
    this.ivIncreaseIcon = ivIncreaseIcon;
    this.tvIncreaseTitle = tvIncreaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutPhotoIncreaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutPhotoIncreaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.edt_layout_photo_increase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutPhotoIncreaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // first.
      ConstraintLayout clIncrease = (ConstraintLayout) rootView;

      // id tracks the failing lookup: iv_increase_icon is checked before tv_increase_title.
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

      return new EdtLayoutPhotoIncreaseItemBinding((ConstraintLayout) rootView, clIncrease,
          ivIncreaseIcon, tvIncreaseTitle);
    }
    // Names the missing view by its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
