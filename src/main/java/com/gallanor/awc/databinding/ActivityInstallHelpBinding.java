/*
 * Gives typed access to the activity_install_help layout: a LinearLayout root and six TextViews.
 * The inflate overloads create the tree and call bind. bind looks up the six children in a fixed
 * order and builds the instance only when every one is found; otherwise it throws a
 * NullPointerException carrying the missing view's resource name. bind can also be applied to a
 * tree that was inflated elsewhere.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivityInstallHelpBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object passed to bind, cast to LinearLayout.
   */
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

  @NonNull
  public final TextView tvHelpTxtSub;

  private ActivityInstallHelpBinding(@NonNull LinearLayout rootView,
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
  public static ActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root and must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is left to addView below, so
    // a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_install_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups share this exit: any null breaks out to the throw, skipping later lookups. If
    // tv_help_txt_02 and tv_help_txt_04 were both missing, the message would name tv_help_txt_02,
    // since it is checked first.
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

      // The cast to LinearLayout happens only here, after every lookup has succeeded; a root of
      // another type fails with ClassCastException.
      return new ActivityInstallHelpBinding((LinearLayout) rootView, tvAddNewPrinter, tvHelpTxt01,
          tvHelpTxt02, tvHelpTxt03, tvHelpTxt04, tvHelpTxtSub);
    }
    // id still holds the lookup that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
