/*
 * Binds the preview item layout, a RatioLayout root wrapping an ImageView, to typed fields. bind
 * looks up only the image by id. The root is exposed twice, through getRoot and through rlItem,
 * and both refer to the same object. The inflate overloads create the root and pass it to bind.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RatioLayout;
import com.gallanor.orion.R;

public final class OriOfc2pdfPreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioLayout rootView;

  @NonNull
  public final ImageView ivDisplayImage;

  @NonNull
  public final RatioLayout rlItem;

  private OriOfc2pdfPreviewItemLayoutBinding(@NonNull RatioLayout rootView,
      @NonNull ImageView ivDisplayImage, @NonNull RatioLayout rlItem) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriOfc2pdfPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the item root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriOfc2pdfPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.ori_ofc2pdf_preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriOfc2pdfPreviewItemLayoutBinding bind(@NonNull View rootView) {
    // Falls through to the exception with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_display_image;
      ImageView ivDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      // rlItem needs no lookup because it is the root itself; a root that is not a RatioLayout
      // fails this cast before the binding is built.
      RatioLayout rlItem = (RatioLayout) rootView;

      return new OriOfc2pdfPreviewItemLayoutBinding((RatioLayout) rootView, ivDisplayImage, rlItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
