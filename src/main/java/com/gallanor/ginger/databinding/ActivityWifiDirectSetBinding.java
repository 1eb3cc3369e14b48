/*
 * Binds the activity_wifi_direct_set layout, whose root is a RelativeLayout, to a FrameLayout, a
 * plain View, a ScrollView and two TextViews. Inflate produces the root, and bind looks up the
 * five children by id and passes them to the private constructor. Field names do not always match
 * the ids: lineView comes from R.id.line.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityWifiDirectSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChangePw;

  @NonNull
  public final TextView tvCurrentPsd;

  /**
   * Reachable only from bind, once all five children have been found.
   */
  private ActivityWifiDirectSetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull View lineView, @NonNull ScrollView scrollView,
      @NonNull TextView tvChangePw, @NonNull TextView tvCurrentPsd) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.lineView = lineView;
    this.scrollView = scrollView;
    this.tvChangePw = tvChangePw;
    this.tvCurrentPsd = tvCurrentPsd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiDirectSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiDirectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the next step, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_direct_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiDirectSetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The id is line, not lineView, so a message for this view reads package:id/line.
      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_change_pw;
      TextView tvChangePw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePw == null) {
        break missingId;
      }

      id = R.id.tv_current_psd;
      TextView tvCurrentPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPsd == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a different root type throws ClassCastException.
      return new ActivityWifiDirectSetBinding((RelativeLayout) rootView, bottomView, lineView,
          scrollView, tvChangePw, tvCurrentPsd);
    }
    // Only a break reaches here, leaving id set to the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
