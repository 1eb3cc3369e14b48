/*
 * Binds the activity_lager_device layout. Both inflate overloads build the view tree and pass it
 * to bind, which finds the four required children by ID and wraps them with the root. The root
 * must be a LinearLayout, because bind casts it, and a missing child throws with the child's
 * resource name.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

public final class ActivityLagerDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout llDocPrint;

  @NonNull
  public final LinearLayout llScanQrcodePrint;

  @NonNull
  public final LinearLayout llScannerScan;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ActivityLagerDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull LinearLayout llDocPrint,
      @NonNull LinearLayout llScanQrcodePrint, @NonNull LinearLayout llScannerScan) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.llDocPrint = llDocPrint;
    this.llScanQrcodePrint = llScanQrcodePrint;
    this.llScannerScan = llScannerScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLagerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLagerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lager_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLagerDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first child that
    // was not found.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_doc_print;
      LinearLayout llDocPrint = ViewBindings.findChildViewById(rootView, id);
      if (llDocPrint == null) {
        break missingId;
      }

      id = R.id.ll_scan_qrcode_print;
      LinearLayout llScanQrcodePrint = ViewBindings.findChildViewById(rootView, id);
      if (llScanQrcodePrint == null) {
        break missingId;
      }

      id = R.id.ll_scanner_scan;
      LinearLayout llScannerScan = ViewBindings.findChildViewById(rootView, id);
      if (llScannerScan == null) {
        break missingId;
      }

      // This point is reached only when all four children were found.
      return new ActivityLagerDeviceBinding((LinearLayout) rootView, fragmentLayout, llDocPrint,
          llScanQrcodePrint, llScannerScan);
    }
    // For example, if ll_scan_qrcode_print is absent, id still holds that ID and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
