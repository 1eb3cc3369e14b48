/*
 * Binds the general install-help layout: an add-new-printer text, four numbered help texts and a
 * sub text. The inflate overloads create the root and pass it to bind, which resolves all six
 * required text views in a fixed order and builds the instance through the private constructor.
 * The root must be a LinearLayout, and every field is final.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivityInstallHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddNewPrinter;

  @NonNull
  public final TextView tvHelpTxt01;

  @NonNull
  public final TextView tvHelpTxt02;

  @NonNull
  public final TextView tvHelpTxt03;

  @NonNull
  public final TextView tvHelpTxt04;

  /**
   * Bound like the numbered help texts, but it is checked last, so its absence is reported only
   * when all five earlier lookups succeed.
   */
  @NonNull
  public final TextView tvHelpTxtSub;

  private HcdActivityInstallHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddNewPrinter, @NonNull TextView tvHelpTxt01,
      @NonNull TextView tvHelpTxt02, @NonNull TextView tvHelpTxt03, @NonNull TextView tvHelpTxt04,
      @NonNull TextView tvHelpTxtSub) {
    this.rootView = rootView;
    this.tvAddNewPrinter = tvAddNewPrinter;
    this.tvHelpTxt01 = tvHelpTxt01;
    this.tvHelpTxt02 = tvHelpTxt02;
    this.tvHelpTxt03 = tvHelpTxt03;
    this.tvHelpTxt04 = tvHelpTxt04;
    this.tvHelpTxtSub = tvHelpTxtSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent decides whether addView runs
    // afterwards.
    View root = inflater.inflate(R.layout.hcd_activity_install_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityInstallHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in order from tv_add_new_printer through tv_help_txt_sub. If both tv_help_txt_02
    // and tv_help_txt_04 are missing, the break at 02 leaves id set there, so only tv_help_txt_02
    // is named.
    missingId: {
      id = R.id.tv_add_new_printer;
      TextView tvAddNewPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewPrinter == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_01;
      TextView tvHelpTxt01 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTxt01 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_02;
      TextView tvHelpTxt02 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTxt02 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_03;
      TextView tvHelpTxt03 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTxt03 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_04;
      TextView tvHelpTxt04 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTxt04 == null) {
        break missingId;
      }

      id = R.id.tv_help_txt_sub;
      TextView tvHelpTxtSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTxtSub == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All six are TextViews, so a
      // swap would still compile.
      return new HcdActivityInstallHelpBinding((LinearLayout) rootView, tvAddNewPrinter,
          tvHelpTxt01, tvHelpTxt02, tvHelpTxt03, tvHelpTxt04, tvHelpTxtSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
