/*
 * Maps the activity_idcard_standard layout to typed fields: four images, an indicator row, eleven
 * text views for size, color, face distance, requirement and clothing notes, and a ViewPager.
 * inflate creates the view tree detached, adds it to a parent if asked, then hands it to bind.
 * bind checks the seventeen required children one by one in declaration order and builds the
 * binding only when all are present. The first missing child aborts the whole bind with a
 * NullPointerException that names it, so callers never receive a binding with null fields.
 */
package com.gallanor.visa_photo.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.gallanor.visa_photo.R;

public final class ActivityIdcardStandardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is kept private while every child view is a
   * public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertImageview;

  @NonNull
  public final ImageView icImageBlue;

  @NonNull
  public final ImageView icImageRed;

  @NonNull
  public final ImageView icImageWhite;

  @NonNull
  public final LinearLayout indicatorGroup;

  @NonNull
  public final TextView photoBackgroundRequirementText;

  @NonNull
  public final TextView photoColorText;

  @NonNull
  public final TextView photoFaceDistance;

  @NonNull
  public final TextView photoRequirementExplain;

  @NonNull
  public final TextView photoSize;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCloth1;

  @NonNull
  public final TextView tvCloth2;

  @NonNull
  public final TextView tvCloth3;

  @NonNull
  public final TextView tvClothJp0;

  @NonNull
  public final TextView tvClothJp1;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityIdcardStandardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertImageview, @NonNull ImageView icImageBlue,
      @NonNull ImageView icImageRed, @NonNull ImageView icImageWhite,
      @NonNull LinearLayout indicatorGroup, @NonNull TextView photoBackgroundRequirementText,
      @NonNull TextView photoColorText, @NonNull TextView photoFaceDistance,
      @NonNull TextView photoRequirementExplain, @NonNull TextView photoSize,
      @NonNull TextView textView, @NonNull TextView tvCloth1, @NonNull TextView tvCloth2,
      @NonNull TextView tvCloth3, @NonNull TextView tvClothJp0, @NonNull TextView tvClothJp1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.alertImageview = alertImageview;
    this.icImageBlue = icImageBlue;
    this.icImageRed = icImageRed;
    this.icImageWhite = icImageWhite;
    this.indicatorGroup = indicatorGroup;
    this.photoBackgroundRequirementText = photoBackgroundRequirementText;
    this.photoColorText = photoColorText;
    this.photoFaceDistance = photoFaceDistance;
    this.photoRequirementExplain = photoRequirementExplain;
    this.photoSize = photoSize;
    this.textView = textView;
    this.tvCloth1 = tvCloth1;
    this.tvCloth2 = tvCloth2;
    this.tvCloth3 = tvCloth3;
    this.tvClothJp0 = tvClothJp0;
    this.tvClothJp1 = tvClothJp1;
    this.viewPager = viewPager;
  }

  /**
   * Covariant return type, so callers get the LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdcardStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_idcard_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // was not found. With seventeen lookups, this shares one error path instead of needing one per
    // view.
    missingId: {
      id = R.id.alert_imageview;
      ImageView alertImageview = ViewBindings.findChildViewById(rootView, id);
      if (alertImageview == null) {
        break missingId;
      }

      id = R.id.ic_image_blue;
      ImageView icImageBlue = ViewBindings.findChildViewById(rootView, id);
      if (icImageBlue == null) {
        break missingId;
      }

      id = R.id.ic_image_red;
      ImageView icImageRed = ViewBindings.findChildViewById(rootView, id);
      if (icImageRed == null) {
        break missingId;
      }

      id = R.id.ic_image_white;
      ImageView icImageWhite = ViewBindings.findChildViewById(rootView, id);
      if (icImageWhite == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared variable type decides the cast. A view of
      // another class under this id would fail with a ClassCastException, not the missing-id
      // error.
      id = R.id.indicator_group;
      LinearLayout indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.photo_background_requirement_text;
      TextView photoBackgroundRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (photoBackgroundRequirementText == null) {
        break missingId;
      }

      id = R.id.photo_color_text;
      TextView photoColorText = ViewBindings.findChildViewById(rootView, id);
      if (photoColorText == null) {
        break missingId;
      }

      id = R.id.photo_face_distance;
      TextView photoFaceDistance = ViewBindings.findChildViewById(rootView, id);
      if (photoFaceDistance == null) {
        break missingId;
      }

      id = R.id.photo_requirement_explain;
      TextView photoRequirementExplain = ViewBindings.findChildViewById(rootView, id);
      if (photoRequirementExplain == null) {
        break missingId;
      }

      id = R.id.photo_size;
      TextView photoSize = ViewBindings.findChildViewById(rootView, id);
      if (photoSize == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_cloth_1;
      TextView tvCloth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloth1 == null) {
        break missingId;
      }

      id = R.id.tv_cloth_2;
      TextView tvCloth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloth2 == null) {
        break missingId;
      }

      id = R.id.tv_cloth_3;
      TextView tvCloth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloth3 == null) {
        break missingId;
      }

      id = R.id.tv_cloth_jp_0;
      TextView tvClothJp0 = ViewBindings.findChildViewById(rootView, id);
      if (tvClothJp0 == null) {
        break missingId;
      }

      id = R.id.tv_cloth_jp_1;
      TextView tvClothJp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClothJp1 == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all seventeen children were found.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException instead of the missing-id error.
      return new ActivityIdcardStandardBinding((LinearLayout) rootView, alertImageview, icImageBlue,
          icImageRed, icImageWhite, indicatorGroup, photoBackgroundRequirementText, photoColorText,
          photoFaceDistance, photoRequirementExplain, photoSize, textView, tvCloth1, tvCloth2,
          tvCloth3, tvClothJp0, tvClothJp1, viewPager);
    }
    // Reachable only by a break from the block above. The numeric id is turned into its resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
