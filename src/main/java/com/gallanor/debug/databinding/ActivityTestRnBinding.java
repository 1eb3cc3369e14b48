/*
 * Binds the activity_test_rn layout, whose LinearLayout root holds a Button and a RecyclerView
 * exposed as public final fields. Callers either inflate a fresh tree through inflate, which may
 * add it to a parent, or hand an existing root to bind. Both paths check every required child
 * before an instance is built.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityTestRnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPickPhoto;

  @NonNull
  public final RecyclerView rvPhotoList;

  private ActivityTestRnBinding(@NonNull LinearLayout rootView, @NonNull Button btnPickPhoto,
      @NonNull RecyclerView rvPhotoList) {
    this.rootView = rootView;
    this.btnPickPhoto = btnPickPhoto;
    this.rvPhotoList = rvPhotoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestRnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater. The
    // returned root is therefore always the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_test_rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The button is checked before the list, so if both are missing the exception names
      // btn_pick_photo.
      id = R.id.btn_pick_photo;
      Button btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      return new ActivityTestRnBinding((LinearLayout) rootView, btnPickPhoto, rvPhotoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
