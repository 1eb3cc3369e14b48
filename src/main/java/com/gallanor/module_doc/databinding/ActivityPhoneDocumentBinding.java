/*
 * Binds the activity_phone_document layout: a LinearLayout root holding a ViewPager2, a TabLayout
 * and a toolbar kept as a nested JiyinToolbarBinding. bind resolves the three ids in that order
 * beneath the given root and returns a new instance only when all exist, otherwise throwing
 * NullPointerException with the first missing name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.module_doc.R;

public final class ActivityPhoneDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pager and tabs are exposed as separate views; this class does not link them to each other.
   */
  @NonNull
  public final ViewPager2 phoneDocVp;

  @NonNull
  public final TabLayout tabPhoneDoc;

  @NonNull
  public final JiyinToolbarBinding titleBar;

  private ActivityPhoneDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 phoneDocVp, @NonNull TabLayout tabPhoneDoc,
      @NonNull JiyinToolbarBinding titleBar) {
    this.rootView = rootView;
    this.phoneDocVp = phoneDocVp;
    this.tabPhoneDoc = tabPhoneDoc;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_phone_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so when a lookup returns null the break carries that
    // id to the throw; with tab_phone_doc missing, phoneDocVp is found and the message names
    // tab_phone_doc.
    missingId: {
      id = R.id.phone_doc_vp;
      ViewPager2 phoneDocVp = ViewBindings.findChildViewById(rootView, id);
      if (phoneDocVp == null) {
        break missingId;
      }

      id = R.id.tab_phone_doc;
      TabLayout tabPhoneDoc = ViewBindings.findChildViewById(rootView, id);
      if (tabPhoneDoc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      JiyinToolbarBinding binding_titleBar = JiyinToolbarBinding.bind(titleBar);

      return new ActivityPhoneDocumentBinding((LinearLayout) rootView, phoneDocVp, tabPhoneDoc,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPhoneDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller places getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }
}
