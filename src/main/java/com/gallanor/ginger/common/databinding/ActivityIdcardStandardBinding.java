/*
 * Holds typed references to the seventeen child views of the activity_idcard_standard layout plus
 * its LinearLayout root, so callers reach them without repeated lookups. Control runs from inflate
 * to bind to the private constructor. inflate builds the view tree from the layout, and bind finds
 * each required child by id. The constructor runs only when every child is found. If a child is
 * missing, bind stops at the first absent id and throws a NullPointerException naming it.
 * Instances hold no state beyond these final references.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class ActivityIdcardStandardBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is kept private and exposed only through getRoot, and bind
   * casts it to LinearLayout before storing it.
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
   * Private, so bind is the only path to an instance, and every argument has passed its null check
   * before it is stored.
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
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdcardStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new tree detached, and the root's own layout_*
    // attributes get no parent to resolve against; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. A non-null parent still
    // supplies layout params for the root, and the attach happens through addView below, so bind
    // receives the same root either way.
    View root = inflater.inflate(R.layout.activity_idcard_standard, parent, false);
    // attachToParent true requires a non-null parent; otherwise parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardStandardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves it set to that
    // id, and the error message below resolves it to a name.
    int id;
    // Each lookup breaks out of this labelled block on null, so checking stops at the first
    // missing view and later ids are never tried. For example, if alert_imageview is present but
    // ic_image_blue is absent, id ends as R.id.ic_image_blue.
    missingId: {
      id = R.id.alert_imageview;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches; the check below turns that null into the error path.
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast comes last, so a root that is
      // not a LinearLayout throws ClassCastException only after every child id has been confirmed.
      return new ActivityIdcardStandardBinding((LinearLayout) rootView, alertImageview, icImageBlue,
          icImageRed, icImageWhite, indicatorGroup, photoBackgroundRequirementText,
          photoColorText, photoFaceDistance, photoRequirementExplain, photoSize, textView,
          tvCloth1, tvCloth2, tvCloth3, tvClothJp0, tvClothJp1, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in something like id/photo_size rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either yields a complete binding or fails;
    // callers never get a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
