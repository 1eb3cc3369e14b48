/*
 * Maps the ginger_activity_device_reset layout to a holder for a confirmation check box, an
 * animated GIF view and two text views under a LinearLayout root. Callers get one through inflate,
 * which builds and optionally attaches the tree, or through bind on an existing root. Either way
 * each field is found once, up front, so later reads need no lookups or null checks.
 */
package com.gallanor.awc.databinding;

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

import com.gallanor.awc.R;

import pl.droidsonroids.gif.GifImageView;

public final class GingerActivityDeviceResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbResetConfirm;

  @NonNull
  public final GifImageView givDeviceReset;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvResetHelp;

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
    View root = inflater.inflate(R.layout.ginger_activity_device_reset, parent, false);
    if (attachToParent) {
      // Runs after inflating, so the layout root itself is added; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityDeviceResetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A break at any check skips the constructor and lands on the error path. With
    // cb_reset_confirm present but tv_next absent, id ends as R.id.tv_next and tv_reset_help is
    // never looked up.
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

      // The root is cast rather than searched, so it must itself be a LinearLayout.
      return new GingerActivityDeviceResetBinding((LinearLayout) rootView, cbResetConfirm,
          givDeviceReset, tvNext, tvResetHelp);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
