/*
 * Binds the print_error_activity_error_test layout, a LinearLayout root holding a RecyclerView and
 * a TextView, into final fields. Callers either inflate the layout through the inflate overloads,
 * which both end in bind, or pass an existing root to bind. bind returns a binding only when both
 * child views are found.
 */
package com.gallanor.print_error.databinding;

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

import com.gallanor.print_error.R;

public final class PrintErrorActivityErrorTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLagerError;

  @NonNull
  public final TextView tvManualInput;

  private PrintErrorActivityErrorTestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLagerError, @NonNull TextView tvManualInput) {
    this.rootView = rootView;
    this.rvLagerError = rvLagerError;
    this.tvManualInput = tvManualInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintErrorActivityErrorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintErrorActivityErrorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the root keeps the parent's layout parameters while attaching
    // only on request; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.print_error_activity_error_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintErrorActivityErrorTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Views are looked up in field order, so when both are absent the message names the
      // RecyclerView.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new PrintErrorActivityErrorTestBinding((LinearLayout) rootView, rvLagerError,
          tvManualInput);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
