/*
 * Wraps the activity_webview layout, whose LinearLayout root holds one WebView looked up as
 * ginger_webview. inflate builds that tree, and bind turns it into this object or throws when the
 * WebView is missing.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView gingerWebview;

  /**
   * Only bind calls this, after the WebView lookup has succeeded.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView gingerWebview) {
    this.rootView = rootView;
    this.gingerWebview = gingerWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // A true attachToParent needs a non-null parent, else addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // With a single view the labeled block has one exit, and id still records the failed lookup
    // for the message below.
    int id;
    missingId: {
      id = R.id.ginger_webview;
      WebView gingerWebview = ViewBindings.findChildViewById(rootView, id);
      if (gingerWebview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, gingerWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
