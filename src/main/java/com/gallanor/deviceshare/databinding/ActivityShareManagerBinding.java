/*
 * Gives typed access to the views of the activity_share_manager layout, which exposes the same
 * four ids and view types as ActivityShareDeviceListBinding: a FrameLayout container, two radio
 * buttons and a RadioGroup under a LinearLayout root. inflate creates the tree and passes it to
 * bind, which resolves each id and either returns a complete object or throws naming the first
 * missing view.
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

public final class ActivityShareManagerBinding implements ViewBinding {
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

  private ActivityShareManagerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; attaching, if requested, is
    // done separately so that bind always receives that root.
    View root = inflater.inflate(R.layout.activity_share_manager, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run from fragment_layout1 to share_radio_group, so the first absent id in that order
    // is the one reported.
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

      // The cast throws if the layout root is not a LinearLayout.
      return new ActivityShareManagerBinding((LinearLayout) rootView, fragmentLayout1, get, share,
          shareRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
