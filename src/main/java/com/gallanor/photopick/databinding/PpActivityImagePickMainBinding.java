/*
 * Wraps the pp_activity_image_pick_main layout, exposing only its LinearLayout root, since bind
 * looks up no children; inflate builds the tree and hands it to bind.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.photopick.R;

public final class PpActivityImagePickMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PpActivityImagePickMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpActivityImagePickMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityImagePickMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.pp_activity_image_pick_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityImagePickMainBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, failing only later when
    // used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PpActivityImagePickMainBinding((LinearLayout) rootView);
  }
}
