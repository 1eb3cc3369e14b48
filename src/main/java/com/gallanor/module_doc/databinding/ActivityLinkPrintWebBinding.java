/*
 * Binds the activity_link_print_web layout, whose only required child is the toolbar with id
 * link_print_toolbar, wrapped as a JiyinToolbarBinding. inflate builds the tree and calls bind,
 * which either returns the binding or throws NullPointerException naming the absent id.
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

public final class ActivityLinkPrintWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named toolbar here, though bind finds it by R.id.link_print_toolbar.
   */
  @NonNull
  public final JiyinToolbarBinding toolbar;

  private ActivityLinkPrintWebBinding(@NonNull LinearLayout rootView,
      @NonNull JiyinToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkPrintWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout's own root comes back for bind; the manual
    // addView follows when requested.
    View root = inflater.inflate(R.layout.activity_link_print_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkPrintWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.link_print_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached once the toolbar view exists; JiyinToolbarBinding.bind then turns that view
      // into the nested binding.
      JiyinToolbarBinding binding_toolbar = JiyinToolbarBinding.bind(toolbar);

      return new ActivityLinkPrintWebBinding((LinearLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLinkPrintWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
