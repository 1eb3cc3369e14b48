/*
 * Wraps the fragment_scanning layout, rooted at a LinearLayout, in an object with nine typed view
 * fields. inflate creates the tree and hands the root to bind. bind fetches the nine views in a
 * fixed order and constructs the binding only when none is null. The fields are final and set once
 * in the constructor, so a binding keeps pointing at the views of the tree it was built from for
 * its whole life.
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

public final class FragmentScanningBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAlbum;

  @NonNull
  public final ImageView ivAlbum;

  /**
   * Declared as ToggleButton, so the view with ID iv_scan_doc must be a ToggleButton or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton ivScanDoc;

  @NonNull
  public final ImageView ivScanFailed;

  @NonNull
  public final ImageView ivScanLight;

  /**
   * The printer_foot ID is also looked up by the camera binding, but each bind searches only under
   * its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final RelativeLayout printerFoot;

  @NonNull
  public final RelativeLayout rlLayoutScanFailed;

  @NonNull
  public final RelativeLayout rlScanState;

  @NonNull
  public final TextView tvScanHint;

  private FragmentScanningBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAlbum,
      @NonNull ImageView ivAlbum, @NonNull ToggleButton ivScanDoc, @NonNull ImageView ivScanFailed,
      @NonNull ImageView ivScanLight, @NonNull RelativeLayout printerFoot,
      @NonNull RelativeLayout rlLayoutScanFailed, @NonNull RelativeLayout rlScanState,
      @NonNull TextView tvScanHint) {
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
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root comes back detached
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs;
    // any attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    // A null parent combined with true here fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // If every view up to iv_scan_light is found but printer_foot is missing, id is left at
    // R.id.printer_foot. Later views such as tv_scan_hint are then never looked up.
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

      return new FragmentScanningBinding((LinearLayout) rootView, flAlbum, ivAlbum, ivScanDoc,
          ivScanFailed, ivScanLight, printerFoot, rlLayoutScanFailed, rlScanState, tvScanHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
