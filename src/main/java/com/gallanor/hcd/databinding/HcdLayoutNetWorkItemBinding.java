/*
 * Binds a network-item layout: a LinearLayout root with an arrow image and a description text.
 * bind finds icon_arrow and tv_desc by id and reuses the root itself as llLayout, so only those
 * two ids can be reported as missing. inflate builds the tree and delegates to bind.
 */
package com.gallanor.hcd.databinding;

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

import com.gallanor.hcd.R;

public final class HcdLayoutNetWorkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  /**
   * The same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvDesc;

  private HcdLayoutNetWorkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconArrow, @NonNull LinearLayout llLayout, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.llLayout = llLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdLayoutNetWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdLayoutNetWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root, which bind needs; addView below attaches
    // it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hcd_layout_net_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdLayoutNetWorkItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // icon_arrow is checked first, so if it and tv_desc are both absent, the exception names
    // icon_arrow.
    missingId: {
      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // Taken from the root without a null check; this cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView and llLayout receive the same object.
      return new HcdLayoutNetWorkItemBinding((LinearLayout) rootView, iconArrow, llLayout, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
