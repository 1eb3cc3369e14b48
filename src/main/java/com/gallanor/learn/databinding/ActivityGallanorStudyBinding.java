/*
 * Wraps the inflated study layout so callers reach its LinearLayout root and its WebView through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which looks up the
 * WebView once. If that view is absent, bind throws a NullPointerException naming the missing id.
 */
package com.gallanor.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.learn.R;

/**
 * Binds the activity_gallanor_study layout. The root must be a LinearLayout, and it must hold a
 * WebView with the id web_view.
 */
public final class ActivityGallanorStudyBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private ActivityGallanorStudyBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGallanorStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallanorStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and parent only supplies layout params. Attaching is
    // done afterwards with addView, so inflate returns the layout's own root and bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.activity_gallanor_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallanorStudyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
      // because the lookup above never checks the root's type.
      return new ActivityGallanorStudyBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
