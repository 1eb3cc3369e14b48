/*
 * Binds the activity_wifi_direct_password layout to two EditTexts, two ToggleButtons and two
 * TextViews held in final public fields. Inflate creates the tree, and bind resolves each view by
 * id in a fixed order, then builds the instance through the private constructor. Callers use
 * getRoot() for the whole layout and the fields for single widgets. A layout lacking any of the
 * six ids cannot be bound at all, because bind throws instead of returning a partial binding.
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

public final class ActivityWifiDirectPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ToggleButton tbPasswdState;

  @NonNull
  public final ToggleButton tbRepeatPasswdState;

  @NonNull
  public final TextView tvChangePw;

  @NonNull
  public final TextView tvResetPw;

  private ActivityWifiDirectPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etRepeatPassword,
      @NonNull ToggleButton tbPasswdState, @NonNull ToggleButton tbRepeatPasswdState,
      @NonNull TextView tvChangePw, @NonNull TextView tvResetPw) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.tbPasswdState = tbPasswdState;
    this.tbRepeatPasswdState = tbRepeatPasswdState;
    this.tvChangePw = tvChangePw;
    this.tvResetPw = tvResetPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiDirectPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent container; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiDirectPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added by hand below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_direct_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiDirectPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order et_password, et_repeat_password, tb_passwd_state,
    // tb_repeat_passwd_state, tv_change_pw, tv_reset_pw. If both toggles are missing, only
    // tb_passwd_state is named, because the first failed lookup ends the block.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat_password;
      EditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tb_passwd_state;
      ToggleButton tbPasswdState = ViewBindings.findChildViewById(rootView, id);
      if (tbPasswdState == null) {
        break missingId;
      }

      id = R.id.tb_repeat_passwd_state;
      ToggleButton tbRepeatPasswdState = ViewBindings.findChildViewById(rootView, id);
      if (tbRepeatPasswdState == null) {
        break missingId;
      }

      id = R.id.tv_change_pw;
      TextView tvChangePw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePw == null) {
        break missingId;
      }

      id = R.id.tv_reset_pw;
      TextView tvResetPw = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPw == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWifiDirectPasswordBinding((LinearLayout) rootView, etPassword,
          etRepeatPassword, tbPasswdState, tbRepeatPasswdState, tvChangePw, tvResetPw);
    }
    // id holds the failed lookup's id when control gets here, because the successful path returns
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
