/*
 * Wraps the activity_scan_qr_code layout so callers get the album and flash FrameLayouts, the
 * HtQrCodeVIew and the flash ImageView as fields. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates the layout and then calls bind. bind can also
 * be used alone on a view inflated elsewhere.
 */
package com.gallanor.mibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.mibase.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQrcodeAlbum;

  @NonNull
  public final FrameLayout flQrcodeFlash;

  @NonNull
  public final HtQrCodeVIew hqrvQrcode;

  @NonNull
  public final ImageView ivFlash;

  private ActivityScanQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flQrcodeAlbum, @NonNull FrameLayout flQrcodeFlash,
      @NonNull HtQrCodeVIew hqrvQrcode, @NonNull ImageView ivFlash) {
    this.rootView = rootView;
    this.flQrcodeAlbum = flQrcodeAlbum;
    this.flQrcodeFlash = flQrcodeFlash;
    this.hqrvQrcode = hqrvQrcode;
    this.ivFlash = ivFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, so bind searches
    // the right tree; addView then attaches it if requested, and parent must be non-null for that.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ids are checked in a fixed order, so if several are absent only the first missing
      // one is reported; for example, fl_qrcode_album wins over iv_flash.
      id = R.id.fl_qrcode_album;
      FrameLayout flQrcodeAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flQrcodeAlbum == null) {
        break missingId;
      }

      id = R.id.fl_qrcode_flash;
      FrameLayout flQrcodeFlash = ViewBindings.findChildViewById(rootView, id);
      if (flQrcodeFlash == null) {
        break missingId;
      }

      id = R.id.hqrv_qrcode;
      HtQrCodeVIew hqrvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (hqrvQrcode == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout unconditionally; binding a view of any other type fails
      // here with ClassCastException.
      return new ActivityScanQrCodeBinding((LinearLayout) rootView, flQrcodeAlbum, flQrcodeFlash,
          hqrvQrcode, ivFlash);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
