/*
 * Binds the rn_activity_debug layout, a RelativeLayout root, to typed fields: a button, three
 * EditTexts, three RelativeLayouts, a SwitchView and three TextViews. A binding comes either from
 * inflate, which reads the layout and calls bind, or from bind on an existing view; bind checks
 * the eleven children in a fixed order and throws on the first one missing, so each field of a
 * built binding is non-null.
 */
package com.gallanor.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.rn.R;
import com.gallanor.rn.widget.SwitchView;

public final class RnActivityDebugBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editIp;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editPackage;

  @NonNull
  public final RelativeLayout ipLayout;

  @NonNull
  public final RelativeLayout modelLayout;

  @NonNull
  public final RelativeLayout packageLayout;

  /**
   * The lookup result is assigned as SwitchView, so a view of another class under sw_text throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchView swText;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPackage;

  /**
   * Private, with bind its only caller, so the argument order must match the call there.
   */
  private RnActivityDebugBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText editIp, @NonNull EditText editModel, @NonNull EditText editPackage,
      @NonNull RelativeLayout ipLayout, @NonNull RelativeLayout modelLayout,
      @NonNull RelativeLayout packageLayout, @NonNull SwitchView swText, @NonNull TextView tvIp,
      @NonNull TextView tvModel, @NonNull TextView tvPackage) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editIp = editIp;
    this.editModel = editModel;
    this.editPackage = editPackage;
    this.ipLayout = ipLayout;
    this.modelLayout = modelLayout;
    this.packageLayout = packageLayout;
    this.swText = swText;
    this.tvIp = tvIp;
    this.tvModel = tvModel;
    this.tvPackage = tvPackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the return value the
    // inflated root itself; with attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rn_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnActivityDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order below, so with both edit_ip and tv_ip absent the error names
    // edit_ip, the earlier one.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_ip;
      EditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.edit_package;
      EditText editPackage = ViewBindings.findChildViewById(rootView, id);
      if (editPackage == null) {
        break missingId;
      }

      id = R.id.ip_layout;
      RelativeLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.model_layout;
      RelativeLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.package_layout;
      RelativeLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.sw_text;
      SwitchView swText = ViewBindings.findChildViewById(rootView, id);
      if (swText == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new RnActivityDebugBinding((RelativeLayout) rootView, btnSave, editIp, editModel,
          editPackage, ipLayout, modelLayout, packageLayout, swText, tvIp, tvModel, tvPackage);
    }
    // id still holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
