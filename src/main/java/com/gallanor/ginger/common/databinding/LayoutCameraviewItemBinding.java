/*
 * Binds layout_cameraview_item, a LinearLayout root with one required child view_alpha. The root
 * is exposed twice, once through getRoot() and once as the layout field. bind casts the root
 * before any lookup, then checks for view_alpha and throws, naming it, if that child is absent.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutCameraviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final LinearLayout layout;

  private LayoutCameraviewItemBinding(@NonNull LinearLayout rootView, @NonNull View alphaView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cameraview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraviewItemBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
    // even when view_alpha exists. layout needs no lookup because it is the root itself.
    LinearLayout layout = (LinearLayout) rootView;

    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    missingId: {
      id = R.id.view_alpha;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      // The same object fills both rootView and layout, so binding.layout == binding.getRoot()
      // holds for every binding built here.
      return new LayoutCameraviewItemBinding(layout, alphaView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
