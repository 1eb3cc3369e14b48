/*
 * Wraps the Wi-Fi password dialog layout: a password field, a show-password icon, cancel and OK
 * buttons and a title, all under a RelativeLayout root. inflate creates the view tree and passes
 * it to bind, which resolves all five children by id before building the binding, so a returned
 * instance never holds a null view. The first id found missing, in the order password, icon,
 * cancel, OK, title, is reported in a NullPointerException.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class LayoutWifiPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLookPassword;

  /**
   * This field is typed as Button, and bind assigns the found view to a Button variable, so a view
   * of another type under tv_cancel or tv_ok throws ClassCastException there.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView tvTitle;

  private LayoutWifiPasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivLookPassword, @NonNull Button tvCancel,
      @NonNull Button tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivLookPassword = ivLookPassword;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView runs only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wifi_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiPasswordDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // For example, with et_password and iv_look_password present but tv_cancel absent, the block
    // exits at the third check and the message names tv_cancel even if tv_ok or tv_title are also
    // missing.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_look_password;
      ImageView ivLookPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivLookPassword == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutWifiPasswordDialogBinding((RelativeLayout) rootView, etPassword,
          ivLookPassword, tvCancel, tvOk, tvTitle);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
