/*
 * Binds a LinearLayout row that shows a model icon and a model name to typed fields. inflate
 * builds the tree from layout_model_selected and calls bind. bind finds the icon and then the name
 * under the root and wraps all three in one instance. A missing child makes bind throw instead of
 * returning a half-filled binding, so callers can use both fields without null checks.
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

public final class LayoutModelSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModelIcon;

  @NonNull
  public final TextView tvModelName;

  private LayoutModelSelectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModelIcon,
      @NonNull TextView tvModelName) {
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
  public static LayoutModelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout, not the parent. The
    // optional attach is done by addView afterwards, so the parent's layout params still apply.
    View root = inflater.inflate(R.layout.layout_model_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first null. id is reassigned before each one,
    // so after a break it identifies the view that failed.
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

      // The root is cast rather than searched, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutModelSelectedBinding((LinearLayout) rootView, ivModelIcon, tvModelName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example ending in
    // id/tv_model_name when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
