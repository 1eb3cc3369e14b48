/*
 * Binds the activity_common_web layout, a LinearLayout root with an immersion view, an error
 * LinearLayout, a reload text and a WebView, to typed fields. inflate builds the tree and bind
 * resolves the four children in field order. bind throws with the resource name of the first id it
 * cannot find, so a returned binding has every field set.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View immersionView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final WebView webview;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView, @NonNull View immersionView,
      @NonNull LinearLayout llError, @NonNull TextView tvReload, @NonNull WebView webview) {
    this.rootView = rootView;
    this.immersionView = immersionView;
    this.llError = llError;
    this.tvReload = tvReload;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    // parent must be non-null when this is true, because the inflater was told not to attach and
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.immersion_view;
      View immersionView = ViewBindings.findChildViewById(rootView, id);
      if (immersionView == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to a WebView local inserts a cast. A
      // view with this id that is not a WebView fails with ClassCastException, not with the
      // missing-id message.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Cast of the root happens last, after all four lookups.
      return new ActivityCommonWebBinding((LinearLayout) rootView, immersionView, llError,
          tvReload, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
