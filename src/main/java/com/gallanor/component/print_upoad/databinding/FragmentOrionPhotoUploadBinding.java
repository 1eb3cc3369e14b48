package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallanor.component.print_upoad.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code fragment_orion_photo_upload.xml}.
 */
public final class FragmentOrionPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentOrionPhotoUploadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Inflates a new instance of this view binding class and attaches it to the given parent. If
   * {@code attachToParent} is true, the new view hierarchy is connected to the parent layout.
   */
  @NonNull
  public static FragmentOrionPhotoUploadBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // The view is always inflated unattached and then added by hand, so the binding's root is the
    // inflated layout rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.fragment_orion_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view hierarchy to a new instance of this view binding class.
   */
  @NonNull
  public static FragmentOrionPhotoUploadBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root of this layout must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentOrionPhotoUploadBinding((ConstraintLayout) rootView);
  }

  /**
   * Inflates a new instance of this view binding class. The new inflated layout is <em>not</em>
   * attached to a parent view hierarchy. The returned view binding provides complete access to all
   * views.
   * <p>
   * Prefer to use {@link #inflateAndAttach} if there is a parent view hierarchy and the view
   * being inflated should be attached to it. Specifying true for
   * {@link #inflateAndAttach(LayoutInflater, ViewGroup, boolean)} is more performant as no
   * intermediate hierarchy will be created which must be destroyed when un-parenting the inflated
   * views.
   */
  @NonNull
  public static FragmentOrionPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
    // attributes are not applied until the view is added somewhere.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
