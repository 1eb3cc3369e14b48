/*
 * Binds the ginger_activity_device_reset layout, rooted at a LinearLayout, to four typed views.
 * inflate creates the tree, and bind resolves the views by ID in order. bind aborts with a
 * NullPointerException at the first absent view, so a binding is never returned with a missing
 * field.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

import pl.droidsonroids.gif.GifImageView;

public final class GingerActivityDeviceResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbResetConfirm;

  /**
   * The giv_device_reset ID also appears in the Wi-Fi Direct binding; lookups here run only under
   * this binding's root, so the two do not clash.
   */
  @NonNull
  public final GifImageView givDeviceReset;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvResetHelp;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private GingerActivityDeviceResetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbResetConfirm, @NonNull GifImageView givDeviceReset,
      @NonNull TextView tvNext, @NonNull TextView tvResetHelp) {
    this.rootView = rootView;
    this.cbResetConfirm = cbResetConfirm;
    this.givDeviceReset = givDeviceReset;
    this.tvNext = tvNext;
    this.tvResetHelp = tvResetHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GingerActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.ginger_activity_device_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityDeviceResetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // With cb_reset_confirm present and giv_device_reset absent, id stays at
    // R.id.giv_device_reset, and tv_next and tv_reset_help are not searched.
    missingId: {
      id = R.id.cb_reset_confirm;
      CheckBox cbResetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbResetConfirm == null) {
        break missingId;
      }

      id = R.id.giv_device_reset;
      GifImageView givDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (givDeviceReset == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reset_help;
      TextView tvResetHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHelp == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other class throws ClassCastException.
      return new GingerActivityDeviceResetBinding((LinearLayout) rootView, cbResetConfirm,
          givDeviceReset, tvNext, tvResetHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
