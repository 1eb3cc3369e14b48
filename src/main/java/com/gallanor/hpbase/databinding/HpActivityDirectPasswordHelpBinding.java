/*
 * Binds the direct-password help layout. Its root LinearLayout is the only view it keeps, and it
 * looks up no child IDs, so bind cannot fail for a missing child.
 */
package com.gallanor.hpbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.hpbase.R;

public final class HpActivityDirectPasswordHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HpActivityDirectPasswordHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpActivityDirectPasswordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpActivityDirectPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout params;
    // addView attaches it only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.hp_activity_direct_password_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpActivityDirectPasswordHelpBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException whose message is the parameter name, before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be a LinearLayout.
    return new HpActivityDirectPasswordHelpBinding((LinearLayout) rootView);
  }
}
