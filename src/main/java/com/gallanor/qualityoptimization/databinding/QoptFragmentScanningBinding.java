/*
 * Binds the qopt_fragment_scanning layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and either builds the binding or
 * throws a NullPointerException naming the id it could not find. The root view is itself the
 * ConstraintLayout, so getRoot and scanningLayout refer to the same object.
 */
package com.gallanor.qualityoptimization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.qualityoptimization.R;
import com.lihang.ShadowLayout;

public final class QoptFragmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScanningCover;

  @NonNull
  public final RelativeLayout scanningCover;

  @NonNull
  public final ImageView scanningIv;

  @NonNull
  public final ConstraintLayout scanningLayout;

  @NonNull
  public final ShadowLayout scanningToast;

  @NonNull
  public final TextView tvAlignmentScanning;

  @NonNull
  public final TextView tvScanningToast;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so every public
   * field is non-null for the life of the binding.
   */
  private QoptFragmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScanningCover, @NonNull RelativeLayout scanningCover,
      @NonNull ImageView scanningIv, @NonNull ConstraintLayout scanningLayout,
      @NonNull ShadowLayout scanningToast, @NonNull TextView tvAlignmentScanning,
      @NonNull TextView tvScanningToast) {
    this.rootView = rootView;
    this.ivScanningCover = ivScanningCover;
    this.scanningCover = scanningCover;
    this.scanningIv = scanningIv;
    this.scanningLayout = scanningLayout;
    this.scanningToast = scanningToast;
    this.tvAlignmentScanning = tvAlignmentScanning;
    this.tvScanningToast = tvScanningToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptFragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptFragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet the parent still supplies layout parameters
    // during inflation. When attachToParent is true, the root is added to the parent afterwards
    // with addView.
    View root = inflater.inflate(R.layout.qopt_fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QoptFragmentScanningBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_scanning_cover;
      ImageView ivScanningCover = ViewBindings.findChildViewById(rootView, id);
      if (ivScanningCover == null) {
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

      // This field gets no lookup because the root view is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout scanningLayout = (ConstraintLayout) rootView;

      id = R.id.scanning_toast;
      ShadowLayout scanningToast = ViewBindings.findChildViewById(rootView, id);
      if (scanningToast == null) {
        break missingId;
      }

      id = R.id.tv_alignment_scanning;
      TextView tvAlignmentScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvAlignmentScanning == null) {
        break missingId;
      }

      id = R.id.tv_scanning_toast;
      TextView tvScanningToast = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningToast == null) {
        break missingId;
      }

      return new QoptFragmentScanningBinding((ConstraintLayout) rootView, ivScanningCover,
          scanningCover, scanningIv, scanningLayout, scanningToast, tvAlignmentScanning,
          tvScanningToast);
    }
    // The id holds the last lookup tried, so its resource name identifies the child that failed.
    // For example, a layout with no scanning_toast child fails with the name of
    // R.id.scanning_toast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
