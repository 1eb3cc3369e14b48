/*
 * View binding for the activity_img_main layout: the static inflate methods inflate it and hand
 * the root to bind, which looks up thirteen child views by id in layout order and builds the
 * binding only when every one is found. The first missing id stops the search and is reported by
 * resource name in a NullPointerException, so a returned binding always has all its fields
 * non-null.
 */
package com.gallanor.imageloader.databinding;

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

import com.gallanor.imageloader.R;

public final class ActivityImgMainBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot typed as LinearLayout because bind casts it so.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the private constructor and is non-null because
   * bind checks it before constructing.
   */
  @NonNull
  public final ImageView glideCenterCrop;

  @NonNull
  public final ImageView glideCircleCrop;

  @NonNull
  public final ImageView glideError;

  @NonNull
  public final ImageView glideFitCenter;

  @NonNull
  public final ImageView glideOrg;

  @NonNull
  public final ImageView glideOverride;

  @NonNull
  public final ImageView loadCenterCrop;

  @NonNull
  public final ImageView loadCircleCrop;

  @NonNull
  public final ImageView loadError;

  @NonNull
  public final ImageView loadFitCenter;

  @NonNull
  public final ImageView loadOrg;

  @NonNull
  public final ImageView loadOverride;

  @NonNull
  public final TextView tvTestPickPhoto;

  /**
   * Private so that bind is the only way to create a binding, which keeps the non-null guarantee
   * on every field.
   */
  private ActivityImgMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView glideCenterCrop,
      @NonNull ImageView glideCircleCrop, @NonNull ImageView glideError,
      @NonNull ImageView glideFitCenter, @NonNull ImageView glideOrg, @NonNull ImageView glideOverride,
      @NonNull ImageView loadCenterCrop, @NonNull ImageView loadCircleCrop,
      @NonNull ImageView loadError, @NonNull ImageView loadFitCenter, @NonNull ImageView loadOrg,
      @NonNull ImageView loadOverride, @NonNull TextView tvTestPickPhoto) {
    this.rootView = rootView;
    this.glideCenterCrop = glideCenterCrop;
    this.glideCircleCrop = glideCircleCrop;
    this.glideError = glideError;
    this.glideFitCenter = glideFitCenter;
    this.glideOrg = glideOrg;
    this.glideOverride = glideOverride;
    this.loadCenterCrop = loadCenterCrop;
    this.loadCircleCrop = loadCircleCrop;
    this.loadError = loadError;
    this.loadFitCenter = loadFitCenter;
    this.loadOrg = loadOrg;
    this.loadOverride = loadOverride;
    this.tvTestPickPhoto = tvTestPickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached; the
    // caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false: LayoutInflater would otherwise return the parent
    // instead of the layout root, which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_img_main, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: a break skips the constructor call and falls through to the error path below;
    // e.g. if glide_org is absent, id is glide_org when the block exits.
    missingId: {
      id = R.id.glide_center_crop;
      ImageView glideCenterCrop = ViewBindings.findChildViewById(rootView, id);
      if (glideCenterCrop == null) {
        break missingId;
      }

      id = R.id.glide_circle_crop;
      ImageView glideCircleCrop = ViewBindings.findChildViewById(rootView, id);
      if (glideCircleCrop == null) {
        break missingId;
      }

      id = R.id.glide_error;
      ImageView glideError = ViewBindings.findChildViewById(rootView, id);
      if (glideError == null) {
        break missingId;
      }

      id = R.id.glide_fit_center;
      ImageView glideFitCenter = ViewBindings.findChildViewById(rootView, id);
      if (glideFitCenter == null) {
        break missingId;
      }

      id = R.id.glide_org;
      ImageView glideOrg = ViewBindings.findChildViewById(rootView, id);
      if (glideOrg == null) {
        break missingId;
      }

      id = R.id.glide_override;
      ImageView glideOverride = ViewBindings.findChildViewById(rootView, id);
      if (glideOverride == null) {
        break missingId;
      }

      id = R.id.load_center_crop;
      ImageView loadCenterCrop = ViewBindings.findChildViewById(rootView, id);
      if (loadCenterCrop == null) {
        break missingId;
      }

      id = R.id.load_circle_crop;
      ImageView loadCircleCrop = ViewBindings.findChildViewById(rootView, id);
      if (loadCircleCrop == null) {
        break missingId;
      }

      id = R.id.load_error;
      ImageView loadError = ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = R.id.load_fit_center;
      ImageView loadFitCenter = ViewBindings.findChildViewById(rootView, id);
      if (loadFitCenter == null) {
        break missingId;
      }

      id = R.id.load_org;
      ImageView loadOrg = ViewBindings.findChildViewById(rootView, id);
      if (loadOrg == null) {
        break missingId;
      }

      id = R.id.load_override;
      ImageView loadOverride = ViewBindings.findChildViewById(rootView, id);
      if (loadOverride == null) {
        break missingId;
      }

      id = R.id.tv_test_pick_photo;
      TextView tvTestPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTestPickPhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else a ClassCastException is
      // thrown.
      return new ActivityImgMainBinding((LinearLayout) rootView, glideCenterCrop, glideCircleCrop,
          glideError, glideFitCenter, glideOrg, glideOverride, loadCenterCrop, loadCircleCrop,
          loadError, loadFitCenter, loadOrg, loadOverride, tvTestPickPhoto);
    }
    // Resolved only on failure, to give a readable name in the form "package:id/entry", e.g.
    // "com.gallanor.imageloader:id/glide_org".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never receive a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
