/*
 * Binds the print_flow_activity_scan_qr_code layout: a LinearLayout root holding two FrameLayouts,
 * an HtQrCodeVIew and an ImageView. inflate creates the tree and passes it to bind. bind looks up
 * the four children in order and builds the binding only when all of them are present. The first
 * missing child is reported by its resource name in a NullPointerException.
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

public final class PrintFlowActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qrcodeAlbum;

  @NonNull
  public final FrameLayout qrcodeFlash;

  /**
   * Typed as HtQrCodeVIew, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final HtQrCodeVIew qrCodeView;

  @NonNull
  public final ImageView flashIcon;

  private PrintFlowActivityScanQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qrcodeAlbum, @NonNull FrameLayout qrcodeFlash,
      @NonNull HtQrCodeVIew qrCodeView, @NonNull ImageView flashIcon) {
    this.rootView = rootView;
    this.qrcodeAlbum = qrcodeAlbum;
    this.qrcodeFlash = qrcodeFlash;
    this.qrCodeView = qrCodeView;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below, so bind receives the inflated layout rather
    // than the parent.
    View root = inflater.inflate(R.layout.print_flow_activity_scan_qr_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFlowActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_qrcode_album;
      FrameLayout qrcodeAlbum = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeAlbum == null) {
        break missingId;
      }

      id = R.id.fl_qrcode_flash;
      FrameLayout qrcodeFlash = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeFlash == null) {
        break missingId;
      }

      id = R.id.hqrv_qrcode;
      // findChildViewById is generic, so its result is assigned straight to HtQrCodeVIew; a view
      // with this id but a different type fails that cast here.
      HtQrCodeVIew qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new PrintFlowActivityScanQrCodeBinding((LinearLayout) rootView, qrcodeAlbum,
          qrcodeFlash, qrCodeView, flashIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
