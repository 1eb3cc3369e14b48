/*
 * Holds typed references to the views of the activity_doc_main layout: its LinearLayout root,
 * eight TextViews and a nested toolbar binding. The inflate methods build the view tree and pass
 * its root to bind, which looks up each required id below that root and creates the instance only
 * when every one is found; otherwise it throws a NullPointerException naming the missing id. Every
 * field is final and set once by the private constructor.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.module_doc.R;

public final class ActivityDocMainBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root it receives to LinearLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBaiduCloud;

  @NonNull
  public final TextView btnDingtalk;

  @NonNull
  public final TextView btnLinkPrint;

  @NonNull
  public final TextView btnPhoneAblum;

  @NonNull
  public final TextView btnPhoneDoc;

  @NonNull
  public final TextView btnQq;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final TextView btnWps;

  /**
   * A binding for the included toolbar rather than a View; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final JiyinToolbarBinding titleBar;

  private ActivityDocMainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBaiduCloud,
      @NonNull TextView btnDingtalk, @NonNull TextView btnLinkPrint,
      @NonNull TextView btnPhoneAblum, @NonNull TextView btnPhoneDoc, @NonNull TextView btnQq,
      @NonNull TextView btnWechat, @NonNull TextView btnWps, @NonNull JiyinToolbarBinding titleBar) {
    this.rootView = rootView;
    this.btnBaiduCloud = btnBaiduCloud;
    this.btnDingtalk = btnDingtalk;
    this.btnLinkPrint = btnLinkPrint;
    this.btnPhoneAblum = btnPhoneAblum;
    this.btnPhoneDoc = btnPhoneDoc;
    this.btnQq = btnQq;
    this.btnWechat = btnWechat;
    this.btnWps = btnWps;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attach is false so the
    // inflater returns the layout's own root, which is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_doc_main, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before the lookup, so breaking out of this labeled block on
    // the first null leaves id naming that view for the message below. For example, if
    // btn_dingtalk is absent, btnBaiduCloud is found, id holds R.id.btn_dingtalk, the exception
    // names it, and later ids are never checked.
    missingId: {
      id = R.id.btn_baidu_cloud;
      TextView btnBaiduCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnBaiduCloud == null) {
        break missingId;
      }

      id = R.id.btn_dingtalk;
      TextView btnDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (btnDingtalk == null) {
        break missingId;
      }

      id = R.id.btn_link_print;
      TextView btnLinkPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkPrint == null) {
        break missingId;
      }

      id = R.id.btn_phone_ablum;
      TextView btnPhoneAblum = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneAblum == null) {
        break missingId;
      }

      id = R.id.btn_phone_doc;
      TextView btnPhoneDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneDoc == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      TextView btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      TextView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.btn_wps;
      TextView btnWps = ViewBindings.findChildViewById(rootView, id);
      if (btnWps == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View and then handed to JiyinToolbarBinding.bind, which builds the nested
      // binding from it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      JiyinToolbarBinding binding_titleBar = JiyinToolbarBinding.bind(titleBar);

      return new ActivityDocMainBinding((LinearLayout) rootView, btnBaiduCloud, btnDingtalk,
          btnLinkPrint, btnPhoneAblum, btnPhoneDoc, btnQq, btnWechat, btnWps, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDocMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }
}
