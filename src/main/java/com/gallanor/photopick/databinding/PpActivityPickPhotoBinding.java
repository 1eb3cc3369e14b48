/*
 * Binds the pick-photo layout to typed fields. inflate and inflateWithOptionalParent inflate the
 * layout and pass the root to bind, which looks up the required ViewPager child and wraps it with
 * the root LinearLayout. A missing child throws an exception that names the resource, so no field
 * is ever left null.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gallanor.photopick.R;

public final class PpActivityPickPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private PpActivityPickPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpActivityPickPhotoBinding inflateWithOptionalParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean useChild) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; the view is
    // attached below only when useChild is true, and a null parent then fails at addView.
    View view = inflater.inflate(R.layout.pp_activity_pick_photo, parent, false);
    if (useChild) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PpActivityPickPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a found ViewPager returns early, while a missing one breaks out with id
    // still set, so the error message can name that resource.
    missingId: {
      id = R.id.viewpager_layout;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PpActivityPickPhotoBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PpActivityPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithOptionalParent(inflater, null, false);
  }
}
