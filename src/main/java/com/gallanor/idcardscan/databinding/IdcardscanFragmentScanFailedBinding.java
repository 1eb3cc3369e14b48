/*
 * Binds the scan-failed fragment layout's two TextViews under a ConstraintLayout root. inflate
 * creates the views and delegates to bind, which verifies both ids before building the instance,
 * so neither field is ever null in a returned object.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcardscan.R;

public final class IdcardscanFragmentScanFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scanFailedText1;

  @NonNull
  public final TextView tvScanRetry;

  private IdcardscanFragmentScanFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scanFailedText1, @NonNull TextView tvScanRetry) {
    this.rootView = rootView;
    this.scanFailedText1 = scanFailedText1;
    this.tvScanRetry = tvScanRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardscanFragmentScanFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanFragmentScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, keeps the parent's layout params either
    // way. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.idcardscan_fragment_scan_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanFragmentScanFailedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // scan_failed_text1 is checked before tv_scan_retry, so when both are absent only
      // scan_failed_text1 is reported.
      id = R.id.scan_failed_text1;
      TextView scanFailedText1 = ViewBindings.findChildViewById(rootView, id);
      if (scanFailedText1 == null) {
        break missingId;
      }

      id = R.id.tv_scan_retry;
      TextView tvScanRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvScanRetry == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after both lookups succeeded.
      return new IdcardscanFragmentScanFailedBinding((ConstraintLayout) rootView, scanFailedText1,
          tvScanRetry);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable name
    // such as "com.gallanor.idcardscan:id/tv_scan_retry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
