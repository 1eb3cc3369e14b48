/*
 * Wraps the jiyin_include_switch layout, whose root is itself the Switch, so rootView and
 * commonSwitch refer to the same view object. inflate builds the layout and passes it to bind,
 * which only casts the root.
 */
package com.gallanor.jyres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.jyres.R;

public final class JiyinIncludeSwitchBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  @NonNull
  public final Switch commonSwitch;

  private JiyinIncludeSwitchBinding(@NonNull Switch rootView, @NonNull Switch commonSwitch) {
    this.rootView = rootView;
    this.commonSwitch = commonSwitch;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinIncludeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinIncludeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent only after inflation and only when asked; asking with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.jiyin_include_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinIncludeSwitchBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at runtime, and there is no child search that
    // would fail first, so a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly without an id lookup; any root other than a Switch throws
    // ClassCastException.
    Switch commonSwitch = (Switch) rootView;

    return new JiyinIncludeSwitchBinding((Switch) rootView, commonSwitch);
  }
}
