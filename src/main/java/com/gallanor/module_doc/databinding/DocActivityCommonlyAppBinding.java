/*
 * Binds the doc_activity_commonly_app layout to typed fields: a LinearLayout root, a FrameLayout,
 * five RadioButtons and a RadioGroup. All seven children are looked up directly under the root in
 * a fixed order and none is a nested binding; the first one missing stops the lookup and bind
 * throws NullPointerException carrying its resource name.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocActivityCommonlyAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout; this class only exposes it and puts nothing inside it.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton rbBaidu;

  @NonNull
  public final RadioButton rbDingTalk;

  @NonNull
  public final RadioButton rbQq;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioButton rbWps;

  /**
   * Looked up after the five buttons and held separately; the buttons are not taken from it but
   * found by their own ids.
   */
  @NonNull
  public final RadioGroup rgAppGroup;

  private DocActivityCommonlyAppBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull RadioButton rbBaidu,
      @NonNull RadioButton rbDingTalk, @NonNull RadioButton rbQq, @NonNull RadioButton rbWechat,
      @NonNull RadioButton rbWps, @NonNull RadioGroup rgAppGroup) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.rbBaidu = rbBaidu;
    this.rbDingTalk = rbDingTalk;
    this.rbQq = rbQq;
    this.rbWechat = rbWechat;
    this.rbWps = rbWps;
    this.rgAppGroup = rgAppGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityCommonlyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the layout root rather than the parent;
    // addView runs afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.doc_activity_commonly_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityCommonlyAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // with id still set to the view just searched. For example, if rb_qq is absent,
    // fragmentLayout, rbBaidu and rbDingTalk are found, id holds R.id.rb_qq, and rb_wechat onward
    // are never checked.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.rb_baidu;
      RadioButton rbBaidu = ViewBindings.findChildViewById(rootView, id);
      if (rbBaidu == null) {
        break missingId;
      }

      id = R.id.rb_ding_talk;
      RadioButton rbDingTalk = ViewBindings.findChildViewById(rootView, id);
      if (rbDingTalk == null) {
        break missingId;
      }

      id = R.id.rb_qq;
      RadioButton rbQq = ViewBindings.findChildViewById(rootView, id);
      if (rbQq == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rb_wps;
      RadioButton rbWps = ViewBindings.findChildViewById(rootView, id);
      if (rbWps == null) {
        break missingId;
      }

      id = R.id.rg_app_group;
      RadioGroup rgAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgAppGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type fails here with
      // ClassCastException.
      return new DocActivityCommonlyAppBinding((LinearLayout) rootView, fragmentLayout, rbBaidu,
          rbDingTalk, rbQq, rbWechat, rbWps, rgAppGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocActivityCommonlyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
