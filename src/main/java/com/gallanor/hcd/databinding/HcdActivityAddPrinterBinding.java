/*
 * Binds hcd_activity_add_printer, whose LinearLayout root must contain two LinearLayout children.
 * inflate hands the inflated root to bind, which finds both children by id and throws a
 * NullPointerException if either is absent.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivityAddPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddExistedPrinter;

  @NonNull
  public final LinearLayout llAddNewPrinter;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private HcdActivityAddPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddExistedPrinter, @NonNull LinearLayout llAddNewPrinter) {
    this.rootView = rootView;
    this.llAddExistedPrinter = llAddExistedPrinter;
    this.llAddNewPrinter = llAddNewPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand below, so bind always receives the layout root;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hcd_activity_add_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityAddPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and stop at the first missing child: if
    // ll_add_existed_printer is absent, ll_add_new_printer is never searched and the message names
    // the first.
    missingId: {
      id = R.id.ll_add_existed_printer;
      LinearLayout llAddExistedPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llAddExistedPrinter == null) {
        break missingId;
      }

      id = R.id.ll_add_new_printer;
      LinearLayout llAddNewPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewPrinter == null) {
        break missingId;
      }

      return new HcdActivityAddPrinterBinding((LinearLayout) rootView, llAddExistedPrinter,
          llAddNewPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
