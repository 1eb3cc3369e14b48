/*
 * Binds the crop screen layout: inflate builds the view tree from idc_activity_crop and hands its
 * root to bind. bind looks up six required child views by id, wraps the title bar subtree in its
 * own IdcTitleBarBlackBinding, and returns an object holding them all as final fields. Lookups run
 * in a fixed order, and the first view not found stops the process with a NullPointerException
 * naming that id, so a caller either gets every reference set or no binding at all.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;

public final class IdcActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  /**
   * Holds a nested binding rather than a View; the bar's own root is reached through
   * commonTitleBar.getRoot().
   */
  @NonNull
  public final IdcTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout llConfirmAdjust;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final TextView tvCropReduction;

  /**
   * Private, so every instance comes from bind, which checks each argument for null before calling
   * it.
   */
  private IdcActivityCropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancel,
      @NonNull IdcTitleBarBlackBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull LinearLayout llConfirmAdjust, @NonNull FrameLayout ok,
      @NonNull TextView tvCropReduction) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.llConfirmAdjust = llConfirmAdjust;
    this.ok = ok;
    this.tvCropReduction = tvCropReduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcActivityCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Binding the title bar here means a view missing inside it throws with that inner id before
      // fragment_layout and the later ids are checked.
      IdcTitleBarBlackBinding binding_commonTitleBar = IdcTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      LinearLayout llConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_crop_reduction;
      TextView tvCropReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCropReduction == null) {
        break missingId;
      }

      return new IdcActivityCropBinding((LinearLayout) rootView, cancel, binding_commonTitleBar,
          fragmentLayout, llConfirmAdjust, ok, tvCropReduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
