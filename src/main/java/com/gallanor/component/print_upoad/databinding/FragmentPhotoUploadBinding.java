/*
 * Binds the fragment_photo_upload layout over a ConstraintLayout root: bind looks up seven
 * children by id in a fixed order. It turns the two include roots, layout_bottom and
 * upload_photo_toolbar, into nested binding objects through their own bind methods. Every lookup
 * must succeed; the first null leaves the labelled block with id set to the failing resource,
 * which is then reported in a NullPointerException. The inflate overloads funnel into bind, so
 * both paths check the same ids.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;

public final class FragmentPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorTips;

  /**
   * Nested binding over the layout_bottom include; the photo-sort layout uses the same
   * bottom-button binding type.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding layoutBottom;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvUploadSubtitle;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Nested binding over the upload_photo_toolbar include.
   */
  @NonNull
  public final JiyinToolbarBinding uploadPhotoToolbar;

  private FragmentPhotoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorTips, @NonNull JiyinIncludeBottomBtnThreeBinding layoutBottom,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvUploadSubtitle, @NonNull TextView tvUploadTitle,
      @NonNull JiyinToolbarBinding uploadPhotoToolbar) {
    this.rootView = rootView;
    this.ivErrorTips = ivErrorTips;
    this.layoutBottom = layoutBottom;
    this.linearLayout = linearLayout;
    this.rvPhoto = rvPhoto;
    this.tvUploadSubtitle = tvUploadSubtitle;
    this.tvUploadTitle = tvUploadTitle;
    this.uploadPhotoToolbar = uploadPhotoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent; a true attachToParent with a
    // null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.fragment_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoUploadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_error_tips;
      ImageView ivErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorTips == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Found as a plain View because its type is set by the included layout.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Runs between lookups, so anything this bind throws comes before the checks of linearLayout
      // and the later ids.
      JiyinIncludeBottomBtnThreeBinding binding_layoutBottom = JiyinIncludeBottomBtnThreeBinding.bind(layoutBottom);

      // The id is literally named linearLayout, matching the field.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_upload_subtitle;
      TextView tvUploadSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = R.id.upload_photo_toolbar;
      View uploadPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoToolbar == null) {
        break missingId;
      }
      // The last lookup; the toolbar binding is built only after all the plain views are found.
      JiyinToolbarBinding binding_uploadPhotoToolbar = JiyinToolbarBinding.bind(uploadPhotoToolbar);

      // Casts the root to ConstraintLayout, which must match the layout's root element.
      return new FragmentPhotoUploadBinding((ConstraintLayout) rootView, ivErrorTips,
          binding_layoutBottom, linearLayout, rvPhoto, tvUploadSubtitle, tvUploadTitle,
          binding_uploadPhotoToolbar);
    }
    // id names the first failed lookup, for example tv_upload_title when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
