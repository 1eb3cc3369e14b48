/*
 * Binds the error test layout, which has the error RecyclerView and the manual input text view
 * under a LinearLayout root. inflate produces the view tree, and bind checks that both children
 * exist before it wraps them.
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

public final class ActivityErrorTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvError;

  @NonNull
  public final TextView tvManualInput;

  private ActivityErrorTestBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvError,
      @NonNull TextView tvManualInput) {
    this.rootView = rootView;
    this.rvError = rvError;
    this.tvManualInput = tvManualInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted only for layout parameters, and the addView below does any attaching, so
    // a caller who wants the view attached must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_error_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorTestBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the error path with id set to the view that failed, and
    // rvError is checked first.
    missingId: {
      id = R.id.rv_error;
      RecyclerView rvError = ViewBindings.findChildViewById(rootView, id);
      if (rvError == null) {
        break missingId;
      }

      id = R.id.tv_manual_input;
      TextView tvManualInput = ViewBindings.findChildViewById(rootView, id);
      if (tvManualInput == null) {
        break missingId;
      }

      return new ActivityErrorTestBinding((LinearLayout) rootView, rvError, tvManualInput);
    }
    // getResourceName yields the ID's full resource name for the exception text, which is raised
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
