/*
 * Binds the ID-card preview layout to typed fields: a preview image, crop, format and mask rows, a
 * save label, a format label and a black title bar. bind walks the required ids in order and
 * builds the instance only when all are found. Otherwise it reports the first missing one by its
 * resource name. Both inflate overloads inflate the root without attaching it and then pass it to
 * bind.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;

public final class CamActivityIdcardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutFormat;

  @NonNull
  public final LinearLayout layoutMask;

  /**
   * This field is looked up and stored as a TextView, so bind fails with ClassCastException if
   * layout_save is on a view of another class.
   */
  @NonNull
  public final TextView layoutSave;

  @NonNull
  public final TextView tvFormat;

  private CamActivityIdcardPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull ImageView ivPreviewImg,
      @NonNull LinearLayout layoutCrop, @NonNull LinearLayout layoutFormat,
      @NonNull LinearLayout layoutMask, @NonNull TextView layoutSave, @NonNull TextView tvFormat) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivPreviewImg = ivPreviewImg;
    this.layoutCrop = layoutCrop;
    this.layoutFormat = layoutFormat;
    this.layoutMask = layoutMask;
    this.layoutSave = layoutSave;
    this.tvFormat = tvFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityIdcardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityIdcardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root and not the parent, and
    // bind relies on that.
    View root = inflater.inflate(R.layout.cam_activity_idcard_preview, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityIdcardPreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Any view missing inside the title bar throws from this nested bind, before iv_preview_img
      // and the later ids are checked.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.iv_preview_img;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      // The three rows are each checked separately, so a missing layout_format is reported even
      // when layout_crop is present.
      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_format;
      LinearLayout layoutFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormat == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      LinearLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.layout_save;
      TextView layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; all seven children are
      // non-null by this point.
      return new CamActivityIdcardPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivPreviewImg, layoutCrop, layoutFormat, layoutMask, layoutSave, tvFormat);
    }
    // For a missing tv_format, the message ends with a name of the form package:id/tv_format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
