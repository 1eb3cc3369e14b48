package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

/**
 * View Binding implementation class for layout file enterprise_item_team_bind_device.xml.
 */
public final class EnterpriseItemTeamBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Refers to CheckBox with ID cb_member_check. */
  @NonNull
  public final CheckBox memberCheck;

  /** Refers to ImageView with ID iv_device_logo. */
  @NonNull
  public final ImageView deviceLogo;

  /** Refers to the root LinearLayout of the item. */
  @NonNull
  public final LinearLayout itemLayout;

  /** Refers to TextView with ID tv_device_name. */
  @NonNull
  public final TextView deviceName;

  /** Refers to TextView with ID tv_device_state. */
  @NonNull
  public final TextView deviceState;

  private EnterpriseItemTeamBindDeviceBinding(@NonNull LinearLayout root, @NonNull CheckBox memberCheck,
      @NonNull ImageView deviceLogo, @NonNull LinearLayout itemLayout, @NonNull TextView deviceName,
      @NonNull TextView deviceState) {
    this.root = root;
    this.memberCheck = memberCheck;
    this.deviceLogo = deviceLogo;
    this.itemLayout = itemLayout;
    this.deviceName = deviceName;
    this.deviceState = deviceState;
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @param parent Parent view that will be used by the binding object.
   * @param attachToParent Whether the inflated view should be added to the parent view.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static EnterpriseItemTeamBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated item root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.enterprise_item_team_bind_device, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the binding object to the provided root view and return an instance of the binding class.
   *
   * @param rootView The root view, which should contain all views that will be bound to this binding object.
   * @return Bound binding object.
   */
  @NonNull
  public static EnterpriseItemTeamBindDeviceBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first missing view. id always holds the ID last
    // searched for, and the error below reports it.
    int id = R.id.cb_member_check;
    CheckBox memberCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
    if (memberCheck != null) {
      id = R.id.iv_device_logo;
      ImageView deviceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo != null) {
        // findChildViewById searches only below rootView, so the root itself is taken by casting
        // rather than looked up. If the root is not a LinearLayout, this throws before the two
        // TextViews are checked.
        LinearLayout itemLayout = (LinearLayout) rootView;
        id = R.id.tv_device_name;
        TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceName != null) {
          id = R.id.tv_device_state;
          TextView deviceState = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (deviceState != null) {
            // itemLayout is passed twice, so root and itemLayout are the same LinearLayout.
            return new EnterpriseItemTeamBindDeviceBinding(itemLayout, memberCheck, deviceLogo, itemLayout, deviceName, deviceState);
          }
        }
      }
    }
    // Only the first missing view is named. If both tv_device_name and tv_device_state are absent,
    // the message reports tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static EnterpriseItemTeamBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
