/*
 * Holds typed references to the views of the camera preview layout: a title bar, a compare image,
 * a save label and two RecyclerViews. Both inflate overloads end in bind, and so does a caller
 * that already has the root view. bind looks up each required child in turn and throws if one is
 * absent, so any instance it returns has every field set. The title bar is held as its own binding
 * object, not as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;

public final class CamActivityCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ImageView layoutCompared;

  @NonNull
  public final TextView layoutSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvEdit;

  private CamActivityCameraPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull ImageView layoutCompared,
      @NonNull TextView layoutSave, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvEdit) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.layoutCompared = layoutCompared;
    this.layoutSave = layoutSave;
    this.recyclerView = recyclerView;
    this.rvEdit = rvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes have no parent to build layout params from,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attachment stays false so that
    // inflate returns the layout root itself, not the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.cam_activity_camera_preview, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityCameraPreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.layout_compared;
      ImageView layoutCompared = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompared == null) {
        break missingId;
      }

      id = R.id.layout_save;
      TextView layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_edit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CamActivityCameraPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          layoutCompared, layoutSave, recyclerView, rvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
