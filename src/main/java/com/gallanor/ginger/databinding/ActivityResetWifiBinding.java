/*
 * Binds the activity_reset_wifi layout, a LinearLayout root holding a CheckBox and two TextViews,
 * into a holder of final view fields. inflate builds the tree and passes it to bind, which
 * requires all three children and throws a NullPointerException naming the first ID it cannot
 * find.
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

public final class ActivityResetWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbResetWifi;

  @NonNull
  public final TextView tvResetHelp;

  @NonNull
  public final TextView tvResetNext;

  /**
   * Private; callers go through bind, which has already rejected any missing view.
   */
  private ActivityResetWifiBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbResetWifi, @NonNull TextView tvResetHelp,
      @NonNull TextView tvResetNext) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_reset_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetWifiBinding bind(@NonNull View rootView) {
    int id;
    // On any break id holds the failed ID; if cb_reset_wifi exists but tv_reset_help does not, the
    // message names tv_reset_help even when tv_reset_next is also absent.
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

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityResetWifiBinding((LinearLayout) rootView, cbResetWifi, tvResetHelp,
          tvResetNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
