/*
 * Binds the visa photo tips view, a RelativeLayout with one ImageView, to typed fields. inflate
 * builds it from visa_photo_tips_view and passes it to bind. bind locates iv_visible under the
 * root, then reuses the root itself as visaTipsLayout. getRoot and visaTipsLayout therefore return
 * the same object. A missing image view makes bind throw instead of returning a binding.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class VisaPhotoTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final RelativeLayout visaTipsLayout;

  private VisaPhotoTipsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVisible,
      @NonNull RelativeLayout visaTipsLayout) {
    this.rootView = rootView;
    this.ivVisible = ivVisible;
    this.visaTipsLayout = visaTipsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaPhotoTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaPhotoTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's RelativeLayout root instead of the parent.
    // Attaching is left to the addView call guarded by attachToParent.
    View root = inflater.inflate(R.layout.visa_photo_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaPhotoTipsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_visible is the only child looked up, so a break out of this block means that view was not
    // found.
    missingId: {
      id = R.id.iv_visible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      // visaTipsLayout is not searched for; it is the root cast to RelativeLayout, and any other
      // root type throws ClassCastException.
      RelativeLayout visaTipsLayout = (RelativeLayout) rootView;

      return new VisaPhotoTipsViewBinding((RelativeLayout) rootView, ivVisible, visaTipsLayout);
    }
    // The message names the missing view by its full resource name, ending in id/iv_visible.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
