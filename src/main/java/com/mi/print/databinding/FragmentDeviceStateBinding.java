/*
 * Binds the device state fragment: inflates fragment_device_state and exposes a RelativeLayout, an
 * ImageView and two TextViews found under a LinearLayout root. Both inflate overloads inflate
 * detached, attach only on request, and delegate to bind. bind checks the four ids in order and
 * throws a NullPointerException naming the first absent one, so a returned binding never holds a
 * null view.
 */
package com.mi.print.databinding;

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

import com.mi.print.R;

public final class FragmentDeviceStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deviceInfo;

  @NonNull
  public final ImageView printerImageview;

  @NonNull
  public final TextView tvPropDescription;

  @NonNull
  public final TextView tvShowDetail;

  /**
   * Private; bind is the only caller and passes views only once all four were found.
   */
  private FragmentDeviceStateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deviceInfo, @NonNull ImageView printerImageview,
      @NonNull TextView tvPropDescription, @NonNull TextView tvShowDetail) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.printerImageview = printerImageview;
    this.tvPropDescription = tvPropDescription;
    this.tvShowDetail = tvShowDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller places it, as a fragment usually does when returning
    // its view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_device_state, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceStateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.device_info;
      RelativeLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.printer_imageview;
      // The lookup result is cast to ImageView on assignment; a different view class under this id
      // throws ClassCastException instead of reaching the missing-id message.
      ImageView printerImageview = ViewBindings.findChildViewById(rootView, id);
      if (printerImageview == null) {
        break missingId;
      }

      id = R.id.tv_prop_description;
      TextView tvPropDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDescription == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetail == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDeviceStateBinding((LinearLayout) rootView, deviceInfo, printerImageview,
          tvPropDescription, tvShowDetail);
    }
    // Example: if printer_imageview is missing, the first lookup succeeds, the second breaks, and
    // the message ends with the printer_imageview resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
