/*
 * Binds the prop status layout, a LinearLayout root containing a RelativeLayout, two ImageViews
 * and two TextViews, to typed fields. Both inflate overloads build the root and pass it to bind.
 * bind resolves all five children in a fixed order; it returns a complete instance only if all are
 * found and otherwise throws a NullPointerException that names the first missing id.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class LayoutPropStatusBinding implements ViewBinding {
  /**
   * Because bind casts its argument to LinearLayout, a root of any other type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * deviceInfo is itself found by id like the other children, so it must sit below the root rather
   * than be the root.
   */
  @NonNull
  public final RelativeLayout deviceInfo;

  @NonNull
  public final ImageView printerDefault;

  /**
   * printerDefault and printerImageview are both ImageViews; they are told apart only by their
   * ids, printer_default and printer_imageview.
   */
  @NonNull
  public final ImageView printerImageview;

  @NonNull
  public final TextView tvPropDescription;

  @NonNull
  public final TextView tvShowDetail;

  private LayoutPropStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deviceInfo, @NonNull ImageView printerDefault,
      @NonNull ImageView printerImageview, @NonNull TextView tvPropDescription,
      @NonNull TextView tvShowDetail) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.printerDefault = printerDefault;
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
  public static LayoutPropStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params during inflation. Attaching
    // happens afterwards via addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_prop_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPropStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.device_info;
      // findChildViewById searches the descendants of rootView and returns null when rootView is
      // not a ViewGroup, so such a root stops at device_info.
      RelativeLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.printer_default;
      ImageView printerDefault = ViewBindings.findChildViewById(rootView, id);
      if (printerDefault == null) {
        break missingId;
      }

      id = R.id.printer_imageview;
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

      return new LayoutPropStatusBinding((LinearLayout) rootView, deviceInfo, printerDefault,
          printerImageview, tvPropDescription, tvShowDetail);
    }
    // id holds the first id that came back null. If printer_imageview and tv_show_detail are both
    // absent, the message names printer_imageview because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPropStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }
}
