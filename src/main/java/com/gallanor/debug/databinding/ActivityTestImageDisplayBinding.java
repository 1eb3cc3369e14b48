/*
 * Inflates or wraps the activity_test_image_display layout and exposes its LinearLayout root and
 * its one RecyclerView as typed fields. Both inflate overloads end in bind. bind looks the child
 * up by id and throws with the child's resource name if it is absent, so any constructed instance
 * holds a non-null list view.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityTestImageDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImageDisplay;

  private ActivityTestImageDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImageDisplay) {
    this.rootView = rootView;
    this.rvImageDisplay = rvImageDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent while attach is false lets the parent shape the layout params, and
    // attaching stays a separate step. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestImageDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rv_image_display;
      RecyclerView rvImageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rvImageDisplay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestImageDisplayBinding((LinearLayout) rootView, rvImageDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
