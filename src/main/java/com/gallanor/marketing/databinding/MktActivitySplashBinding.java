/*
 * Wraps the splash layout, whose root constraint layout is the only view it exposes. Both inflate
 * and bind produce a holder around that root.
 */
package com.gallanor.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallanor.marketing.R;

public final class MktActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MktActivitySplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MktActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MktActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mkt_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MktActivitySplashBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check is the root itself, so a null view
    // fails here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new MktActivitySplashBinding((ConstraintLayout) rootView);
  }
}
