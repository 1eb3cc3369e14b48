/*
 * Typed view binding for the fragment_photo layout: it inflates the layout or wraps an existing
 * root, then finds a RecyclerView and two LinearLayouts by id and keeps them as final fields. The
 * root must be a LinearLayout, because bind casts it, and if any of the three views is absent bind
 * throws a NullPointerException naming the first missing id.
 */
package com.gallanor.functioncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.functioncore.R;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idphotoList;

  @NonNull
  public final LinearLayout localAlbumLayout;

  @NonNull
  public final LinearLayout puzzleLayout;

  private FragmentPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idphotoList, @NonNull LinearLayout localAlbumLayout,
      @NonNull LinearLayout puzzleLayout) {
    this.rootView = rootView;
    this.idphotoList = idphotoList;
    this.localAlbumLayout = localAlbumLayout;
    this.puzzleLayout = puzzleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is attached nowhere and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it names the absent view; with idphoto_list
    // and puzzle_layout both missing, idphoto_list is reported because it is checked first.
    missingId: {
      id = R.id.idphoto_list;
      RecyclerView idphotoList = ViewBindings.findChildViewById(rootView, id);
      if (idphotoList == null) {
        break missingId;
      }

      id = R.id.local_album_layout;
      LinearLayout localAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (localAlbumLayout == null) {
        break missingId;
      }

      id = R.id.puzzle_layout;
      LinearLayout puzzleLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPhotoBinding((LinearLayout) rootView, idphotoList, localAlbumLayout,
          puzzleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
