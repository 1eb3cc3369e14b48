/*
 * Typed access to the views of the activity_apply_add_result layout. inflate creates the layout
 * and hands the root to bind, which looks up each required child by id in a fixed order, wraps the
 * two included sub-layouts in their own binding classes, and fails on the first id not found. The
 * resulting object only stores these references and keeps no other state.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.connectdevice.R;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.lihang.ShadowLayout;

@SuppressWarnings("unchecked")
public final class ActivityApplyAddResultBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it, so a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar layout rather than the view itself.
   */
  @NonNull
  public final JiyinToolbarBinding connectResultToolbar;

  @NonNull
  public final ImageView ivDefaultState;

  @NonNull
  public final ImageView ivModelLogo;

  /**
   * Binding of the included bottom buttons layout.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding layoutCdButton;

  @NonNull
  public final ShadowLayout lltDeviceInfo;

  @NonNull
  public final LinearLayout resultLayoutCd;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStateSubtitle;

  @NonNull
  public final TextView tvStateTitle;

  /**
   * Private, so instances only come from bind, after each view lookup has succeeded.
   */
  private ActivityApplyAddResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull JiyinToolbarBinding connectResultToolbar, @NonNull ImageView ivDefaultState,
      @NonNull ImageView ivModelLogo, @NonNull JiyinIncludeBottomBtnThreeBinding layoutCdButton,
      @NonNull ShadowLayout lltDeviceInfo, @NonNull LinearLayout resultLayoutCd,
      @NonNull TextView tvDeviceName, @NonNull TextView tvStateSubtitle,
      @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.connectResultToolbar = connectResultToolbar;
    this.ivDefaultState = ivDefaultState;
    this.ivModelLogo = ivModelLogo;
    this.layoutCdButton = layoutCdButton;
    this.lltDeviceInfo = lltDeviceInfo;
    this.resultLayoutCd = resultLayoutCd;
    this.tvDeviceName = tvDeviceName;
    this.tvStateSubtitle = tvStateSubtitle;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the layout's own root, not the parent, is returned;
    // parent still supplies layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_apply_add_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAddResultBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.connect_result_toolbar;
      // The included toolbar's root is found by this id and then handed to its own binding class.
      View connectResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (connectResultToolbar == null) {
        break missingId;
      }
      JiyinToolbarBinding binding_connectResultToolbar = JiyinToolbarBinding.bind(connectResultToolbar);

      id = R.id.iv_default_state;
      ImageView ivDefaultState = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultState == null) {
        break missingId;
      }

      id = R.id.iv_model_logo;
      ImageView ivModelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.layout_cd_button;
      View layoutCdButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCdButton == null) {
        break missingId;
      }
      JiyinIncludeBottomBtnThreeBinding binding_layoutCdButton = JiyinIncludeBottomBtnThreeBinding.bind(layoutCdButton);

      id = R.id.llt_device_info;
      ShadowLayout lltDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltDeviceInfo == null) {
        break missingId;
      }

      id = R.id.result_layout_cd;
      LinearLayout resultLayoutCd = ViewBindings.findChildViewById(rootView, id);
      if (resultLayoutCd == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_state_subtitle;
      TextView tvStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityApplyAddResultBinding((ConstraintLayout) rootView, binding_connectResultToolbar,
          ivDefaultState, ivModelLogo, binding_layoutCdButton, lltDeviceInfo, resultLayoutCd,
          tvDeviceName, tvStateSubtitle, tvStateTitle);
    }
    // Example: if iv_model_logo is absent, id still holds R.id.iv_model_logo and the message ends
    // with its full name in package:id/iv_model_logo form; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
