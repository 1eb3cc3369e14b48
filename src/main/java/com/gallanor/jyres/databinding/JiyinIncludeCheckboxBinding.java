/*
 * Wraps the jiyin_include_checkbox layout, whose root is itself the CheckBox, so rootView and
 * radioBtn refer to the same view object. inflate builds the layout and delegates to bind, which
 * casts the root instead of searching for children.
 */
package com.gallanor.jyres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.jyres.R;

public final class JiyinIncludeCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox radioBtn;

  private JiyinIncludeCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox radioBtn) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinIncludeCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinIncludeCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only on request; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jiyin_include_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinIncludeCheckboxBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and there is no child lookup here that would fail
    // first, so a null root is rejected explicitly with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done; a root of any type other than CheckBox throws ClassCastException.
    CheckBox radioBtn = (CheckBox) rootView;

    return new JiyinIncludeCheckboxBinding((CheckBox) rootView, radioBtn);
  }
}
