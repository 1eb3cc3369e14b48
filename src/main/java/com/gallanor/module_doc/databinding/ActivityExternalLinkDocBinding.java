/*
 * Binds the activity_external_link_doc layout to typed fields: a LinearLayout root, a Button, an
 * EditText, two TextViews, an ImageView, an inner LinearLayout, a RelativeLayout and a nested
 * toolbar binding. bind checks each required id in a fixed order under the given root and
 * constructs the object only when all are present, otherwise throwing NullPointerException with
 * the first missing resource name.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.module_doc.R;

public final class ActivityExternalLinkDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGenerateFile;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final TextView externalTvTitle;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout lltWechat;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Looked up by R.id.titleBar and held as a JiyinToolbarBinding, so the toolbar's own views are
   * reached through this object.
   */
  @NonNull
  public final JiyinToolbarBinding titleBar;

  @NonNull
  public final TextView tvPrintExplain;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityExternalLinkDocBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGenerateFile, @NonNull EditText etLink,
      @NonNull TextView externalTvTitle, @NonNull ImageView ivClear,
      @NonNull LinearLayout lltWechat, @NonNull RelativeLayout relativeLayout,
      @NonNull JiyinToolbarBinding titleBar, @NonNull TextView tvPrintExplain) {
    this.rootView = rootView;
    this.btnGenerateFile = btnGenerateFile;
    this.etLink = etLink;
    this.externalTvTitle = externalTvTitle;
    this.ivClear = ivClear;
    this.lltWechat = lltWechat;
    this.relativeLayout = relativeLayout;
    this.titleBar = titleBar;
    this.tvPrintExplain = tvPrintExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalLinkDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent, which bind needs;
    // attaching, when requested, happens on the next step.
    View root = inflater.inflate(R.layout.activity_external_link_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalLinkDocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup, break leaves this labeled block with id still holding the failing
    // resource, skips the constructor call and reaches the throw. Lookups stop at the first gap,
    // so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.btn_generate_file;
      Button btnGenerateFile = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateFile == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.external_tv_title;
      TextView externalTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llt_wechat;
      LinearLayout lltWechat = ViewBindings.findChildViewById(rootView, id);
      if (lltWechat == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The toolbar binding is built before tv_print_explain is checked; if that last view is
      // missing, the toolbar binding is already made, it is dropped, and the exception names
      // tv_print_explain.
      JiyinToolbarBinding binding_titleBar = JiyinToolbarBinding.bind(titleBar);

      id = R.id.tv_print_explain;
      TextView tvPrintExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintExplain == null) {
        break missingId;
      }

      return new ActivityExternalLinkDocBinding((LinearLayout) rootView, btnGenerateFile, etLink,
          externalTvTitle, ivClear, lltWechat, relativeLayout, binding_titleBar, tvPrintExplain);
    }
    // getResourceName turns the saved int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityExternalLinkDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot to a window or container
    // itself.
    return inflate(inflater, null, false);
  }
}
