/*
 * Binds the activity_scanning layout, nine required children of mixed type under a LinearLayout
 * root, into final public fields. Both inflate overloads end in bind, which looks the children up
 * by ID one at a time and keeps the current ID in id. At the first missing child it leaves the
 * labeled block and throws a NullPointerException naming that ID, so a returned holder always has
 * every field set.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityScanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAlbum;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ToggleButton ivScanDoc;

  @NonNull
  public final ImageView ivScanFailed;

  @NonNull
  public final ImageView ivScanLight;

  @NonNull
  public final RelativeLayout printerFoot;

  @NonNull
  public final RelativeLayout rlLayoutScanFailed;

  @NonNull
  public final RelativeLayout rlScanState;

  @NonNull
  public final TextView tvScanHint;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ActivityScanningBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAlbum,
      @NonNull ImageView ivAlbum, @NonNull ToggleButton ivScanDoc,
      @NonNull ImageView ivScanFailed, @NonNull ImageView ivScanLight,
      @NonNull RelativeLayout printerFoot, @NonNull RelativeLayout rlLayoutScanFailed,
      @NonNull RelativeLayout rlScanState, @NonNull TextView tvScanHint) {
    this.rootView = rootView;
    this.flAlbum = flAlbum;
    this.ivAlbum = ivAlbum;
    this.ivScanDoc = ivScanDoc;
    this.ivScanFailed = ivScanFailed;
    this.ivScanLight = ivScanLight;
    this.printerFoot = printerFoot;
    this.rlLayoutScanFailed = rlLayoutScanFailed;
    this.rlScanState = rlScanState;
    this.tvScanHint = tvScanHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the view is added by addView below, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order; for example, if iv_scan_light and tv_scan_hint are both
    // missing, the break happens at iv_scan_light and only that ID is reported.
    missingId: {
      id = R.id.fl_album;
      FrameLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_scan_doc;
      // The generic lookup casts to the declared ToggleButton at this assignment, so a view of
      // another type with this ID raises ClassCastException instead of breaking to the error path.
      ToggleButton ivScanDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivScanDoc == null) {
        break missingId;
      }

      id = R.id.iv_scan_failed;
      ImageView ivScanFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivScanFailed == null) {
        break missingId;
      }

      id = R.id.iv_scan_light;
      ImageView ivScanLight = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLight == null) {
        break missingId;
      }

      id = R.id.printer_foot;
      RelativeLayout printerFoot = ViewBindings.findChildViewById(rootView, id);
      if (printerFoot == null) {
        break missingId;
      }

      id = R.id.rl_layout_scan_failed;
      RelativeLayout rlLayoutScanFailed = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutScanFailed == null) {
        break missingId;
      }

      id = R.id.rl_scan_state;
      RelativeLayout rlScanState = ViewBindings.findChildViewById(rootView, id);
      if (rlScanState == null) {
        break missingId;
      }

      id = R.id.tv_scan_hint;
      TextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityScanningBinding((LinearLayout) rootView, flAlbum, ivAlbum, ivScanDoc,
          ivScanFailed, ivScanLight, printerFoot, rlLayoutScanFailed, rlScanState, tvScanHint);
    }
    // getResourceName gives the readable name of whichever ID was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
