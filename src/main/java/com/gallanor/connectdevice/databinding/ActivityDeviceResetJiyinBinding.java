/*
 * Binds a reset layout variant whose LinearLayout root holds a WebView, a RelativeLayout, a
 * Button, a CheckBox and an included toolbar. The four plain views are stored as found. The
 * toolbar's view is wrapped in its own JiyinToolbarBinding, so callers reach its children through
 * that object. Both inflate overloads lead into bind, which checks each id in turn and throws
 * naming the first one missing.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.connectdevice.R;

public final class ActivityDeviceResetJiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView deviceResetWebview;

  @NonNull
  public final RelativeLayout layoutReset;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final CheckBox readConfirm;

  @NonNull
  public final JiyinToolbarBinding resetToolbar;

  private ActivityDeviceResetJiyinBinding(@NonNull LinearLayout rootView,
      @NonNull WebView deviceResetWebview, @NonNull RelativeLayout layoutReset,
      @NonNull Button nextBtn, @NonNull CheckBox readConfirm,
      @NonNull JiyinToolbarBinding resetToolbar) {
    this.rootView = rootView;
    this.deviceResetWebview = deviceResetWebview;
    this.layoutReset = layoutReset;
    this.nextBtn = nextBtn;
    this.readConfirm = readConfirm;
    this.resetToolbar = resetToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceResetJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceResetJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root matching layout params without adding
    // it. The conditional addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_reset_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceResetJiyinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_reset_webview;
      WebView deviceResetWebview = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetWebview == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      RelativeLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.read_confirm;
      CheckBox readConfirm = ViewBindings.findChildViewById(rootView, id);
      if (readConfirm == null) {
        break missingId;
      }

      id = R.id.reset_toolbar;
      // Looked up as a plain View because it is the root of an included layout. Its concrete type
      // is left to the nested binding's bind call.
      View resetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates directly and skips the missing-id
      // message below.
      JiyinToolbarBinding binding_resetToolbar = JiyinToolbarBinding.bind(resetToolbar);

      return new ActivityDeviceResetJiyinBinding((LinearLayout) rootView, deviceResetWebview,
          layoutReset, nextBtn, readConfirm, binding_resetToolbar);
    }
    // id still holds the lookup that broke out, so the message names that view. For example, a
    // layout without next_btn fails here after the WebView and RelativeLayout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
