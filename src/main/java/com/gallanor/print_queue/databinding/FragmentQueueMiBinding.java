/*
 * Binds the required views of a print-queue screen layout to typed final fields so callers skip
 * manual id lookups. inflate turns the layout resource into a view tree and forwards its root to
 * bind, and bind can also be called on an existing tree. bind resolves each required view in turn
 * and wraps the two included sub-layouts, the empty state and the toolbar, in their own bindings.
 * It then builds the instance through the private constructor, and a missing view aborts with a
 * NullPointerException naming the first absent id.
 */
package com.gallanor.print_queue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.comres.view.StretchScrollView;
import com.gallanor.print_queue.R;
import com.gallanor.print_queue.view.PrintQueueAnimation;
import com.lihang.ShadowLayout;

/**
 * Fields are final and set once, so an instance stays tied to the single view tree it was bound
 * to.
 */
public final class FragmentQueueMiBinding implements ViewBinding {
  /**
   * Root of the bound layout, reachable only through getRoot and obtained in bind by casting the
   * view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first, since button_home sorts ahead of every other required id in the lookup order.
   */
  @NonNull
  public final Button buttonHome;

  /**
   * A nested binding over the included empty-state layout, giving access to that layout's own
   * child views.
   */
  @NonNull
  public final IncludeMiEmptyLayoutBinding includeEmpty;

  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * Typed as the module's own PrintQueueAnimation view rather than a platform widget.
   */
  @NonNull
  public final PrintQueueAnimation ivAnimation;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView jobsCompletedTitle;

  @NonNull
  public final TextView jobsErrorTitle;

  @NonNull
  public final TextView jobsPreparedTitle;

  @NonNull
  public final ShadowLayout layoutCancelCurrentJob;

  @NonNull
  public final ShadowLayout layoutCompletedJob;

  @NonNull
  public final LinearLayout layoutCurrentJob;

  @NonNull
  public final ShadowLayout layoutErrorJob;

  @NonNull
  public final ShadowLayout layoutPreparedJob;

  @NonNull
  public final LinearLayout layoutPrinterState;

  @NonNull
  public final StretchScrollView printFlowScrollview;

  /**
   * A nested binding for the toolbar layout, exposing the toolbar's child views instead of a
   * single View.
   */
  @NonNull
  public final CommonToolbarTransparentBinding printQueueMiToolbar;

  @NonNull
  public final LinearLayout printQueueTips;

  @NonNull
  public final RecyclerView rvJobCompleted;

  @NonNull
  public final RecyclerView rvJobError;

  @NonNull
  public final RecyclerView rvJobPrepared;

  @NonNull
  public final TextView taskCancel;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskSubtitle;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView tvPrinterStatus;

  /**
   * Private so only bind can build instances after confirming every lookup returned a view; no
   * checks happen here.
   */
  private FragmentQueueMiBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHome,
      @NonNull IncludeMiEmptyLayoutBinding includeEmpty, @NonNull ImageView ivAlertIcon,
      @NonNull PrintQueueAnimation ivAnimation, @NonNull ImageView ivCloseTip,
      @NonNull ImageView ivRightIcon, @NonNull TextView jobsCompletedTitle,
      @NonNull TextView jobsErrorTitle, @NonNull TextView jobsPreparedTitle,
      @NonNull ShadowLayout layoutCancelCurrentJob, @NonNull ShadowLayout layoutCompletedJob,
      @NonNull LinearLayout layoutCurrentJob, @NonNull ShadowLayout layoutErrorJob,
      @NonNull ShadowLayout layoutPreparedJob, @NonNull LinearLayout layoutPrinterState,
      @NonNull StretchScrollView printFlowScrollview,
      @NonNull CommonToolbarTransparentBinding printQueueMiToolbar,
      @NonNull LinearLayout printQueueTips, @NonNull RecyclerView rvJobCompleted,
      @NonNull RecyclerView rvJobError, @NonNull RecyclerView rvJobPrepared,
      @NonNull TextView taskCancel, @NonNull ImageView taskIcon, @NonNull TextView taskSubtitle,
      @NonNull TextView taskTitle, @NonNull TextView tvPrinterStatus) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.includeEmpty = includeEmpty;
    this.ivAlertIcon = ivAlertIcon;
    this.ivAnimation = ivAnimation;
    this.ivCloseTip = ivCloseTip;
    this.ivRightIcon = ivRightIcon;
    this.jobsCompletedTitle = jobsCompletedTitle;
    this.jobsErrorTitle = jobsErrorTitle;
    this.jobsPreparedTitle = jobsPreparedTitle;
    this.layoutCancelCurrentJob = layoutCancelCurrentJob;
    this.layoutCompletedJob = layoutCompletedJob;
    this.layoutCurrentJob = layoutCurrentJob;
    this.layoutErrorJob = layoutErrorJob;
    this.layoutPreparedJob = layoutPreparedJob;
    this.layoutPrinterState = layoutPrinterState;
    this.printFlowScrollview = printFlowScrollview;
    this.printQueueMiToolbar = printQueueMiToolbar;
    this.printQueueTips = printQueueTips;
    this.rvJobCompleted = rvJobCompleted;
    this.rvJobError = rvJobError;
    this.rvJobPrepared = rvJobPrepared;
    this.taskCancel = taskCancel;
    this.taskIcon = taskIcon;
    this.taskSubtitle = taskSubtitle;
    this.taskTitle = taskTitle;
    this.tvPrinterStatus = tvPrinterStatus;
  }

  /**
   * Returns the same root that bind received, so it is the view to attach or show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given parent-specific LayoutParams.
   */
  @NonNull
  public static FragmentQueueMiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueMiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only shapes the LayoutParams of the
    // root.
    View root = inflater.inflate(R.layout.fragment_queue_mi, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before binding, so a missing view leaves it attached
    // when bind throws.
    return bind(root);
  }

  /**
   * Lookups follow alphabetical id order and stop at the first miss. Example: with
   * print_queue_mi_toolbar and tv_printer_status both absent, the toolbar is checked first, so
   * only its id is reported.
   */
  @NonNull
  public static FragmentQueueMiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error code after it; a
    // complete match returns from inside, so that code runs only on failure.
    missingId: {
      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The empty-state sub-layout is wrapped right after it is found, before the later lookups
      // run.
      IncludeMiEmptyLayoutBinding binding_includeEmpty = IncludeMiEmptyLayoutBinding.bind(includeEmpty);

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of returning null.
      PrintQueueAnimation ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.jobs_completed_title;
      TextView jobsCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobsCompletedTitle == null) {
        break missingId;
      }

      id = R.id.jobs_error_title;
      TextView jobsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobsErrorTitle == null) {
        break missingId;
      }

      id = R.id.jobs_prepared_title;
      TextView jobsPreparedTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobsPreparedTitle == null) {
        break missingId;
      }

      id = R.id.layout_cancel_current_job;
      ShadowLayout layoutCancelCurrentJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelCurrentJob == null) {
        break missingId;
      }

      id = R.id.layout_completed_job;
      ShadowLayout layoutCompletedJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompletedJob == null) {
        break missingId;
      }

      id = R.id.layout_current_job;
      LinearLayout layoutCurrentJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentJob == null) {
        break missingId;
      }

      id = R.id.layout_error_job;
      ShadowLayout layoutErrorJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorJob == null) {
        break missingId;
      }

      id = R.id.layout_prepared_job;
      ShadowLayout layoutPreparedJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreparedJob == null) {
        break missingId;
      }

      id = R.id.layout_printer_state;
      LinearLayout layoutPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinterState == null) {
        break missingId;
      }

      id = R.id.print_flow_scrollview;
      StretchScrollView printFlowScrollview = ViewBindings.findChildViewById(rootView, id);
      if (printFlowScrollview == null) {
        break missingId;
      }

      id = R.id.print_queue_mi_toolbar;
      View printQueueMiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printQueueMiToolbar == null) {
        break missingId;
      }
      // The toolbar is bound mid-sequence in alphabetical position, so a failure inside its own
      // binding stops this method before the later ids are checked.
      CommonToolbarTransparentBinding binding_printQueueMiToolbar = CommonToolbarTransparentBinding.bind(printQueueMiToolbar);

      id = R.id.print_queue_tips;
      LinearLayout printQueueTips = ViewBindings.findChildViewById(rootView, id);
      if (printQueueTips == null) {
        break missingId;
      }

      id = R.id.rv_job_completed;
      RecyclerView rvJobCompleted = ViewBindings.findChildViewById(rootView, id);
      if (rvJobCompleted == null) {
        break missingId;
      }

      id = R.id.rv_job_error;
      RecyclerView rvJobError = ViewBindings.findChildViewById(rootView, id);
      if (rvJobError == null) {
        break missingId;
      }

      id = R.id.rv_job_prepared;
      RecyclerView rvJobPrepared = ViewBindings.findChildViewById(rootView, id);
      if (rvJobPrepared == null) {
        break missingId;
      }

      id = R.id.task_cancel;
      TextView taskCancel = ViewBindings.findChildViewById(rootView, id);
      if (taskCancel == null) {
        break missingId;
      }

      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_subtitle;
      TextView taskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSubtitle == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // Last in the order, so this id is reported only when every earlier view was found.
      id = R.id.tv_printer_status;
      TextView tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups passed.
      return new FragmentQueueMiBinding((ConstraintLayout) rootView, buttonHome,
          binding_includeEmpty, ivAlertIcon, ivAnimation, ivCloseTip, ivRightIcon,
          jobsCompletedTitle, jobsErrorTitle, jobsPreparedTitle, layoutCancelCurrentJob,
          layoutCompletedJob, layoutCurrentJob, layoutErrorJob, layoutPreparedJob,
          layoutPrinterState, printFlowScrollview, binding_printQueueMiToolbar, printQueueTips,
          rvJobCompleted, rvJobError, rvJobPrepared, taskCancel, taskIcon, taskSubtitle, taskTitle,
          tvPrinterStatus);
    }
    // getResourceName maps the stored id to package:type/entry form. Example: a missing
    // button_home gives a message ending in id/button_home.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes to the calling inflate or bind, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
