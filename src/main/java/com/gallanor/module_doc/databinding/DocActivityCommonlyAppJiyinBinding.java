/*
 * Holds the views of R.layout.doc_activity_commonly_app_jiyin. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and wraps them. tab_common_app
 * is kept as a TabLayout, and title_bar, an included layout, is wrapped in its own
 * JiyinToolbarBinding.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.module_doc.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.doc_activity_commonly_app_jiyin.
 */
public final class DocActivityCommonlyAppJiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabCommonApp;

  @NonNull
  public final JiyinToolbarBinding titleBar;

  private DocActivityCommonlyAppJiyinBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabCommonApp, @NonNull JiyinToolbarBinding titleBar) {
    this.rootView = rootView;
    this.tabCommonApp = tabCommonApp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityCommonlyAppJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityCommonlyAppJiyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.doc_activity_commonly_app_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityCommonlyAppJiyinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.tab_common_app;
      TabLayout tabCommonApp = ViewBindings.findChildViewById(rootView, id);
      if (tabCommonApp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DocActivityCommonlyAppJiyinBinding((LinearLayout) rootView, tabCommonApp, JiyinToolbarBinding.bind(titleBar));
    }
    // Names the missing child by its resource name, which is clearer than the bare id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
