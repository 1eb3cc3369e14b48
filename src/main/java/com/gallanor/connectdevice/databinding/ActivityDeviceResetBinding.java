/*
 * Binds the device reset layout, whose RelativeLayout root contains a nested RelativeLayout, a
 * Button, a CheckBox and a WebView, each kept as a public final field. The inflate overloads
 * create the root and hand it to bind. bind resolves the four children in order and throws on the
 * first one that is absent.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ActivityDeviceResetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutReset;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final CheckBox readConfirm;

  @NonNull
  public final WebView webview;

  private ActivityDeviceResetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutReset, @NonNull Button nextBtn, @NonNull CheckBox readConfirm,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutReset = layoutReset;
    this.nextBtn = nextBtn;
    this.readConfirm = readConfirm;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView below runs only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_reset;
      // The search runs through the root's descendants, so layoutReset is a different view from
      // the root even though both are RelativeLayouts.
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityDeviceResetBinding((RelativeLayout) rootView, layoutReset, nextBtn,
          readConfirm, webview);
    }
    // Reached only through break, with id still set to the failed lookup, so the exception text
    // carries that view's resource name. For example, it names read_confirm when the CheckBox is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
