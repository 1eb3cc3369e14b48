/*
 * Wraps the activity_input_ip layout, exposing its LinearLayout root, an EditText, a
 * RatioImageView from the comres package and a TextView. inflate builds the view tree and passes
 * it to bind. bind resolves the three children by id and throws a NullPointerException naming the
 * first one absent.
 */
package com.gallanor.awc.databinding;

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

import com.gallanor.awc.R;
import com.gallanor.comres.view.RatioImageView;

public final class ActivityInputIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrinterIp;

  @NonNull
  public final RatioImageView ivExample;

  @NonNull
  public final TextView tvAddPrinter;

  private ActivityInputIpBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrinterIp,
      @NonNull RatioImageView ivExample, @NonNull TextView tvAddPrinter) {
    this.rootView = rootView;
    this.etPrinterIp = etPrinterIp;
    this.ivExample = ivExample;
    this.tvAddPrinter = tvAddPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_input_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputIpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.et_printer_ip;
      EditText etPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (etPrinterIp == null) {
        break missingId;
      }

      id = R.id.iv_example;
      // The lookup result is typed by this variable, so a view with this id that is not a
      // RatioImageView fails with ClassCastException rather than being reported as missing.
      RatioImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      return new ActivityInputIpBinding((LinearLayout) rootView, etPrinterIp, ivExample,
          tvAddPrinter);
    }
    // Formats the id left by the failing break as its resource name, in the form
    // package:id/iv_example when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
