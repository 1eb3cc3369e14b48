/*
 * Binds the router-help layout, which has no bound children, so the binding holds only the
 * LinearLayout root. Both inflate paths end in bind, which null-checks and casts that root.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.hcd.R;

import java.util.Objects;

public final class HcdActivityMiRouterHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HcdActivityMiRouterHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityMiRouterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityMiRouterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout params be generated; attaching, when requested, happens
    // through addView below.
    View root = inflater.inflate(R.layout.hcd_activity_mi_router_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityMiRouterHelpBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because there are no child ids to resolve. A
    // non-LinearLayout root then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new HcdActivityMiRouterHelpBinding((LinearLayout) rootView);
  }
}
