/*
 * Holds typed references to the views of the scan_fragment_scan_failed layout, using view binding,
 * so there are no variables or rebinds. inflate creates the view tree and passes its root to bind.
 * bind looks up each child by id and builds the holder, or fails as soon as a required view is
 * missing. The instance only keeps the looked-up views, and getRoot returns the top
 * ConstraintLayout.
 */
package com.gallanor.scan_printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.scan_printer.R;
import com.lihang.ShadowLayout;

/**
 * Final and built only through bind, so every public field is set once from the same view tree.
 */
public final class ScanFragmentScanFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanFailedIv;

  @NonNull
  public final ShadowLayout scanFailedReturn;

  @NonNull
  public final ShadowLayout scanFailedReturnMi;

  @NonNull
  public final ConstraintLayout scanLayoutFailedJiyin;

  @NonNull
  public final ConstraintLayout scanLayoutFailedXiaomi;

  @NonNull
  public final TextView scanTextView3;

  @NonNull
  public final TextView scanTextView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewSwitcher vsScanFailed;

  private ScanFragmentScanFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scanFailedIv, @NonNull ShadowLayout scanFailedReturn,
      @NonNull ShadowLayout scanFailedReturnMi,
      @NonNull ConstraintLayout scanLayoutFailedJiyin,
      @NonNull ConstraintLayout scanLayoutFailedXiaomi, @NonNull TextView scanTextView3,
      @NonNull TextView scanTextView4, @NonNull TextView textView,
      @NonNull ViewSwitcher vsScanFailed) {
    this.rootView = rootView;
    this.scanFailedIv = scanFailedIv;
    this.scanFailedReturn = scanFailedReturn;
    this.scanFailedReturnMi = scanFailedReturnMi;
    this.scanLayoutFailedJiyin = scanLayoutFailedJiyin;
    this.scanLayoutFailedXiaomi = scanLayoutFailedXiaomi;
    this.scanTextView3 = scanTextView3;
    this.scanTextView4 = scanTextView4;
    this.textView = textView;
    this.vsScanFailed = vsScanFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, so the root's XML layout parameters
   * are not applied against any container.
   */
  @NonNull
  public static ScanFragmentScanFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters,
    // and attaches afterwards with addView; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_fragment_scan_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing id stops the search, so the exception names
   * only that id even if later views are also absent.
   */
  @NonNull
  public static ScanFragmentScanFailedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the resource id of the
    // view that was not found.
    missingId: {
      id = R.id.scan_failed_iv;
      ImageView scanFailedIv = ViewBindings.findChildViewById(rootView, id);
      if (scanFailedIv == null) {
        break missingId;
      }

      id = R.id.scan_failed_return;
      ShadowLayout scanFailedReturn = ViewBindings.findChildViewById(rootView, id);
      if (scanFailedReturn == null) {
        break missingId;
      }

      id = R.id.scan_failed_return_mi;
      ShadowLayout scanFailedReturnMi = ViewBindings.findChildViewById(rootView, id);
      if (scanFailedReturnMi == null) {
        break missingId;
      }

      id = R.id.scan_layout_failed_jiyin;
      ConstraintLayout scanLayoutFailedJiyin = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutFailedJiyin == null) {
        break missingId;
      }

      id = R.id.scan_layout_failed_xiaomi;
      ConstraintLayout scanLayoutFailedXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (scanLayoutFailedXiaomi == null) {
        break missingId;
      }

      id = R.id.scan_textview3;
      TextView scanTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (scanTextView3 == null) {
        break missingId;
      }

      id = R.id.scan_textview4;
      TextView scanTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (scanTextView4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vs_scan_failed;
      ViewSwitcher vsScanFailed = ViewBindings.findChildViewById(rootView, id);
      if (vsScanFailed == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ScanFragmentScanFailedBinding((ConstraintLayout) rootView, scanFailedIv,
          scanFailedReturn, scanFailedReturnMi, scanLayoutFailedJiyin, scanLayoutFailedXiaomi,
          scanTextView3, scanTextView4, textView, vsScanFailed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
