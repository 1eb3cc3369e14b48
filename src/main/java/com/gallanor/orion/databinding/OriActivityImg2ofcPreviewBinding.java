/*
 * Holds typed references to the ori_activity_img2ofc_preview layout, rooted at a LinearLayout. Its
 * children are a black title bar wrapped in its own binding, a FrameLayout, an ImageView and two
 * TextViews. inflate builds the tree and delegates to bind. bind either resolves all five children
 * or throws, naming the first one missing.
 */
package com.gallanor.orion.databinding;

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

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.orion.R;

public final class OriActivityImg2ofcPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView ivVipSave;

  /**
   * A TextView despite the layout prefix.
   */
  @NonNull
  public final TextView layoutSave;

  @NonNull
  public final TextView tvFreeLimit;

  private OriActivityImg2ofcPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull ImageView ivVipSave, @NonNull TextView layoutSave, @NonNull TextView tvFreeLimit) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.ivVipSave = ivVipSave;
    this.layoutSave = layoutSave;
    this.tvFreeLimit = tvFreeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityImg2ofcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params. Callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityImg2ofcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done separately so bind receives the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.ori_activity_img2ofc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityImg2ofcPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. Anything it throws propagates
      // without the later ids being checked.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.iv_vip_save;
      ImageView ivVipSave = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSave == null) {
        break missingId;
      }

      id = R.id.layout_save;
      TextView layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tv_free_limit;
      TextView tvFreeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLimit == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only once all five children were found.
      return new OriActivityImg2ofcPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, ivVipSave, layoutSave, tvFreeLimit);
    }
    // Example: if tv_free_limit is the only absent view, the four earlier lookups pass and id
    // still holds R.id.tv_free_limit when it is resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
