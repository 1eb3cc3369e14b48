/*
 * Binds the user_activity_user_avatar_crop layout: a FrameLayout title bar, cancel and confirm
 * TextViews, and a UCropView from the uCrop library. inflate creates the tree and passes its root
 * to bind. bind checks the four children in order and builds an instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;
import com.yalantis.ucrop.view.UCropView;

public final class UserActivityUserAvatarCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvAvatarCancel;

  @NonNull
  public final TextView tvAvatarConfirm;

  @NonNull
  public final UCropView ucropView;

  private UserActivityUserAvatarCropBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout titleBar, @NonNull TextView tvAvatarCancel,
      @NonNull TextView tvAvatarConfirm, @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAvatarCancel = tvAvatarCancel;
    this.tvAvatarConfirm = tvAvatarConfirm;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUserAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUserAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout's own top view; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_user_avatar_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUserAvatarCropBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // On any failed lookup the break skips the return, and id names that lookup's view.
    missingId: {
      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_cancel;
      TextView tvAvatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarCancel == null) {
        break missingId;
      }

      id = R.id.tv_avatar_confirm;
      TextView tvAvatarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarConfirm == null) {
        break missingId;
      }

      id = R.id.ucrop_view;
      // The type comes from this assignment, so a view with this id that is not a UCropView throws
      // ClassCastException here instead of yielding null.
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      // The root is cast only after all four children were found.
      return new UserActivityUserAvatarCropBinding((LinearLayout) rootView, titleBar, tvAvatarCancel,
          tvAvatarConfirm, ucropView);
    }
    // The message carries the resource name of the first missing id, such as title_bar when every
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
