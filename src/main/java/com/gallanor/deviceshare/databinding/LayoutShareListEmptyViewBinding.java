/*
 * Binds layout_share_list_empty_view, a RelativeLayout holding the ImageView iv_empty and the
 * TextView tv_empty_desc, to a typed object. bind looks up the two children, takes the root itself
 * as layoutNoting, and either returns the binding or throws naming the missing id. Both inflate
 * overloads end in bind.
 */
package com.gallanor.deviceshare.databinding;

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

import com.gallanor.deviceshare.R;

public final class LayoutShareListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Always the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutNoting;

  @NonNull
  public final TextView tvEmptyDesc;

  private LayoutShareListEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull RelativeLayout layoutNoting,
      @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutNoting = layoutNoting;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true. The parent still supplies
    // layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.layout_share_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareListEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // No lookup is made here, so id still holds R.id.iv_empty, and this view can never be the
      // one named in the exception. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layoutNoting = (RelativeLayout) rootView;

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new LayoutShareListEmptyViewBinding((RelativeLayout) rootView, ivEmpty, layoutNoting,
          tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
