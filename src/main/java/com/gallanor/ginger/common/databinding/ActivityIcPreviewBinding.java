/*
 * Binds the activity_ic_preview layout, whose LinearLayout root holds two ImageViews fetched by
 * bind and kept as final fields. inflate creates the tree and passes it to bind; callers with an
 * existing tree call bind themselves.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityIcPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView idCardNegative;

  @NonNull
  public final ImageView idCardPositive;

  private ActivityIcPreviewBinding(@NonNull LinearLayout root, @NonNull ImageView idCardNegative,
      @NonNull ImageView idCardPositive) {
    this.root = root;
    this.idCardNegative = idCardNegative;
    this.idCardPositive = idCardPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true with a null parent fails there;
    // a null parent with false simply yields a detached root.
    View root = inflater.inflate(R.layout.activity_ic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcPreviewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // The negative image is looked up before the positive one, so when both are missing the error
    // names id_card_negative.
    missingId: {
      id = R.id.id_card_negative;
      ImageView idCardNegative = ViewBindings.findChildViewById(rootView, id);
      if (idCardNegative == null) {
        break missingId;
      }

      id = R.id.id_card_positive;
      ImageView idCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (idCardPositive == null) {
        break missingId;
      }

      return new ActivityIcPreviewBinding((LinearLayout) rootView, idCardNegative, idCardPositive);
    }
    // Reaching this line means a break ran, and id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
