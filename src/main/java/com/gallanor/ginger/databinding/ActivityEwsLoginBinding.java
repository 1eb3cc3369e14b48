/*
 * Holds typed references to the views of the activity_ews_login layout, which has a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind resolves five ids in a fixed
 * order and throws on the first one not found, so a returned binding has every field set.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityEwsLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  /**
   * Typed as TextView, but bind fills it from the et_selected_wifi id.
   */
  @NonNull
  public final TextView tvSelectedWifi;

  @NonNull
  public final ToggleButton tbPasswdState;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEwsLoginMsg;

  private ActivityEwsLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull TextView tvSelectedWifi, @NonNull ToggleButton tbPasswdState,
      @NonNull TextView tvConfirm, @NonNull TextView tvEwsLoginMsg) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.tvSelectedWifi = tvSelectedWifi;
    this.tbPasswdState = tbPasswdState;
    this.tvConfirm = tvConfirm;
    this.tvEwsLoginMsg = tvEwsLoginMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEwsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEwsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout's root. Attaching by hand requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_ews_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwsLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this block to the throw, skipping the return. id keeps the last
    // id tried, which is the one that was not found.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_selected_wifi;
      // The cast to TextView also accepts any subclass of it, an EditText among them.
      TextView tvSelectedWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWifi == null) {
        break missingId;
      }

      id = R.id.tb_passwd_state;
      ToggleButton tbPasswdState = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tbPasswdState == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ews_login_msg;
      TextView tvEwsLoginMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEwsLoginMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityEwsLoginBinding((LinearLayout) rootView, etPassword, tvSelectedWifi,
          tbPasswdState, tvConfirm, tvEwsLoginMsg);
    }
    // For example, if tv_confirm is the first view missing, the message ends with a name of the
    // form package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
