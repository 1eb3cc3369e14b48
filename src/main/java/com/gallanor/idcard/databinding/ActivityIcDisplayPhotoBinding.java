/*
 * Binds the activity_ic_display_photo layout, a LinearLayout root holding one required ImageView,
 * to typed fields. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks the image view up by id and
 * throws if it is absent.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;

public final class ActivityIcDisplayPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisplay;

  private ActivityIcDisplayPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDisplay) {
    this.rootView = rootView;
    this.ivDisplay = ivDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added to the parent afterwards, so root
    // is the inflated layout itself. Inflating with true would return the parent instead, which
    // bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_ic_display_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcDisplayPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      return new ActivityIcDisplayPhotoBinding((LinearLayout) rootView, ivDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
