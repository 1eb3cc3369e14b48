/*
 * Binds the network item layout, a RelativeLayout root with a TextView and an arrow ImageView, to
 * typed fields. The inflate methods create the root and delegate to bind. bind looks up desc, then
 * icon_arrow, and either constructs the binding with both set or throws naming the first id not
 * found.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutNetWorkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView iconArrow;

  private LayoutNetWorkItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageView iconArrow) {
    this.rootView = rootView;
    this.desc = desc;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout params. The root is attached
    // afterwards if asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_net_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetWorkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.desc;
      // Only the descendants of rootView are searched. A rootView that is not a ViewGroup returns
      // null here and fails on desc.
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // bind casts the root to RelativeLayout, so a root of another type throws ClassCastException
      // even when both children are found.
      return new LayoutNetWorkItemBinding((RelativeLayout) rootView, desc, iconArrow);
    }
    // id names the first absent view in lookup order: desc before icon_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNetWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }
}
