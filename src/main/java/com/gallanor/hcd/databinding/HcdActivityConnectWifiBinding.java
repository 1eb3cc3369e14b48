/*
 * Binds hcd_activity_connect_wifi: inflate loads the layout and passes its root to bind, which
 * resolves nine child views by id, namely an EditText, an ImageView, two LinearLayouts, a
 * ToggleButton and four TextViews. They are returned as public final fields on a LinearLayout
 * root. The binding holds only references and sets no listeners or text, so the hosting screen
 * wires behaviour onto these fields after creating it.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivityConnectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivShowWifiList;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llSelectedWifi;

  @NonNull
  public final ToggleButton tbPasswdState;

  @NonNull
  public final TextView tvAddPrinter;

  @NonNull
  public final TextView tvKeepConnectTip;

  @NonNull
  public final TextView tvSelectedWifi;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind once every lookup has produced a non-null view, which is what lets the
   * fields carry NonNull.
   */
  private HcdActivityConnectWifiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivShowWifiList,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llSelectedWifi,
      @NonNull ToggleButton tbPasswdState, @NonNull TextView tvAddPrinter,
      @NonNull TextView tvKeepConnectTip, @NonNull TextView tvSelectedWifi,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivShowWifiList = ivShowWifiList;
    this.llPassword = llPassword;
    this.llSelectedWifi = llSelectedWifi;
    this.tbPasswdState = tbPasswdState;
    this.tvAddPrinter = tvAddPrinter;
    this.tvKeepConnectTip = tvKeepConnectTip;
    this.tvSelectedWifi = tvSelectedWifi;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is passed only so the root gets layout parameters for that container;
    // attachment is done by addView so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.hcd_activity_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityConnectWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups share one id variable and one labelled block, and the first null breaks out
    // with id still set. Example: with et_password and iv_show_wifi_list present but ll_password
    // missing, the third lookup breaks, the two views already found are dropped, and the exception
    // names ll_password.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_wifi_list;
      ImageView ivShowWifiList = ViewBindings.findChildViewById(rootView, id);
      if (ivShowWifiList == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_selected_wifi;
      LinearLayout llSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedWifi == null) {
        break missingId;
      }

      id = R.id.tb_passwd_state;
      // findChildViewById is generic, so a view with this id that is not a ToggleButton fails here
      // with ClassCastException rather than with the missing-id message.
      ToggleButton tbPasswdState = ViewBindings.findChildViewById(rootView, id);
      if (tbPasswdState == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      id = R.id.tv_keep_connect_tip;
      TextView tvKeepConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_selected_wifi;
      TextView tvSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWifi == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new HcdActivityConnectWifiBinding((LinearLayout) rootView, etPassword, ivShowWifiList,
          llPassword, llSelectedWifi, tbPasswdState, tvAddPrinter, tvKeepConnectTip, tvSelectedWifi,
          tvTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
