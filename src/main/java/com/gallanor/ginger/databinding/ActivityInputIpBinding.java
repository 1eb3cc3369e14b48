/*
 * Binds the activity_input_ip layout to two typed fields: inflate builds the tree and bind looks
 * up the EditText and the TextView by id, returning them in an immutable instance or throwing if
 * either is missing.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityInputIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText printerIpInput;

  @NonNull
  public final TextView addPrinterText;

  private ActivityInputIpBinding(@NonNull LinearLayout rootView,
      @NonNull EditText printerIpInput, @NonNull TextView addPrinterText) {
    this.rootView = rootView;
    this.printerIpInput = printerIpInput;
    this.addPrinterText = addPrinterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; parent must be non-null
    // when attachToParent is true, because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_input_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputIpBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a failed lookup breaks here to the error path with the
    // missing view's id. For example, if tv_add_printer is absent, et_printer_ip is found first
    // and the exception names tv_add_printer.
    missingId: {
      id = R.id.et_printer_ip;
      EditText printerIpInput = ViewBindings.findChildViewById(rootView, id);
      if (printerIpInput == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView addPrinterText = ViewBindings.findChildViewById(rootView, id);
      if (addPrinterText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the unchecked cast throws ClassCastException otherwise.
      return new ActivityInputIpBinding((LinearLayout) rootView, printerIpInput, addPrinterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
