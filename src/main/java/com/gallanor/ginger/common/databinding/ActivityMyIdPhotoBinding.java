/*
 * Wraps the activity_my_id_photo layout. inflate builds the view tree, and bind looks up its
 * RecyclerView and LinearLayout children by id. The private constructor stores them with the
 * LinearLayout root. A missing child aborts bind with a NullPointerException naming its id.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityMyIdPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerview;

  @NonNull
  public final LinearLayout noPhotoGroup;

  private ActivityMyIdPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idRecyclerview, @NonNull LinearLayout noPhotoGroup) {
    this.rootView = rootView;
    this.idRecyclerview = idRecyclerview;
    this.noPhotoGroup = noPhotoGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when attachToParent is true; parent only supplies layout
    // params. addView below does the attach, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_my_id_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIdPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id_recyclerview is checked before no_photo_group. If both are absent, the error names
    // id_recyclerview, because the first failed lookup breaks out.
    missingId: {
      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_photo_group;
      LinearLayout noPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a missing child is
      // reported before any cast error.
      return new ActivityMyIdPhotoBinding((LinearLayout) rootView, idRecyclerview, noPhotoGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
