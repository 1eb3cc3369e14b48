/*
 * Binds the activity_main_upload layout: the inflate overloads inflate it and hand the root to
 * bind, which looks up the single FragmentContainerView child with id
 * nav_host_fragment_print_upload and wraps it together with the root ConstraintLayout. If that
 * child is missing, bind throws a NullPointerException naming the absent resource instead of
 * returning a partial binding.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;

public final class ActivityMainUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentPrintUpload;

  private ActivityMainUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentPrintUpload) {
    this.rootView = rootView;
    this.navHostFragmentPrintUpload = navHostFragmentPrintUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // parent, which bind needs for its ConstraintLayout cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main_upload, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainUploadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_print_upload;
      FragmentContainerView navHostFragmentPrintUpload = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentPrintUpload == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a ConstraintLayout.
      return new ActivityMainUploadBinding((ConstraintLayout) rootView,
          navHostFragmentPrintUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
