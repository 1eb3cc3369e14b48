/*
 * Binds the activity_reset_wifi layout: a LinearLayout root with a CheckBox and two TextViews
 * exposed as public final fields. inflate builds the tree and calls bind. bind looks each child up
 * by id and returns an instance only if all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityResetWifiBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the one passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbResetWifi;

  @NonNull
  public final TextView tvResetHelp;

  @NonNull
  public final TextView tvResetNext;

  private ActivityResetWifiBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbResetWifi,
      @NonNull TextView tvResetHelp, @NonNull TextView tvResetNext) {
    this.rootView = rootView;
    this.cbResetWifi = cbResetWifi;
    this.tvResetHelp = tvResetHelp;
    this.tvResetNext = tvResetNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the throw below. Because cb_reset_wifi is checked first, it is the
    // id named whenever it is missing, whatever else is absent.
    missingId: {
      id = R.id.cb_reset_wifi;
      CheckBox cbResetWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbResetWifi == null) {
        break missingId;
      }

      id = R.id.tv_reset_help;
      TextView tvResetHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHelp == null) {
        break missingId;
      }

      id = R.id.tv_reset_next;
      TextView tvResetNext = ViewBindings.findChildViewById(rootView, id);
      if (tvResetNext == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityResetWifiBinding((LinearLayout) rootView, cbResetWifi, tvResetHelp,
          tvResetNext);
    }
    // Names the id from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
