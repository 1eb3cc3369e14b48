/*
 * Wraps the dialog_prelesson_sample layout, exposing only its LinearLayout root. No child views
 * are bound here, so bind only checks the view it is given and casts it.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.mires.R;

public final class DialogPrelessonSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogPrelessonSampleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrelessonSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrelessonSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prelesson_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrelessonSampleBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null view.
    // The cast below then requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogPrelessonSampleBinding((LinearLayout) rootView);
  }
}
