/*
 * Binds one print-queue row, exposing twelve child views found by id plus the root. bind resolves
 * them one by one in a fixed order, stops at the first id that is not found and reports it by
 * resource name. It builds the binding only when all lookups succeed. contentLayout is not looked
 * up by id: it is the root itself, so it and getRoot refer to the same view.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class LayoutPrintQueueItem2Binding implements ViewBinding {
  /**
   * Same object as contentLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout layoutOwn;

  /**
   * Not a separate view: bind stores the root here, so changes made through this field, such as
   * visibility or padding, affect the whole row.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView orientationSizeText;

  @NonNull
  public final TextView printingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCopues;

  @NonNull
  public final TextView tvPhotoName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View view;

  @NonNull
  public final View viewAlpha;

  @NonNull
  public final View viewTop;

  /**
   * Every parameter must be non-null. bind is the only caller and passes the root twice, once as
   * rootView and once as contentLayout.
   */
  private LayoutPrintQueueItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout layoutOwn,
      @NonNull RelativeLayout contentLayout, @NonNull TextView orientationSizeText,
      @NonNull TextView printingText, @NonNull ProgressBar progressBar, @NonNull TextView tvClose,
      @NonNull TextView tvCopues, @NonNull TextView tvPhotoName, @NonNull TextView tvStart,
      @NonNull View view, @NonNull View viewAlpha, @NonNull View viewTop) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layoutOwn = layoutOwn;
    this.contentLayout = contentLayout;
    this.orientationSizeText = orientationSizeText;
    this.printingText = printingText;
    this.progressBar = progressBar;
    this.tvClose = tvClose;
    this.tvCopues = tvCopues;
    this.tvPhotoName = tvPhotoName;
    this.tvStart = tvStart;
    this.view = view;
    this.viewAlpha = viewAlpha;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintQueueItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintQueueItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row's own root, not the parent, which bind
    // then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_print_queue_item2, parent, false);
    // Attaching is manual, so calling this with attachToParent true and a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintQueueItem2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // With twelve lookups, a single break exit replaces a deep chain of nested ifs. For example,
    // if tv_start is absent, id equals R.id.tv_start when the block is left, and the views found
    // before it are discarded.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layout_own;
      RelativeLayout layoutOwn = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwn == null) {
        break missingId;
      }

      // Taken straight from the root, so this view has no missing-view check and can never trigger
      // the exception below. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.orientation_size;
      TextView orientationSizeText = ViewBindings.findChildViewById(rootView, id);
      if (orientationSizeText == null) {
        break missingId;
      }

      id = R.id.printing_text;
      TextView printingText = ViewBindings.findChildViewById(rootView, id);
      if (printingText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_copues;
      TextView tvCopues = ViewBindings.findChildViewById(rootView, id);
      if (tvCopues == null) {
        break missingId;
      }

      id = R.id.tv_photo_name;
      TextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Arguments follow constructor order exactly; the root appears twice, first as rootView and
      // again as contentLayout.
      return new LayoutPrintQueueItem2Binding((RelativeLayout) rootView, iconImage, layoutOwn,
          contentLayout, orientationSizeText, printingText, progressBar, tvClose, tvCopues,
          tvPhotoName, tvStart, view, viewAlpha, viewTop);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
