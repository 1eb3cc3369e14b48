/*
 * Binds the empty-Wi-Fi layout, a LinearLayout root with one required text view. Unlike the other
 * bindings, llLayout is not looked up: bind assigns the root itself to llLayout, so only tv_desc
 * can be missing.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdLayoutEmptyWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to it rather than finding a child
   * by id.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvDesc;

  private HcdLayoutEmptyWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdLayoutEmptyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdLayoutEmptyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root that bind casts to llLayout; addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.hcd_layout_empty_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdLayoutEmptyWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is taken directly, since findChildViewById searches only beneath rootView; this
      // cast throws ClassCastException, not the missing-id error, if the root is not a
      // LinearLayout.
      LinearLayout llLayout = (LinearLayout) rootView;

      // tv_desc is the only id checked, so it is the only name the exception can report.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as llLayout.
      return new HcdLayoutEmptyWifiBinding((LinearLayout) rootView, llLayout, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
