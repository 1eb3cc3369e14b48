/*
 * Gives typed access to a FrameLayout-rooted layout with a progress bar, an error panel, a reload
 * text view and a web view. Instances come only from bind, either directly on an inflated view or
 * through the inflate overloads. bind resolves the four children in field order and throws on the
 * first one it cannot find, so every public field of a returned binding is non-null.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * Binding for R.layout.ori_fragment_office_preview.
 */
public final class OriFragmentOfficePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final WebView webview;

  private OriFragmentOfficePreviewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull LinearLayout llError, @NonNull TextView tvReload, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.llError = llError;
    this.tvReload = tvReload;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriFragmentOfficePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriFragmentOfficePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; the optional addView then
    // attaches it once, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ori_fragment_office_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriFragmentOfficePreviewBinding bind(@NonNull View rootView) {
    int id = 0;
    // The labelled block turns every failed lookup into a jump to the error path, with id left at
    // the child that was missing.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root must be a FrameLayout; any other root type fails this cast rather than reaching
      // the missing-view message.
      return new OriFragmentOfficePreviewBinding((FrameLayout) rootView, progressBar, llError, tvReload, webview);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example the
    // name of R.id.webview when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
