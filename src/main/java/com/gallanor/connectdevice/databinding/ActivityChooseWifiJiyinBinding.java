/*
 * Typed access to the thirteen required views of the activity_choose_wifi_jiyin layout, whose root
 * is a ConstraintLayout. inflate builds the layout and passes the root to bind; bind resolves each
 * id in a fixed order, wraps the included toolbar in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. The object stores the found references
 * and nothing else.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.connectdevice.R;

@SuppressWarnings("unchecked")
public final class ActivityChooseWifiJiyinBinding implements ViewBinding {
  /**
   * Root of the layout, cast in bind, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a TextView or subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbRemember;

  /**
   * Binding of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final JiyinToolbarBinding chooseWifiToolbar;

  @NonNull
  public final AppCompatEditText etWifiName;

  @NonNull
  public final AppCompatEditText etWifiPass;

  /**
   * Guidelines are bound like any view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final ConstraintLayout layoutWifiPassword;

  @NonNull
  public final ConstraintLayout layoutWifiSsid;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvSwitchWifi;

  @NonNull
  public final TextView tvWifiIntro;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ActivityChooseWifiJiyinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull CheckBox cbRemember,
      @NonNull JiyinToolbarBinding chooseWifiToolbar, @NonNull AppCompatEditText etWifiName,
      @NonNull AppCompatEditText etWifiPass, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivPasswordVisible,
      @NonNull ConstraintLayout layoutWifiPassword, @NonNull ConstraintLayout layoutWifiSsid,
      @NonNull TextView textView, @NonNull TextView tvSwitchWifi, @NonNull TextView tvWifiIntro) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbRemember = cbRemember;
    this.chooseWifiToolbar = chooseWifiToolbar;
    this.etWifiName = etWifiName;
    this.etWifiPass = etWifiPass;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivPasswordVisible = ivPasswordVisible;
    this.layoutWifiPassword = layoutWifiPassword;
    this.layoutWifiSsid = layoutWifiSsid;
    this.textView = textView;
    this.tvSwitchWifi = tvSwitchWifi;
    this.tvWifiIntro = tvWifiIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWifiJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseWifiJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the layout's own root, which bind expects; parent
    // supplies layout params only.
    View root = inflater.inflate(R.layout.activity_choose_wifi_jiyin, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseWifiJiyinBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.choose_wifi_toolbar;
      // Looked up as a plain View because it is then handed to the toolbar's own binding class.
      View chooseWifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseWifiToolbar == null) {
        break missingId;
      }
      JiyinToolbarBinding binding_chooseWifiToolbar = JiyinToolbarBinding.bind(chooseWifiToolbar);

      id = R.id.et_wifi_name;
      AppCompatEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_pass;
      AppCompatEditText etWifiPass = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPass == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.layout_wifi_password;
      ConstraintLayout layoutWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiPassword == null) {
        break missingId;
      }

      id = R.id.layout_wifi_ssid;
      ConstraintLayout layoutWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSsid == null) {
        break missingId;
      }

      // Ids keep the layout's naming, so this one is textView in camel case while the others use
      // underscores.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_switch_wifi;
      TextView tvSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_intro;
      TextView tvWifiIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiIntro == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; arguments follow the constructor's
      // order.
      return new ActivityChooseWifiJiyinBinding((ConstraintLayout) rootView, btnNext, cbRemember,
          binding_chooseWifiToolbar, etWifiName, etWifiPass, guidelineLeft, guidelineRight,
          ivPasswordVisible, layoutWifiPassword, layoutWifiSsid, textView, tvSwitchWifi,
          tvWifiIntro);
    }
    // Example: without et_wifi_pass the message ends in the resource name of R.id.et_wifi_pass,
    // and no later id, such as guideline_left, is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
