/*
 * Binds the activity_lambic_device layout. Both inflate overloads build the view tree and pass it
 * to bind. bind finds the six required children in a fixed order (fragment container, ID card,
 * scan, document print, help and OPC rows) and wraps them with the root. The root must be a
 * LinearLayout, because bind casts it. The first missing child stops the lookup and throws a
 * NullPointerException naming that child's resource.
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

public final class ActivityLambicDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout llCameraIdcard;

  @NonNull
  public final LinearLayout llCameraScan;

  @NonNull
  public final LinearLayout llDocPrint;

  @NonNull
  public final LinearLayout llPrintHelp;

  @NonNull
  public final LinearLayout llPrintOpc;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked.
   */
  private ActivityLambicDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull LinearLayout llCameraIdcard,
      @NonNull LinearLayout llCameraScan, @NonNull LinearLayout llDocPrint,
      @NonNull LinearLayout llPrintHelp, @NonNull LinearLayout llPrintOpc) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.llCameraIdcard = llCameraIdcard;
    this.llCameraScan = llCameraScan;
    this.llDocPrint = llDocPrint;
    this.llPrintHelp = llPrintHelp;
    this.llPrintOpc = llPrintOpc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLambicDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and left unattached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLambicDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lambic_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLambicDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first child that
    // was not found, and later children are never looked up.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_camera_idcard;
      LinearLayout llCameraIdcard = ViewBindings.findChildViewById(rootView, id);
      if (llCameraIdcard == null) {
        break missingId;
      }

      id = R.id.ll_camera_scan;
      LinearLayout llCameraScan = ViewBindings.findChildViewById(rootView, id);
      if (llCameraScan == null) {
        break missingId;
      }

      id = R.id.ll_doc_print;
      LinearLayout llDocPrint = ViewBindings.findChildViewById(rootView, id);
      if (llDocPrint == null) {
        break missingId;
      }

      id = R.id.ll_print_help;
      LinearLayout llPrintHelp = ViewBindings.findChildViewById(rootView, id);
      if (llPrintHelp == null) {
        break missingId;
      }

      id = R.id.ll_print_opc;
      LinearLayout llPrintOpc = ViewBindings.findChildViewById(rootView, id);
      if (llPrintOpc == null) {
        break missingId;
      }

      // This point is reached only when all six children were found; the root is then cast to
      // LinearLayout.
      return new ActivityLambicDeviceBinding((LinearLayout) rootView, fragmentLayout,
          llCameraIdcard, llCameraScan, llDocPrint, llPrintHelp, llPrintOpc);
    }
    // For example, if ll_print_help is absent, id still holds that ID and the exception message
    // names that resource rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
