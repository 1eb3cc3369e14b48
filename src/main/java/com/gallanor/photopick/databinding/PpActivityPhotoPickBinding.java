/*
 * Wraps the pp_activity_photo_pick layout, giving typed access to a FrameLayout container and a
 * title bar. inflate builds the tree and calls bind, which resolves fragment_layout first and
 * image_title_bar second, then wraps the title bar in its own PpTittleBarPickImagePageBinding so
 * its children are reached through imageTitleBar.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpActivityPhotoPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final PpTittleBarPickImagePageBinding imageTitleBar;

  private PpActivityPhotoPickBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout,
      @NonNull PpTittleBarPickImagePageBinding imageTitleBar) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.imageTitleBar = imageTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so only the addView below attaches the root, once.
    View root = inflater.inflate(R.layout.pp_activity_photo_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityPhotoPickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for errors: if both views are absent, the message names fragment_layout,
    // because it is checked first.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.image_title_bar;
      // Fetched as a plain View because it is handed to the nested binding rather than stored.
      View imageTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleBar == null) {
        break missingId;
      }
      PpTittleBarPickImagePageBinding binding_imageTitleBar = PpTittleBarPickImagePageBinding.bind(imageTitleBar);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PpActivityPhotoPickBinding((LinearLayout) rootView, fragmentLayout,
          binding_imageTitleBar);
    }
    // id holds whichever lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
