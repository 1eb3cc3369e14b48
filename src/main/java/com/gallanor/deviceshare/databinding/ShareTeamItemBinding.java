/*
 * Binds share_team_item, a RelativeLayout row, to a typed object with an ImageView device_icon, a
 * LinearLayout ll_device_info, an ImageView right_arrow and the TextViews tv_team_identity and
 * tv_team_name. bind finds all five children by id in a fixed order. It returns the binding only
 * when every one is present, and otherwise throws NullPointerException naming the first missing
 * id. The device_icon, ll_device_info and right_arrow lookups use the same R constants as
 * ShareDeviceListItemBinding.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ShareTeamItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvTeamIdentity;

  @NonNull
  public final TextView tvTeamName;

  private ShareTeamItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceIcon,
      @NonNull LinearLayout llDeviceInfo, @NonNull ImageView rightArrow,
      @NonNull TextView tvTeamIdentity, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.llDeviceInfo = llDeviceInfo;
    this.rightArrow = rightArrow;
    this.tvTeamIdentity = tvTeamIdentity;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. When attachToParent is true it is added afterward
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.share_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTeamItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // If tv_team_identity is absent, id is left at R.id.tv_team_identity and tv_team_name is
      // never checked. A layout missing both therefore reports only tv_team_identity.
      id = R.id.tv_team_identity;
      TextView tvTeamIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamIdentity == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new ShareTeamItemBinding((RelativeLayout) rootView, deviceIcon, llDeviceInfo,
          rightArrow, tvTeamIdentity, tvTeamName);
    }
    // Reached only through a break, with id set to the lookup that returned null. A return inside
    // the block skips these lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
