/*
 * Gives typed access to the views of the activity_share_device_list layout: a FrameLayout
 * container, two radio buttons and their RadioGroup under a LinearLayout root. inflate builds the
 * view tree and passes its root to bind, and bind resolves the four required ids, returning a
 * complete object or throwing on the first view that is absent. getRoot then hands back the same
 * root view that was bound.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ActivityShareDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout1;

  @NonNull
  public final RadioButton get;

  @NonNull
  public final RadioButton share;

  @NonNull
  public final RadioGroup shareRadioGroup;

  private ActivityShareDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout1, @NonNull RadioButton get, @NonNull RadioButton share,
      @NonNull RadioGroup shareRadioGroup) {
    this.rootView = rootView;
    this.fragmentLayout1 = fragmentLayout1;
    this.get = get;
    this.share = share;
    this.shareRadioGroup = shareRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind works on;
    // attaching, when asked for, happens afterwards via addView.
    View root = inflater.inflate(R.layout.activity_share_device_list, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If both get and share are absent, the message names get, because it is checked first.
    missingId: {
      id = R.id.fragment_layout1;
      FrameLayout fragmentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout1 == null) {
        break missingId;
      }

      id = R.id.get;
      RadioButton get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.share;
      RadioButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_radio_group;
      RadioGroup shareRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareRadioGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityShareDeviceListBinding((LinearLayout) rootView, fragmentLayout1, get,
          share, shareRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
