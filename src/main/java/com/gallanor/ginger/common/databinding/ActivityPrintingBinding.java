/*
 * Gives typed access to the views of the activity_printing layout. Twenty child views are found by
 * id, and the root LinearLayout is held both privately and in the public rootLayout field. Either
 * inflate overload builds the view tree from that layout and passes its root to bind, and bind can
 * also wrap a tree built elsewhere. bind looks the ids up one by one in a fixed order and throws
 * on the first that is absent. The private constructor therefore only ever receives a complete set
 * of views, which it stores without further checks.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.mi.print.widget.BookPageView;
import com.gallanor.ginger.common.widget.RightMarkView;
import com.robinhood.ticker.TickerView;

/**
 * Instances hold only final references fixed at construction, so a binding stays tied to the one
 * view tree it was built from; another tree needs its own bind call.
 */
public final class ActivityPrintingBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the same object as rootLayout, because
   * bind casts the root rather than looking it up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RightMarkView activityRightMarkRmv;

  @NonNull
  public final LinearLayout cancelJob;

  @NonNull
  public final BookPageView imageView;

  @NonNull
  public final ImageView imgPrintCancel;

  @NonNull
  public final ImageView ivErrorOrCancel;

  @NonNull
  public final ImageView ivPrintQueue;

  @NonNull
  public final RelativeLayout layoutPrintFinished;

  @NonNull
  public final RelativeLayout layoutPrinting;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Not found by id: bind fills it by casting the root view, so it always equals the value getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView printInfo;

  /**
   * printPage and totalPages are TickerView instances; like every other field here they are
   * non-null once bind has returned.
   */
  @NonNull
  public final TickerView printPage;

  @NonNull
  public final LinearLayout printQueue;

  @NonNull
  public final LinearLayout returnHome;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final ImageView scanLeft;

  @NonNull
  public final ImageView scanRight;

  @NonNull
  public final TickerView totalPages;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPrintCancel;

  @NonNull
  public final TextView tvPrintQueue;

  /**
   * Private, so bind is the only way in. It relies on bind having checked every view for null and
   * does no checking of its own.
   */
  private ActivityPrintingBinding(@NonNull LinearLayout rootView,
      @NonNull RightMarkView activityRightMarkRmv, @NonNull LinearLayout cancelJob,
      @NonNull BookPageView imageView, @NonNull ImageView imgPrintCancel,
      @NonNull ImageView ivErrorOrCancel, @NonNull ImageView ivPrintQueue,
      @NonNull RelativeLayout layoutPrintFinished, @NonNull RelativeLayout layoutPrinting,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout rootLayout,
      @NonNull TextView printInfo, @NonNull TickerView printPage,
      @NonNull LinearLayout printQueue, @NonNull LinearLayout returnHome,
      @NonNull RelativeLayout rlIcon, @NonNull ImageView scanLeft, @NonNull ImageView scanRight,
      @NonNull TickerView totalPages, @NonNull TextView tvComplete, @NonNull TextView tvPrintCancel,
      @NonNull TextView tvPrintQueue) {
    this.rootView = rootView;
    this.activityRightMarkRmv = activityRightMarkRmv;
    this.cancelJob = cancelJob;
    this.imageView = imageView;
    this.imgPrintCancel = imgPrintCancel;
    this.ivErrorOrCancel = ivErrorOrCancel;
    this.ivPrintQueue = ivPrintQueue;
    this.layoutPrintFinished = layoutPrintFinished;
    this.layoutPrinting = layoutPrinting;
    this.layoutTop = layoutTop;
    this.rootLayout = rootLayout;
    this.printInfo = printInfo;
    this.printPage = printPage;
    this.printQueue = printQueue;
    this.returnHome = returnHome;
    this.rlIcon = rlIcon;
    this.scanLeft = scanLeft;
    this.scanRight = scanRight;
    this.totalPages = totalPages;
    this.tvComplete = tvComplete;
    this.tvPrintCancel = tvPrintCancel;
    this.tvPrintQueue = tvPrintQueue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are built for that
    // parent type. attachToRoot is always false here; attaching, if asked for, is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_printing, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException; with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the root has already been added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPrintingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id goes into the exception.
    int id;
    // The labeled block replaces a chain of nested ifs. A break jumps past the return to the error
    // lines below, and control cannot fall off the end because the block ends in a return.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      // Setting it after the lookup would report the previous view's id instead.
      id = R.id.activity_right_mark_rmv;
      RightMarkView activityRightMarkRmv = ViewBindings.findChildViewById(rootView, id);
      if (activityRightMarkRmv == null) {
        break missingId;
      }

      id = R.id.cancel_job;
      LinearLayout cancelJob = ViewBindings.findChildViewById(rootView, id);
      if (cancelJob == null) {
        break missingId;
      }

      id = R.id.image_view;
      // findChildViewById is generic, so the result is cast to BookPageView on assignment. A view
      // of another type under image_view throws ClassCastException here rather than the
      // missing-view exception.
      BookPageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_print_cancel;
      ImageView imgPrintCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgPrintCancel == null) {
        break missingId;
      }

      id = R.id.iv_error_or_cancel;
      ImageView ivErrorOrCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorOrCancel == null) {
        break missingId;
      }

      id = R.id.iv_print_queue;
      ImageView ivPrintQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintQueue == null) {
        break missingId;
      }

      id = R.id.layout_print_finished;
      RelativeLayout layoutPrintFinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintFinished == null) {
        break missingId;
      }

      id = R.id.layout_printing;
      RelativeLayout layoutPrinting = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinting == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The root itself, cast instead of searched for. A root that is not a LinearLayout makes
      // bind throw ClassCastException at this point, after the first nine lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.print_info;
      TextView printInfo = ViewBindings.findChildViewById(rootView, id);
      if (printInfo == null) {
        break missingId;
      }

      id = R.id.print_page;
      TickerView printPage = ViewBindings.findChildViewById(rootView, id);
      if (printPage == null) {
        break missingId;
      }

      id = R.id.print_queue;
      LinearLayout printQueue = ViewBindings.findChildViewById(rootView, id);
      if (printQueue == null) {
        break missingId;
      }

      id = R.id.return_home;
      LinearLayout returnHome = ViewBindings.findChildViewById(rootView, id);
      if (returnHome == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.scan_left;
      ImageView scanLeft = ViewBindings.findChildViewById(rootView, id);
      if (scanLeft == null) {
        break missingId;
      }

      id = R.id.scan_right;
      ImageView scanRight = ViewBindings.findChildViewById(rootView, id);
      if (scanRight == null) {
        break missingId;
      }

      id = R.id.total_pages;
      TickerView totalPages = ViewBindings.findChildViewById(rootView, id);
      if (totalPages == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_print_cancel;
      TextView tvPrintCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCancel == null) {
        break missingId;
      }

      id = R.id.tv_print_queue;
      TextView tvPrintQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintQueue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root is cast again for the
      // rootView parameter, so rootView and rootLayout refer to one object.
      return new ActivityPrintingBinding((LinearLayout) rootView, activityRightMarkRmv, cancelJob,
          imageView, imgPrintCancel, ivErrorOrCancel, ivPrintQueue, layoutPrintFinished,
          layoutPrinting, layoutTop, rootLayout, printInfo, printPage, printQueue, returnHome,
          rlIcon, scanLeft, scanRight, totalPages, tvComplete, tvPrintCancel, tvPrintQueue);
    }
    // Resolves the failing int id to its full resource name, for example package:id/print_queue
    // when that lookup failed, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole: a partly filled instance is never returned, and the caller sees a
    // NullPointerException rather than a view-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
