/*
 * Wraps the inflated print-queue screen layout so callers reach its named views through typed
 * final fields instead of repeated id lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind, and bind can also be called directly on a tree that already
 * exists. bind resolves every required view, plus a nested binding for the included empty-state
 * layout, and passes them all to the private constructor in one call. If a required view is
 * absent, no instance is created and a NullPointerException naming the first missing id is thrown.
 */
package com.gallanor.print_queue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.StretchScrollView;
import com.gallanor.print_queue.R;
import com.lihang.ShadowLayout;

/**
 * Holds only the references captured at bind time, so one instance stays tied to one view tree;
 * inflating the layout again needs a new binding.
 */
public final class FragmentQueueJiyinBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child binding rather than a view: it wraps the root of the included empty-state layout and
   * gives typed access to that layout's own views.
   */
  @NonNull
  public final IncludeJiyinEmptyLayoutBinding includeEmpty;

  @NonNull
  public final TextView jobsCompletedTitle;

  @NonNull
  public final TextView jobsErrorTitle;

  @NonNull
  public final TextView jobsPreparedTitle;

  @NonNull
  public final ShadowLayout layoutBack;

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
  public final ConstraintLayout layoutPrinterState;

  @NonNull
  public final ImageView printBack;

  @NonNull
  public final StretchScrollView printFlowScrollview;

  @NonNull
  public final ImageView printerIcon;

  @NonNull
  public final ImageView printerIconErrorDot;

  @NonNull
  public final ImageView printingAnim;

  @NonNull
  public final FrameLayout printingLayout;

  @NonNull
  public final TextView printingTips;

  /**
   * Nothing in this class attaches an adapter to the three job lists; that is left to whoever
   * holds the binding.
   */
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

  /**
   * Private so instances come only from bind, which has already checked every view lookup for
   * null; the constructor itself checks nothing and only stores references.
   */
  private FragmentQueueJiyinBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeJiyinEmptyLayoutBinding includeEmpty, @NonNull TextView jobsCompletedTitle,
      @NonNull TextView jobsErrorTitle, @NonNull TextView jobsPreparedTitle,
      @NonNull ShadowLayout layoutBack, @NonNull ShadowLayout layoutCancelCurrentJob,
      @NonNull ShadowLayout layoutCompletedJob, @NonNull LinearLayout layoutCurrentJob,
      @NonNull ShadowLayout layoutErrorJob, @NonNull ShadowLayout layoutPreparedJob,
      @NonNull ConstraintLayout layoutPrinterState, @NonNull ImageView printBack,
      @NonNull StretchScrollView printFlowScrollview, @NonNull ImageView printerIcon,
      @NonNull ImageView printerIconErrorDot, @NonNull ImageView printingAnim,
      @NonNull FrameLayout printingLayout, @NonNull TextView printingTips,
      @NonNull RecyclerView rvJobCompleted, @NonNull RecyclerView rvJobError,
      @NonNull RecyclerView rvJobPrepared, @NonNull TextView taskCancel,
      @NonNull ImageView taskIcon, @NonNull TextView taskSubtitle, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.jobsCompletedTitle = jobsCompletedTitle;
    this.jobsErrorTitle = jobsErrorTitle;
    this.jobsPreparedTitle = jobsPreparedTitle;
    this.layoutBack = layoutBack;
    this.layoutCancelCurrentJob = layoutCancelCurrentJob;
    this.layoutCompletedJob = layoutCompletedJob;
    this.layoutCurrentJob = layoutCurrentJob;
    this.layoutErrorJob = layoutErrorJob;
    this.layoutPreparedJob = layoutPreparedJob;
    this.layoutPrinterState = layoutPrinterState;
    this.printBack = printBack;
    this.printFlowScrollview = printFlowScrollview;
    this.printerIcon = printerIcon;
    this.printerIconErrorDot = printerIconErrorDot;
    this.printingAnim = printingAnim;
    this.printingLayout = printingLayout;
    this.printingTips = printingTips;
    this.rvJobCompleted = rvJobCompleted;
    this.rvJobError = rvJobError;
    this.rvJobPrepared = rvJobPrepared;
    this.taskCancel = taskCancel;
    this.taskIcon = taskIcon;
    this.taskSubtitle = taskSubtitle;
    this.taskTitle = taskTitle;
  }

  /**
   * Returns the root captured in bind, which for inflate is the freshly inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent-specific LayoutParams are generated for the root and it is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentQueueJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but never asked to attach, so the root gets LayoutParams suited
    // to parent while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_queue_jiyin, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is used here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the root is
    // already in parent when bind throws.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, alphabetical by id name, and stop at the first view not found.
   * Example: if both print_back and task_title are absent, print_back is checked first, so only it
   * is named in the exception.
   */
  @NonNull
  public static FragmentQueueJiyinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block gives early exits: each failed lookup breaks to the error code after the
    // block, while full success returns from inside it, so that code runs only on failure.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding straight away, before the remaining
      // lookups, so its children are resolved against the included root.
      IncludeJiyinEmptyLayoutBinding binding_includeEmpty = IncludeJiyinEmptyLayoutBinding.bind(includeEmpty);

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

      id = R.id.layout_back;
      ShadowLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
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
      ConstraintLayout layoutPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinterState == null) {
        break missingId;
      }

      id = R.id.print_back;
      ImageView printBack = ViewBindings.findChildViewById(rootView, id);
      if (printBack == null) {
        break missingId;
      }

      id = R.id.print_flow_scrollview;
      StretchScrollView printFlowScrollview = ViewBindings.findChildViewById(rootView, id);
      if (printFlowScrollview == null) {
        break missingId;
      }

      id = R.id.printer_icon;
      ImageView printerIcon = ViewBindings.findChildViewById(rootView, id);
      if (printerIcon == null) {
        break missingId;
      }

      id = R.id.printer_icon_error_dot;
      ImageView printerIconErrorDot = ViewBindings.findChildViewById(rootView, id);
      if (printerIconErrorDot == null) {
        break missingId;
      }

      id = R.id.printing_anim;
      ImageView printingAnim = ViewBindings.findChildViewById(rootView, id);
      if (printingAnim == null) {
        break missingId;
      }

      id = R.id.printing_layout;
      FrameLayout printingLayout = ViewBindings.findChildViewById(rootView, id);
      if (printingLayout == null) {
        break missingId;
      }

      id = R.id.printing_tips;
      TextView printingTips = ViewBindings.findChildViewById(rootView, id);
      if (printingTips == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new FragmentQueueJiyinBinding((ConstraintLayout) rootView, binding_includeEmpty,
          jobsCompletedTitle, jobsErrorTitle, jobsPreparedTitle, layoutBack, layoutCancelCurrentJob,
          layoutCompletedJob, layoutCurrentJob, layoutErrorJob, layoutPreparedJob,
          layoutPrinterState, printBack, printFlowScrollview, printerIcon, printerIconErrorDot,
          printingAnim, printingLayout, printingTips, rvJobCompleted, rvJobError, rvJobPrepared,
          taskCancel, taskIcon, taskSubtitle, taskTitle);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. Example:
    // a missing task_title gives a message ending in id/task_title, prefixed by the owning
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this method catches the exception, so it propagates to whichever inflate or bind
    // call started the work.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
