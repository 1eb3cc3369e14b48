/*
 * Binds R.layout.activity_rmy_spec_test to typed fields: a LinearLayout root, eleven Button views,
 * a TextView and an EditText. inflate creates the tree and always goes through bind, which looks
 * up all thirteen views by ID in declaration order. Only when every lookup succeeds does bind call
 * the private constructor, so a returned object never holds a null field. The first failed lookup
 * jumps to an exception that names that ID.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityRmySpecTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnCancelJob;

  @NonNull
  public final Button btnGetJobIdList;

  @NonNull
  public final Button btnGetJobIdListByAccount;

  @NonNull
  public final Button btnGetJobInfo;

  @NonNull
  public final Button btnGetStatus;

  @NonNull
  public final Button btnPrintJob;

  @NonNull
  public final Button btnResumePrinter;

  @NonNull
  public final Button btnRnGetJobIdListByAccount;

  @NonNull
  public final Button btnRnGetProp;

  @NonNull
  public final Button btnRnSetProp;

  @NonNull
  public final Button btnScanJob;

  /**
   * Declared as a TextView. If the view with R.id.result_textview has an incompatible type, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView resultTextview;

  /**
   * The only EditText among these fields. Its value comes from the R.id.rt_job_id lookup, which is
   * the last one bind performs.
   */
  @NonNull
  public final EditText rtJobId;

  /**
   * Private, so bind is the only path that creates an instance. It just stores the thirteen
   * references it is given.
   */
  private ActivityRmySpecTestBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnCancelJob, @NonNull Button btnGetJobIdList,
      @NonNull Button btnGetJobIdListByAccount, @NonNull Button btnGetJobInfo,
      @NonNull Button btnGetStatus, @NonNull Button btnPrintJob, @NonNull Button btnResumePrinter,
      @NonNull Button btnRnGetJobIdListByAccount, @NonNull Button btnRnGetProp,
      @NonNull Button btnRnSetProp, @NonNull Button btnScanJob, @NonNull TextView resultTextview,
      @NonNull EditText rtJobId) {
    this.rootLayout = rootLayout;
    this.btnCancelJob = btnCancelJob;
    this.btnGetJobIdList = btnGetJobIdList;
    this.btnGetJobIdListByAccount = btnGetJobIdListByAccount;
    this.btnGetJobInfo = btnGetJobInfo;
    this.btnGetStatus = btnGetStatus;
    this.btnPrintJob = btnPrintJob;
    this.btnResumePrinter = btnResumePrinter;
    this.btnRnGetJobIdListByAccount = btnRnGetJobIdListByAccount;
    this.btnRnGetProp = btnRnGetProp;
    this.btnRnSetProp = btnRnSetProp;
    this.btnScanJob = btnScanJob;
    this.resultTextview = resultTextview;
    this.rtJobId = rtJobId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRmySpecTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated detached and added
   * with addView, and bind then runs either way.
   */
  @NonNull
  public static ActivityRmySpecTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rmy_spec_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching. A break therefore leaves id pointing at the view that
   * was not found.
   */
  @NonNull
  public static ActivityRmySpecTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_job;
      Button btnCancelJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJob == null) {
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

      id = R.id.btn_get_status;
      Button btnGetStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStatus == null) {
        break missingId;
      }

      id = R.id.btn_print_job;
      Button btnPrintJob = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintJob == null) {
        break missingId;
      }

      id = R.id.btn_resume_printer;
      Button btnResumePrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnResumePrinter == null) {
        break missingId;
      }

      id = R.id.btn_rn_get_job_id_list_by_account;
      Button btnRnGetJobIdListByAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRnGetJobIdListByAccount == null) {
        break missingId;
      }

      id = R.id.btn_rn_get_prop;
      Button btnRnGetProp = ViewBindings.findChildViewById(rootView, id);
      if (btnRnGetProp == null) {
        break missingId;
      }

      id = R.id.btn_rn_set_prop;
      Button btnRnSetProp = ViewBindings.findChildViewById(rootView, id);
      if (btnRnSetProp == null) {
        break missingId;
      }

      id = R.id.btn_scan_job;
      Button btnScanJob = ViewBindings.findChildViewById(rootView, id);
      if (btnScanJob == null) {
        break missingId;
      }

      id = R.id.result_textview;
      TextView resultTextview = ViewBindings.findChildViewById(rootView, id);
      if (resultTextview == null) {
        break missingId;
      }

      // This is the final check. If only this view is missing, every earlier lookup passed and the
      // exception names rt_job_id.
      id = R.id.rt_job_id;
      EditText rtJobId = ViewBindings.findChildViewById(rootView, id);
      if (rtJobId == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ActivityRmySpecTestBinding((LinearLayout) rootView, btnCancelJob, btnGetJobIdList,
          btnGetJobIdListByAccount, btnGetJobInfo, btnGetStatus, btnPrintJob,
          btnResumePrinter, btnRnGetJobIdListByAccount, btnRnGetProp, btnRnSetProp, btnScanJob,
          resultTextview, rtJobId);
    }
    // Turns the failed numeric ID into its package:type/entry name so the message identifies the
    // view. Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
