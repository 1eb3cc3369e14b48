/*
 * Binds R.layout.activity_rmy_test to a LinearLayout root and nine Button fields. inflate creates
 * the tree and passes it to bind. bind finds each button by ID in a fixed order and builds the
 * object only after all nine are present, so a returned instance never has a null field. If any
 * lookup fails, bind throws an exception that names the first missing ID.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityRmyTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnGetJobInfo;

  @NonNull
  public final Button btnGetOtaInfo;

  @NonNull
  public final Button btnGetUploadUrl;

  @NonNull
  public final Button btnInterfaceTest;

  @NonNull
  public final Button btnPickDocument;

  @NonNull
  public final Button btnPrintJob;

  @NonNull
  public final Button btnPrinterQueue;

  @NonNull
  public final Button btnShareDevice;

  @NonNull
  public final Button btnSingleParam;

  /**
   * Private, so the null checks in bind cannot be bypassed; the constructor only stores
   * references.
   */
  private ActivityRmyTestBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnGetJobInfo,
      @NonNull Button btnGetOtaInfo, @NonNull Button btnGetUploadUrl,
      @NonNull Button btnInterfaceTest, @NonNull Button btnPickDocument,
      @NonNull Button btnPrintJob, @NonNull Button btnPrinterQueue, @NonNull Button btnShareDevice,
      @NonNull Button btnSingleParam) {
    this.rootLayout = rootLayout;
    this.btnGetJobInfo = btnGetJobInfo;
    this.btnGetOtaInfo = btnGetOtaInfo;
    this.btnGetUploadUrl = btnGetUploadUrl;
    this.btnInterfaceTest = btnInterfaceTest;
    this.btnPickDocument = btnPickDocument;
    this.btnPrintJob = btnPrintJob;
    this.btnPrinterQueue = btnPrinterQueue;
    this.btnShareDevice = btnShareDevice;
    this.btnSingleParam = btnSingleParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRmyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root with addView when asked. That step throws a
   * NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ActivityRmyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rmy_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any of the nine null checks exit straight to the error path, skipping
   * construction.
   */
  @NonNull
  public static ActivityRmyTestBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can read which ID was being looked up when the
    // break happened.
    int id;
    missingId: {
      id = R.id.btn_get_job_info;
      Button btnGetJobInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetJobInfo == null) {
        break missingId;
      }

      id = R.id.btn_get_ota_info;
      Button btnGetOtaInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtaInfo == null) {
        break missingId;
      }

      id = R.id.btn_get_upload_url;
      Button btnGetUploadUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnGetUploadUrl == null) {
        break missingId;
      }

      id = R.id.btn_interface_test;
      Button btnInterfaceTest = ViewBindings.findChildViewById(rootView, id);
      if (btnInterfaceTest == null) {
        break missingId;
      }

      // Every button uses the same lookup-then-null-check pattern; adding a view means adding one
      // more such step before the return.
      id = R.id.btn_pick_document;
      Button btnPickDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnPickDocument == null) {
        break missingId;
      }

      id = R.id.btn_print_job;
      Button btnPrintJob = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintJob == null) {
        break missingId;
      }

      id = R.id.btn_printer_queue;
      Button btnPrinterQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnPrinterQueue == null) {
        break missingId;
      }

      id = R.id.btn_share_device;
      Button btnShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDevice == null) {
        break missingId;
      }

      id = R.id.btn_single_param;
      Button btnSingleParam = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleParam == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. If the root element is not a LinearLayout, the
      // cast throws a ClassCastException.
      return new ActivityRmyTestBinding((LinearLayout) rootView, btnGetJobInfo, btnGetOtaInfo,
          btnGetUploadUrl, btnInterfaceTest, btnPickDocument, btnPrintJob, btnPrinterQueue,
          btnShareDevice, btnSingleParam);
    }
    // Reports only the first missing ID. For instance, if btn_get_ota_info and btn_share_device
    // were both absent, only btn_get_ota_info would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
