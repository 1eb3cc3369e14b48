/*
 * Binds the debug base layout, whose LinearLayout root holds one required LinearLayout with the
 * container ID. inflate builds the tree and bind looks up that child, throwing with its resource
 * name if it is absent.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityDebugBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ActivityDebugBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout parameters, and the attaching below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBaseBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout, and any other root view
    // fails here with a ClassCastException.
    return new ActivityDebugBaseBinding((LinearLayout) rootView, container);
  }
}
