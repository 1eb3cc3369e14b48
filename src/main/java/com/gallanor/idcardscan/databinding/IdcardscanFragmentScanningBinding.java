/*
 * Holds typed references to the views of the idcardscan_fragment_scanning layout and is built
 * either by inflating that layout or by binding an existing tree. bind looks up six children by ID
 * and throws a NullPointerException naming the first one that is absent. The seventh view,
 * scanningLayout, is the root itself.
 */
package com.gallanor.idcardscan.databinding;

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

import com.gallanor.idcardscan.R;
import com.lihang.ShadowLayout;

public final class IdcardscanFragmentScanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanningCover;

  @NonNull
  public final TextView scanCancel;

  @NonNull
  public final RelativeLayout scanningCover;

  @NonNull
  public final ImageView scanningIv;

  /**
   * Refers to the same object as rootView, because both are set from the one root passed to bind.
   */
  @NonNull
  public final LinearLayout scanningLayout;

  @NonNull
  public final ShadowLayout scanningToast;

  @NonNull
  public final TextView tvScanningToast;

  private IdcardscanFragmentScanningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScanningCover, @NonNull TextView scanCancel,
      @NonNull RelativeLayout scanningCover, @NonNull ImageView scanningIv,
      @NonNull LinearLayout scanningLayout, @NonNull ShadowLayout scanningToast,
      @NonNull TextView tvScanningToast) {
    this.rootView = rootView;
    this.ivScanningCover = ivScanningCover;
    this.scanCancel = scanCancel;
    this.scanningCover = scanningCover;
    this.scanningIv = scanningIv;
    this.scanningLayout = scanningLayout;
    this.scanningToast = scanningToast;
    this.tvScanningToast = tvScanningToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardscanFragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanFragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idcardscan_fragment_scanning, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanFragmentScanningBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // The ID is assigned before each search, so a break leaves the missing ID in id for the
    // message below.
    missingId: {
      id = R.id.iv_scanning_cover;
      ImageView ivScanningCover = ViewBindings.findChildViewById(rootView, id);
      if (ivScanningCover == null) {
        break missingId;
      }

      id = R.id.scan_cancel;
      TextView scanCancel = ViewBindings.findChildViewById(rootView, id);
      if (scanCancel == null) {
        break missingId;
      }

      id = R.id.scanning_cover;
      RelativeLayout scanningCover = ViewBindings.findChildViewById(rootView, id);
      if (scanningCover == null) {
        break missingId;
      }

      id = R.id.scanning_iv;
      ImageView scanningIv = ViewBindings.findChildViewById(rootView, id);
      if (scanningIv == null) {
        break missingId;
      }

      // Taken by casting the root instead of by a lookup, so it can never be the view reported
      // missing. The cast throws ClassCastException if the root is not a LinearLayout, before the
      // remaining two lookups run.
      LinearLayout scanningLayout = (LinearLayout) rootView;

      id = R.id.scanning_toast;
      ShadowLayout scanningToast = ViewBindings.findChildViewById(rootView, id);
      if (scanningToast == null) {
        break missingId;
      }

      id = R.id.tv_scanning_toast;
      TextView tvScanningToast = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningToast == null) {
        break missingId;
      }

      return new IdcardscanFragmentScanningBinding((LinearLayout) rootView, ivScanningCover,
          scanCancel, scanningCover, scanningIv, scanningLayout, scanningToast, tvScanningToast);
    }
    // Reached only through a break. The resource name puts a readable ID in the message instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
