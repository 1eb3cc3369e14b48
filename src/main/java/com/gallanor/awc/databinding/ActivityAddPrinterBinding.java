/*
 * Binds the add-printer layout. inflate builds the layout and hands its root to bind, which looks
 * up two required LinearLayout children and wraps them together with the root. If either child is
 * absent, bind throws instead of returning a partly filled binding.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivityAddPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddExistedPrinter;

  @NonNull
  public final LinearLayout llAddNewPrinter;

  private ActivityAddPrinterBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, parent only supplies layout params, and the view is added
    // afterwards. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of the block leaves id set to the lookup that failed, and the code after the
    // block reports that id.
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

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddPrinterBinding((LinearLayout) rootView, llAddExistedPrinter,
          llAddNewPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If ll_add_new_printer is absent, id still holds it, and the message ends with its full
    // resource name in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
