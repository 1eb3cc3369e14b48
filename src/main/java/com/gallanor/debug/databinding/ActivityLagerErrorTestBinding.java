/*
 * Binds R.layout.activity_lager_error_test to a LinearLayout root that holds a RecyclerView and a
 * TextView. inflate builds the tree and hands it to bind. bind looks up both views by ID and
 * builds an instance only if both exist; otherwise it throws with the missing resource's name.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityLagerErrorTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvLagerError;

  @NonNull
  public final TextView tvManualInput;

  private ActivityLagerErrorTestBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvLagerError, @NonNull TextView tvManualInput) {
    this.rootLayout = rootLayout;
    this.rvLagerError = rvLagerError;
    this.tvManualInput = tvManualInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLagerErrorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView afterwards. A true attachToParent with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityLagerErrorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lager_error_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLagerErrorTestBinding bind(@NonNull View rootView) {
    int id;
    // rv_lager_error is checked before tv_manual_input, so when both are missing only
    // rv_lager_error appears in the exception.
    missingId: {
      id = R.id.rv_lager_error;
      RecyclerView rvLagerError = ViewBindings.findChildViewById(rootView, id);
      if (rvLagerError == null) {
        break missingId;
      }

      id = R.id.tv_manual_input;
      TextView tvManualInput = ViewBindings.findChildViewById(rootView, id);
      if (tvManualInput == null) {
        break missingId;
      }

      // A root element that is not a LinearLayout causes a ClassCastException here, after both
      // lookups have passed.
      return new ActivityLagerErrorTestBinding((LinearLayout) rootView, rvLagerError, tvManualInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
