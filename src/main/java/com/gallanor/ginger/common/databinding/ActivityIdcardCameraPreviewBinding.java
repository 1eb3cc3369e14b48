/*
 * Binds the activity_idcard_camera_preview layout, whose root is a RelativeLayout, to four child
 * fields: a preview image, a bottom RelativeLayout and the close and confirm images. inflate
 * produces the tree and always ends in bind, and bind may also be used on an existing tree. bind
 * finds the children in a fixed order and either builds the binding or throws naming the first one
 * missing.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityIdcardCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cameraPreview;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final ImageView previewConfirm;

  private ActivityIdcardCameraPreviewBinding(@NonNull RelativeLayout root,
      @NonNull ImageView cameraPreview, @NonNull RelativeLayout layoutBottom,
      @NonNull ImageView previewClose, @NonNull ImageView previewConfirm) {
    this.root = root;
    this.cameraPreview = cameraPreview;
    this.layoutBottom = layoutBottom;
    this.previewClose = previewClose;
    this.previewConfirm = previewConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIdcardCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater. Parent, if given, only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_idcard_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardCameraPreviewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // id is reassigned before each search, so after a break it names the failed view; if
    // preview_close is missing, the search stops there and preview_confirm is never looked up.
    missingId: {
      id = R.id.iv_camera_preview;
      ImageView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.preview_close;
      ImageView previewClose = ViewBindings.findChildViewById(rootView, id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.preview_confirm;
      ImageView previewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (previewConfirm == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, getRoot here returns a RelativeLayout, so the layout's
      // top element must be one for this cast to succeed.
      return new ActivityIdcardCameraPreviewBinding((RelativeLayout) rootView, cameraPreview,
          layoutBottom, previewClose, previewConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
