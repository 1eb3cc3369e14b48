/*
 * Binds the photo dialog content, a LinearLayout holding a preview checkbox and a message text, to
 * typed fields. inflate creates the views from photo_dialog_pic_photo and delegates to bind. bind
 * resolves the checkbox first and then the text under the root, and returns one holder only when
 * both exist. The fields are final and set once in the private constructor, so each instance
 * always refers to the same views.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class PhotoDialogPicPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDialogPicPhotoPreview;

  @NonNull
  public final TextView tvDialogMsg;

  private PhotoDialogPicPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDialogPicPhotoPreview, @NonNull TextView tvDialogMsg) {
    this.rootView = rootView;
    this.cbDialogPicPhotoPreview = cbDialogPicPhotoPreview;
    this.tvDialogMsg = tvDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDialogPicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDialogPicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false so the inflated root
    // comes back and can be cast in bind, and addView below adds it when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_dialog_pic_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogPicPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. Because the checkbox is searched before the text, a tree
    // lacking both reports the checkbox ID.
    missingId: {
      id = R.id.cb_dialog_pic_photo_preview;
      CheckBox cbDialogPicPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbDialogPicPhotoPreview == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new PhotoDialogPicPhotoBinding((LinearLayout) rootView, cbDialogPicPhotoPreview,
          tvDialogMsg);
    }
    // The thrown message carries the resource name of the first absent child, not its raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
