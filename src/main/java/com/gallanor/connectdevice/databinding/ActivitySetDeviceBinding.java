/*
 * Holds typed references to a layout's LinearLayout root, a btnComplete text, a logo image, two
 * LinearLayout rows, a nickname text and an included switch that is exposed through its own nested
 * binding. inflate creates the view tree and hands it to bind. bind resolves each child id in a
 * fixed order and builds the holder only when all six are found. The fields are final and set once
 * in the private constructor, so a holder never points at a partial layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;
import com.gallanor.jyres.databinding.JiyinIncludeSwitchBinding;

public final class ActivitySetDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final LinearLayout lltNeedApply;

  @NonNull
  public final LinearLayout lltNickname;

  @NonNull
  public final JiyinIncludeSwitchBinding switchShare;

  @NonNull
  public final TextView tvNickname;

  private ActivitySetDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnComplete,
      @NonNull ImageView ivDeviceLogo, @NonNull LinearLayout lltNeedApply,
      @NonNull LinearLayout lltNickname, @NonNull JiyinIncludeSwitchBinding switchShare,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivDeviceLogo = ivDeviceLogo;
    this.lltNeedApply = lltNeedApply;
    this.lltNickname = lltNickname;
    this.switchShare = switchShare;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but attach set to false yields layout params that fit parent and
    // returns the layout root rather than parent. attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_set_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Each lookup first stores its id in id, so when a search returns null, the break leaves id
    // naming that view. For example, if btn_complete and iv_device_logo are found but
    // llt_need_apply is not, the exception names llt_need_apply and the later ids are never
    // searched.
    missingId: {
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.llt_need_apply;
      LinearLayout lltNeedApply = ViewBindings.findChildViewById(rootView, id);
      if (lltNeedApply == null) {
        break missingId;
      }

      id = R.id.llt_nickname;
      LinearLayout lltNickname = ViewBindings.findChildViewById(rootView, id);
      if (lltNickname == null) {
        break missingId;
      }

      id = R.id.switch_share;
      View switchShare = ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }
      // The included switch is found as a plain View and wrapped in its own binding type right
      // away, before the nickname lookup runs.
      JiyinIncludeSwitchBinding binding_switchShare = JiyinIncludeSwitchBinding.bind(switchShare);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivitySetDeviceBinding((LinearLayout) rootView, btnComplete, ivDeviceLogo,
          lltNeedApply, lltNickname, binding_switchShare, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
