/*
 * Caches the background frame, icon and title of one item layout whose root is a LinearLayout.
 * inflate builds the item and passes its root to bind. bind resolves the three children by id in
 * order and throws a NullPointerException naming the first absent one, so a returned instance has
 * every field set. A non-LinearLayout root fails with ClassCastException after all lookups
 * succeed.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photo_edit.R;

public final class EdtLayoutDocIncreaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flItemBg;

  @NonNull
  public final ImageView ivIncreaseIcon;

  @NonNull
  public final TextView tvIncreaseTitle;

  private EdtLayoutDocIncreaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flItemBg, @NonNull ImageView ivIncreaseIcon,
      @NonNull TextView tvIncreaseTitle) {
    this.rootView = rootView;
    this.flItemBg = flItemBg;
    this.ivIncreaseIcon = ivIncreaseIcon;
    this.tvIncreaseTitle = tvIncreaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutDocIncreaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height attributes are not turned into
    // layout params; items placed in a list need the three-argument overload with that list as
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutDocIncreaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps those attributes and leaves attachment to the flag;
    // RecyclerView adds item views itself, so items for it must not be attached here.
    View root = inflater.inflate(R.layout.edt_layout_doc_increase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutDocIncreaseItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first missing child in the order fl_item_bg, iv_increase_icon,
    // tv_increase_title.
    missingId: {
      id = R.id.fl_item_bg;
      FrameLayout flItemBg = ViewBindings.findChildViewById(rootView, id);
      if (flItemBg == null) {
        break missingId;
      }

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

      // The cast to LinearLayout throws ClassCastException if the layout root is of another type.
      return new EdtLayoutDocIncreaseItemBinding((LinearLayout) rootView, flItemBg, ivIncreaseIcon,
          tvIncreaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
