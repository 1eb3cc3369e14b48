/*
 * Binds activity_more_set to ten typed fields found by id under a LinearLayout root: three
 * TextViews, an ImageView and six RelativeLayouts. inflate builds the tree and defers to bind,
 * which checks each id in a fixed order. bind either returns an immutable instance holding every
 * view or throws with the first missing id. Field types must match the view types in the layout,
 * since a mismatch throws ClassCastException at the assignment in bind.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ActivityMoreSetBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; it is the view bind was called on, not a
   * looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * deviceNameText and deviceNameLabel are distinct views, bound from device_name and
   * device_name_label respectively.
   */
  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final ImageView deviceNameImage;

  @NonNull
  public final TextView deviceNameLabel;

  @NonNull
  public final TextView deleteDeviceText;

  /**
   * Bound from more_set_device_name, not device_name; the two ids belong to different views.
   */
  @NonNull
  public final RelativeLayout deviceNameLayout;

  @NonNull
  public final RelativeLayout deviceSetLayout;

  @NonNull
  public final RelativeLayout legalLayout;

  @NonNull
  public final RelativeLayout scannedLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout toolLayout;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private ActivityMoreSetBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceNameText,
      @NonNull ImageView deviceNameImage, @NonNull TextView deviceNameLabel,
      @NonNull TextView deleteDeviceText, @NonNull RelativeLayout deviceNameLayout,
      @NonNull RelativeLayout deviceSetLayout, @NonNull RelativeLayout legalLayout,
      @NonNull RelativeLayout scannedLayout, @NonNull RelativeLayout shareLayout,
      @NonNull RelativeLayout toolLayout) {
    this.rootView = rootView;
    this.deviceNameText = deviceNameText;
    this.deviceNameImage = deviceNameImage;
    this.deviceNameLabel = deviceNameLabel;
    this.deleteDeviceText = deleteDeviceText;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceSetLayout = deviceSetLayout;
    this.legalLayout = legalLayout;
    this.scannedLayout = scannedLayout;
    this.shareLayout = shareLayout;
    this.toolLayout = toolLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; when attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_more_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can name it after a break.
    int id;
    // Any null lookup breaks out past the return, so callers get a complete binding or an
    // exception, never a partial one.
    missingId: {
      id = R.id.device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.device_name_image;
      ImageView deviceNameImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameImage == null) {
        break missingId;
      }

      id = R.id.device_name_label;
      TextView deviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.more_set_delete_device;
      TextView deleteDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceText == null) {
        break missingId;
      }

      id = R.id.more_set_device_name;
      RelativeLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.more_set_device_set;
      RelativeLayout deviceSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSetLayout == null) {
        break missingId;
      }

      id = R.id.more_set_legal;
      RelativeLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.more_set_scanned_layout;
      RelativeLayout scannedLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannedLayout == null) {
        break missingId;
      }

      id = R.id.more_set_share;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.more_set_tool;
      RelativeLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException for any other root type.
      return new ActivityMoreSetBinding((LinearLayout) rootView, deviceNameText, deviceNameImage,
          deviceNameLabel, deleteDeviceText, deviceNameLayout, deviceSetLayout, legalLayout,
          scannedLayout, shareLayout, toolLayout);
    }
    // For example, if more_set_legal is missing, the six lookups before it pass, id stays at
    // R.id.more_set_legal and the message names it; the three later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
