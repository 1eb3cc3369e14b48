/*
 * Binds the item_inch layout, a RelativeLayout root holding one ImageView. inflate produces the
 * tree detached, adds it to parent only when asked and passes it to bind. bind finds the image by
 * id or throws a NullPointerException naming that id.
 */
package com.gallanor.visa_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.visa_photo.R;

public final class ItemInchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInch;

  private ItemInchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivInch) {
    this.rootView = rootView;
    this.ivInch = ivInch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView
    // below. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_inch;
      ImageView ivInch = ViewBindings.findChildViewById(rootView, id);
      if (ivInch == null) {
        break missingId;
      }

      // Reached only when the image was found. The root is cast to RelativeLayout without any
      // check.
      return new ItemInchBinding((RelativeLayout) rootView, ivInch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
