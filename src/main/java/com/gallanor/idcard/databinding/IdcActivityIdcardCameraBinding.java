/*
 * Binds the ID-card camera screen, whose root LinearLayout holds two subtrees: the camera area and
 * the title bar. bind finds each one by id and passes it to that subtree's own bind, so the result
 * exposes them as IdcLayoutIdcardCameraBinding and IdcTitleBarBlackBinding objects rather than
 * plain views. inflate produces the tree from idc_activity_idcard_camera and then calls bind.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;

public final class IdcActivityIdcardCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IdcLayoutIdcardCameraBinding cameraLayout;

  @NonNull
  public final IdcTitleBarBlackBinding commonTitleBar;

  private IdcActivityIdcardCameraBinding(@NonNull LinearLayout rootView,
      @NonNull IdcLayoutIdcardCameraBinding cameraLayout,
      @NonNull IdcTitleBarBlackBinding commonTitleBar) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.commonTitleBar = commonTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcActivityIdcardCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcActivityIdcardCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_activity_idcard_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcActivityIdcardCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cameraLayout;
      View cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }
      // The nested bind checks all six camera views before the title bar is looked up, so a gap in
      // the camera subtree is reported first, naming the inner id such as tv_tips.
      IdcLayoutIdcardCameraBinding binding_cameraLayout = IdcLayoutIdcardCameraBinding.bind(cameraLayout);

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      IdcTitleBarBlackBinding binding_commonTitleBar = IdcTitleBarBlackBinding.bind(commonTitleBar);

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // gives a ClassCastException here.
      return new IdcActivityIdcardCameraBinding((LinearLayout) rootView, binding_cameraLayout,
          binding_commonTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
