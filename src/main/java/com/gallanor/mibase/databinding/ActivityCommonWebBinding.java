/*
 * Holds typed references to the views of the activity_common_web layout: a LinearLayout root with
 * immersion_view, ll_error, tv_reload and webview. Both inflate overloads funnel into bind, which
 * looks up each id and either returns a fully populated binding or throws. Every public field is
 * therefore non-null once an instance exists.
 */
package com.gallanor.mibase.databinding;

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

import com.gallanor.mibase.R;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which bind needs; attaching is done by hand afterwards. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view; id still holds that view's id, which the error
    // message below names.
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ActivityCommonWebBinding((LinearLayout) rootView, immersionView, llError,
          tvReload, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
