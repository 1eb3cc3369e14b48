/*
 * Gives typed access to the views of the scan-and-print screen, including a device panel, a list
 * of waiting jobs and an empty-state area. Calls go inflate, then bind, then the private
 * constructor: inflate builds the tree and may add it to a parent, and bind finds each required
 * child by id. The constructor only runs when all lookups succeed; a failed lookup throws with
 * that view's resource name. The fields are final, so one binding always refers to the same view
 * objects.
 */
package com.gallanor.mibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mibase.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class PrintFlowActivityScanPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStartPrint;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivStatusDot;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final RelativeLayout layoutWaitingJobs;

  /**
   * A SwipeRecyclerView from an outside library rather than a platform RecyclerView; bind asks for
   * this exact type when it looks the view up by id.
   */
  @NonNull
  public final SwipeRecyclerView rvWaitingJobs;

  /**
   * Unlike the root field in the upload binding, this is a separate child found by id, not the
   * root view itself.
   */
  @NonNull
  public final RelativeLayout scanPrintLayout;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvNoJobs;

  @NonNull
  public final TextView tvWaitingJob;

  /**
   * Private, so instances only come from bind, which passes the constructor only views it has
   * already checked for null.
   */
  private PrintFlowActivityScanPrintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStartPrint, @NonNull RelativeLayout emptyLayout,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivStatusDot, @NonNull LinearLayout layoutDevice,
      @NonNull RelativeLayout layoutWaitingJobs, @NonNull SwipeRecyclerView rvWaitingJobs,
      @NonNull RelativeLayout scanPrintLayout, @NonNull TextView tvCurrentDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState, @NonNull TextView tvNoJobs,
      @NonNull TextView tvWaitingJob) {
    this.rootView = rootView;
    this.btStartPrint = btStartPrint;
    this.emptyLayout = emptyLayout;
    this.ivArrowRight = ivArrowRight;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivStatusDot = ivStatusDot;
    this.layoutDevice = layoutDevice;
    this.layoutWaitingJobs = layoutWaitingJobs;
    this.rvWaitingJobs = rvWaitingJobs;
    this.scanPrintLayout = scanPrintLayout;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvNoJobs = tvNoJobs;
    this.tvWaitingJob = tvWaitingJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityScanPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides later where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityScanPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true the root is added with
    // addView just below, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.print_flow_activity_scan_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated elsewhere; the lookups search beneath rootView, so it
   * should be this layout's root.
   */
  @NonNull
  public static PrintFlowActivityScanPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A labelled block works as a single exit for all fourteen lookups: any null result breaks out
    // to the code after the block, while full success returns from inside it.
    missingId: {
      id = R.id.bt_start_print;
      Button btStartPrint = ViewBindings.findChildViewById(rootView, id);
      if (btStartPrint == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_status_dot;
      ImageView ivStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDot == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_waiting_jobs;
      RelativeLayout layoutWaitingJobs = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingJobs == null) {
        break missingId;
      }

      id = R.id.rv_waiting_jobs;
      SwipeRecyclerView rvWaitingJobs = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingJobs == null) {
        break missingId;
      }

      id = R.id.scan_print_layout;
      RelativeLayout scanPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanPrintLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_no_jobs;
      TextView tvNoJobs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoJobs == null) {
        break missingId;
      }

      id = R.id.tv_waiting_job;
      TextView tvWaitingJob = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingJob == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a missing child is reported before
      // any problem with the root's type.
      return new PrintFlowActivityScanPrintBinding((LinearLayout) rootView, btStartPrint,
          emptyLayout, ivArrowRight, ivDeviceLogo, ivStatusDot, layoutDevice, layoutWaitingJobs,
          rvWaitingJobs, scanPrintLayout, tvCurrentDevice, tvDeviceName, tvDeviceState, tvNoJobs,
          tvWaitingJob);
    }
    // id still holds the value of the lookup that failed, so the exception names exactly one view,
    // the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
