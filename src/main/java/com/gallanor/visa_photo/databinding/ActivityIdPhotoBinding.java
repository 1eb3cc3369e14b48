/*
 * Gives typed access to the activity_id_photo layout: a RecyclerView plus a delete row made of an
 * icon, a label and their RelativeLayout container. inflate inflates the tree detached and then
 * calls bind. bind resolves the four children in a fixed order and stops at the first one absent.
 * It then throws a NullPointerException carrying that view's resource name instead of returning a
 * partial binding.
 */
package com.gallanor.visa_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.visa_photo.R;

public final class ActivityIdPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerview;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final RelativeLayout visaDeleteLayout;

  private ActivityIdPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRecyclerview, @NonNull ImageView ivDelete, @NonNull TextView tvDelete,
      @NonNull RelativeLayout visaDeleteLayout) {
    this.rootView = rootView;
    this.idRecyclerview = idRecyclerview;
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
    this.visaDeleteLayout = visaDeleteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_id_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the missing view's id.
    missingId: {
      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.visa_delete_layout;
      RelativeLayout visaDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaDeleteLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, which matches the type returned by
      // getRoot.
      return new ActivityIdPhotoBinding((RelativeLayout) rootView, idRecyclerview, ivDelete,
          tvDelete, visaDeleteLayout);
    }
    // Reached only through a break. It turns the last id tried into a readable resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
