/*
 * Binds the three views of the scanner-browsing layout (a RecyclerView, a ToggleButton and a
 * TextView) to typed fields under a LinearLayout root. Both inflate overloads end in bind, and
 * bind can also be called on a view that already exists. bind checks each id in turn and throws
 * before any instance is built, so every field is non-null once an instance is returned.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcardscan.R;

public final class ActivityScannerBrowsingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScannerList;

  @NonNull
  public final ToggleButton startStopDiscovering;

  @NonNull
  public final TextView tvDeviceCount;

  private ActivityScannerBrowsingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScannerList, @NonNull ToggleButton startStopDiscovering,
      @NonNull TextView tvDeviceCount) {
    this.rootView = rootView;
    this.rvScannerList = rvScannerList;
    this.startStopDiscovering = startStopDiscovering;
    this.tvDeviceCount = tvDeviceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBrowsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so attachToParent true with a null parent fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_scanner_browsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBrowsingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Ids are checked in alphabetical order, and only the first absent one is reported. If both
    // rv_scanner_list and tv_device_count are missing, the message names rv_scanner_list.
    missingId: {
      id = R.id.rv_scanner_list;
      RecyclerView rvScannerList = ViewBindings.findChildViewById(rootView, id);
      if (rvScannerList == null) {
        break missingId;
      }

      id = R.id.start_stop_discovering;
      ToggleButton startStopDiscovering = ViewBindings.findChildViewById(rootView, id);
      if (startStopDiscovering == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScannerBrowsingBinding((LinearLayout) rootView, rvScannerList,
          startStopDiscovering, tvDeviceCount);
    }
    // getResourceName gives the full name, for example
    // "com.gallanor.idcardscan:id/tv_device_count", which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
