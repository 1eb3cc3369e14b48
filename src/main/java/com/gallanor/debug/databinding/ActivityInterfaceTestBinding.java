/*
 * Binds the interface test layout, a LinearLayout root with one result text view and eight buttons
 * for print job and printer actions: cancel, create, list job IDs, list job IDs by account, job
 * info, printer info, printer status and resume. inflate creates the tree and hands it to bind.
 * bind looks up the nine views one by one and builds the binding only when every one is present,
 * and otherwise it throws, naming the first missing ID.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityInterfaceTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is final and set once by the constructor, and bind makes sure none is null.
   */
  @NonNull
  public final Button btnCancelJob;

  @NonNull
  public final Button btnCreateJob;

  @NonNull
  public final Button btnGetJobIdList;

  @NonNull
  public final Button btnGetJobIdListByAccount;

  @NonNull
  public final Button btnGetJobInfo;

  @NonNull
  public final Button btnGetPrinterInfo;

  @NonNull
  public final Button btnGetPrinterStatus;

  @NonNull
  public final Button btnResumePrinter;

  /**
   * Bound from R.id.result_textview, the last view that bind looks up.
   */
  @NonNull
  public final TextView resultTextView;

  /**
   * Private, so instances come only from bind, after all nine views are found.
   */
  private ActivityInterfaceTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelJob, @NonNull Button btnCreateJob, @NonNull Button btnGetJobIdList,
      @NonNull Button btnGetJobIdListByAccount, @NonNull Button btnGetJobInfo,
      @NonNull Button btnGetPrinterInfo, @NonNull Button btnGetPrinterStatus,
      @NonNull Button btnResumePrinter, @NonNull TextView resultTextView) {
    this.rootView = rootView;
    this.btnCancelJob = btnCancelJob;
    this.btnCreateJob = btnCreateJob;
    this.btnGetJobIdList = btnGetJobIdList;
    this.btnGetJobIdListByAccount = btnGetJobIdListByAccount;
    this.btnGetJobInfo = btnGetJobInfo;
    this.btnGetPrinterInfo = btnGetPrinterInfo;
    this.btnGetPrinterStatus = btnGetPrinterStatus;
    this.btnResumePrinter = btnResumePrinter;
    this.resultTextView = resultTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterfaceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterfaceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters, and the addView below, which needs a non-null parent
    // when attachToParent is true, does the attaching.
    View root = inflater.inflate(R.layout.activity_interface_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterfaceTestBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order, cancel job first and result text last, and the first null
    // fixes the reported ID and skips the rest. If both btn_get_job_info and result_textview are
    // missing, the message names btn_get_job_info.
    missingId: {
      id = R.id.btn_cancel_job;
      Button btnCancelJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJob == null) {
        break missingId;
      }

      id = R.id.btn_create_job;
      Button btnCreateJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateJob == null) {
        break missingId;
      }

      id = R.id.btn_get_job_id_list;
      Button btnGetJobIdList = ViewBindings.findChildViewById(rootView, id);
      if (btnGetJobIdList == null) {
        break missingId;
      }

      id = R.id.btn_get_job_id_list_by_account;
      Button btnGetJobIdListByAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetJobIdListByAccount == null) {
        break missingId;
      }

      id = R.id.btn_get_job_info;
      Button btnGetJobInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetJobInfo == null) {
        break missingId;
      }

      id = R.id.btn_get_printer_info;
      Button btnGetPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPrinterInfo == null) {
        break missingId;
      }

      id = R.id.btn_get_printer_status;
      Button btnGetPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPrinterStatus == null) {
        break missingId;
      }

      id = R.id.btn_resume_printer;
      Button btnResumePrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnResumePrinter == null) {
        break missingId;
      }

      id = R.id.result_textview;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      // All nine views are present here, and the constructor arguments follow the field order.
      return new ActivityInterfaceTestBinding((LinearLayout) rootView, btnCancelJob, btnCreateJob,
          btnGetJobIdList, btnGetJobIdListByAccount, btnGetJobInfo, btnGetPrinterInfo,
          btnGetPrinterStatus, btnResumePrinter, resultTextView);
    }
    // Reached only through a break, and id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
