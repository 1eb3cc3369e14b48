/*
 * Wraps the pp_fragment_pick_photo layout, giving typed access to photoRecyclerView under a
 * LinearLayout root. inflate creates the tree from that layout and passes it to bind, which either
 * finds the RecyclerView by id or throws an exception carrying photo_recycler_view's resource
 * name. Nothing beyond the lookup is done; the adapter and layout manager are left to callers.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpFragmentPickPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private PpFragmentPickPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpFragmentPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFragmentPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.pp_fragment_pick_photo, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpFragmentPickPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      return new PpFragmentPickPhotoBinding((LinearLayout) rootView, photoRecyclerView);
    }
    // id still holds photo_recycler_view's id, the only lookup, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
