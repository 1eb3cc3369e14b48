/*
 * Binds the fragment_manual_discover layout to a holder for its single required ProgressBar. Both
 * inflate overloads build the view tree and defer to bind. bind looks up the progress bar under
 * the root and either returns a binding that holds the root and the bar or throws with the missing
 * id's resource name.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class FragmentManualDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDiscoverDevice;

  private FragmentManualDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDiscoverDevice) {
    this.rootView = rootView;
    this.pbDiscoverDevice = pbDiscoverDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither sized by nor attached to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built unattached, so the inflater returns this layout's root; addView attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_discover_device;
      ProgressBar pbDiscoverDevice = ViewBindings.findChildViewById(rootView, id);
      if (pbDiscoverDevice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentManualDiscoverBinding((LinearLayout) rootView, pbDiscoverDevice);
    }
    // Reached only if pb_discover_device was not found; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
