/*
 * Gives typed access to the views of the activity_device_share_confirm layout: a confirm button,
 * an icon and two text views under a RelativeLayout root. Callers get an instance either from
 * inflate, which builds the tree and passes it to bind, or from bind on a tree that already
 * exists. bind looks up each required id and either returns a filled object or throws, so every
 * public field is non-null once an instance exists.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ActivityDeviceShareConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shareConfirm;

  @NonNull
  public final ImageView shareUserIcon;

  @NonNull
  public final TextView shareUserId;

  @NonNull
  public final TextView shareUserName;

  private ActivityDeviceShareConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shareConfirm, @NonNull ImageView shareUserIcon, @NonNull TextView shareUserId,
      @NonNull TextView shareUserName) {
    // Fields are only ever set here, from views that bind has already checked for null.
    this.rootView = rootView;
    this.shareConfirm = shareConfirm;
    this.shareUserIcon = shareUserIcon;
    this.shareUserId = shareUserId;
    this.shareUserName = shareUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivityDeviceShareConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects, while
    // parent can still supply layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_share_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked in a fixed order, so if several are absent the error names the earliest, for
    // example share_confirm rather than share_user_name.
    missingId: {
      id = R.id.share_confirm;
      Button shareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (shareConfirm == null) {
        break missingId;
      }

      id = R.id.share_user_icon;
      ImageView shareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareUserIcon == null) {
        break missingId;
      }

      id = R.id.share_user_id;
      TextView shareUserId = ViewBindings.findChildViewById(rootView, id);
      if (shareUserId == null) {
        break missingId;
      }

      id = R.id.share_user_name;
      TextView shareUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityDeviceShareConfirmBinding((RelativeLayout) rootView, shareConfirm,
          shareUserIcon, shareUserId, shareUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
