/*
 * Binds one edit item layout, a LinearLayout root holding an icon ImageView and a title TextView,
 * so code can set both without id lookups. inflate creates the views, and bind checks that both
 * children exist before building the binding. If either is absent, bind throws a
 * NullPointerException with the missing resource name.
 */
package com.gallanor.camera.scan.databinding;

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

import com.gallanor.camera.scan.R;

public final class CamLayoutCameraPreviewEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final TextView tvEditTitle;

  /**
   * Private; instances come only from bind, after both lookups returned non-null views.
   */
  private CamLayoutCameraPreviewEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditIcon, @NonNull TextView tvEditTitle) {
    this.rootView = rootView;
    this.ivEditIcon = ivEditIcon;
    this.tvEditTitle = tvEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamLayoutCameraPreviewEditItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamLayoutCameraPreviewEditItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is done below, so the inflater returns
    // the item root.
    View root = inflater.inflate(R.layout.cam_layout_camera_preview_edit_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamLayoutCameraPreviewEditItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first id that is not found is reported below.
    int id;
    missingId: {
      id = R.id.iv_edit_icon;
      // Looked up first, so if both children are missing the message names iv_edit_icon.
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      return new CamLayoutCameraPreviewEditItemBinding((LinearLayout) rootView, ivEditIcon,
          tvEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
