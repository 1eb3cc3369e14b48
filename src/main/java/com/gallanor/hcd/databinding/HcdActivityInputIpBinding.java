/*
 * Binds the printer-IP input screen's layout: an IP edit field, an example image, an add-printer
 * text and a content text, each held in a final field. The inflate overloads create the root and
 * delegate to bind, which resolves all four required children in order before the private
 * constructor runs. The root view must be a LinearLayout.
 */
package com.gallanor.hcd.databinding;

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

import com.gallanor.comres.view.RatioImageView;
import com.gallanor.hcd.R;

public final class HcdActivityInputIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrinterIp;

  @NonNull
  public final RatioImageView ivExample;

  @NonNull
  public final TextView tvAddPrinter;

  @NonNull
  public final TextView tvInputIpContent;

  private HcdActivityInputIpBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrinterIp,
      @NonNull RatioImageView ivExample, @NonNull TextView tvAddPrinter,
      @NonNull TextView tvInputIpContent) {
    this.rootView = rootView;
    this.etPrinterIp = etPrinterIp;
    this.ivExample = ivExample;
    this.tvAddPrinter = tvAddPrinter;
    this.tvInputIpContent = tvInputIpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityInputIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityInputIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so layout params can be generated; attaching happens separately
    // so that the same code serves both cases of attachToParent.
    View root = inflater.inflate(R.layout.hcd_activity_input_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityInputIpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // If iv_example is missing, for instance, the block exits right after et_printer_ip was found,
    // and id still names iv_example in the exception.
    missingId: {
      id = R.id.et_printer_ip;
      EditText etPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (etPrinterIp == null) {
        break missingId;
      }

      id = R.id.iv_example;
      RatioImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      id = R.id.tv_input_ip_content;
      TextView tvInputIpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInputIpContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new HcdActivityInputIpBinding((LinearLayout) rootView, etPrinterIp, ivExample,
          tvAddPrinter, tvInputIpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
