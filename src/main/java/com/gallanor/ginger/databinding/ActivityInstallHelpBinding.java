/*
 * Binds activity_install_help to six TextView fields. inflate builds the tree and calls bind,
 * which looks up each view by id in a fixed order. It either returns them all in an immutable
 * instance or throws, naming the first id not found. The instance holds no other state, so it can
 * be created once per inflated view and read freely afterwards.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityInstallHelpBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout because bind casts to that type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewPrinterText;

  @NonNull
  public final TextView helpText01;

  @NonNull
  public final TextView helpText02;

  @NonNull
  public final TextView helpText03;

  @NonNull
  public final TextView helpText04;

  @NonNull
  public final TextView helpSubText;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityInstallHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNewPrinterText, @NonNull TextView helpText01,
      @NonNull TextView helpText02, @NonNull TextView helpText03, @NonNull TextView helpText04,
      @NonNull TextView helpSubText) {
    this.rootView = rootView;
    this.addNewPrinterText = addNewPrinterText;
    this.helpText01 = helpText01;
    this.helpText02 = helpText02;
    this.helpText03 = helpText03;
    this.helpText04 = helpText04;
    this.helpSubText = helpSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container layout params and is left detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the view is added explicitly below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_install_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run on tv_add_new_printer first, then 01 to 04, then sub; any null breaks out with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.tv_add_new_printer;
      TextView addNewPrinterText = ViewBindings.findChildViewById(rootView, id);
      if (addNewPrinterText == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_01;
      TextView helpText01 = ViewBindings.findChildViewById(rootView, id);
      if (helpText01 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_02;
      TextView helpText02 = ViewBindings.findChildViewById(rootView, id);
      if (helpText02 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_03;
      TextView helpText03 = ViewBindings.findChildViewById(rootView, id);
      if (helpText03 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_04;
      TextView helpText04 = ViewBindings.findChildViewById(rootView, id);
      if (helpText04 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_sub;
      TextView helpSubText = ViewBindings.findChildViewById(rootView, id);
      if (helpSubText == null) {
        break missingId;
      }

      return new ActivityInstallHelpBinding((LinearLayout) rootView, addNewPrinterText, helpText01,
          helpText02, helpText03, helpText04, helpSubText);
    }
    // For example, if only tv_help_txt_03 is missing, the first three lookups pass and the message
    // names tv_help_txt_03; tv_help_txt_04 and tv_help_txt_sub are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
