/*
 * Binds the OTA screen layout, a LinearLayout root holding an OtaProgressBar and four TextViews,
 * each exposed as a public final field. Both inflate overloads end in bind, which looks up the
 * five views in a fixed order. It either builds the binding or throws, naming the first view it
 * could not find. The binding keeps nothing but these references.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;
import com.gallanor.mires.widget.OtaProgressBar;

public final class ActivityDeviceOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OtaProgressBar otaProgressBar;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvOtaDescription;

  @NonNull
  public final TextView tvVersionTitle;

  private ActivityDeviceOtaBinding(@NonNull LinearLayout rootView,
      @NonNull OtaProgressBar otaProgressBar, @NonNull TextView tvFwVersion,
      @NonNull TextView tvLatestVersion, @NonNull TextView tvOtaDescription,
      @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.otaProgressBar = otaProgressBar;
    this.tvFwVersion = tvFwVersion;
    this.tvLatestVersion = tvLatestVersion;
    this.tvOtaDescription = tvOtaDescription;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The root is
    // added afterwards only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a check breaks out of this labelled block the
    // message below names exactly the missing view. For example, a layout lacking
    // tv_latest_version fails on the third lookup after two succeed.
    missingId: {
      id = R.id.ota_progress_bar;
      OtaProgressBar otaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_ota_description;
      TextView tvOtaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaDescription == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayout, even when all five children were found.
      return new ActivityDeviceOtaBinding((LinearLayout) rootView, otaProgressBar, tvFwVersion,
          tvLatestVersion, tvOtaDescription, tvVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
