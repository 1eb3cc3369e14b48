/*
 * Wraps the region-choice layout under a LinearLayout root. The children are a FrameLayout, a
 * HorizontalScrollView, a RadioGroup, three RadioButtons and two TextViews, all required. Both
 * inflate overloads funnel into bind. bind resolves the eight children one by one in a fixed order
 * and stops at the first absent one, throwing NullPointerException with that id's resource name.
 * Only a holder whose eight fields are all non-null is ever built, and only by bind, since the
 * constructor is private.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityRegionChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final HorizontalScrollView hsvRegion;

  @NonNull
  public final RadioButton rbCity;

  @NonNull
  public final RadioButton rbCounty;

  @NonNull
  public final RadioButton rbProvince;

  @NonNull
  public final RadioGroup rgRegion;

  @NonNull
  public final TextView tvCitySeparator;

  @NonNull
  public final TextView tvCountySeparator;

  /**
   * Three parameters are RadioButtons and two are TextViews, so callers must match this positional
   * order exactly; the compiler cannot catch swaps within a type.
   */
  private EnterpriseActivityRegionChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull HorizontalScrollView hsvRegion,
      @NonNull RadioButton rbCity, @NonNull RadioButton rbCounty, @NonNull RadioButton rbProvince,
      @NonNull RadioGroup rgRegion, @NonNull TextView tvCitySeparator,
      @NonNull TextView tvCountySeparator) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.hsvRegion = hsvRegion;
    this.rbCity = rbCity;
    this.rbCounty = rbCounty;
    this.rbProvince = rbProvince;
    this.rgRegion = rgRegion;
    this.tvCitySeparator = tvCitySeparator;
    this.tvCountySeparator = tvCountySeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityRegionChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityRegionChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's root; with true the inflater would return
    // the parent, and the LinearLayout cast in bind would not apply to the layout.
    View root = inflater.inflate(R.layout.enterprise_activity_region_choice, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityRegionChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The eight checks run fragment_layout, hsv_region, rb_city, rb_county, rb_province,
    // rg_region, tv_city_separator, tv_county_separator. id always holds the last id tried. For
    // example, if rb_county and tv_city_separator are both absent, the block exits at the fourth
    // check and the message names rb_county, with the later views never looked up.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.hsv_region;
      HorizontalScrollView hsvRegion = ViewBindings.findChildViewById(rootView, id);
      if (hsvRegion == null) {
        break missingId;
      }

      id = R.id.rb_city;
      // Each assignment casts to the declared type, so, for example, a TextView under rb_city
      // throws ClassCastException rather than counting as absent.
      RadioButton rbCity = ViewBindings.findChildViewById(rootView, id);
      if (rbCity == null) {
        break missingId;
      }

      id = R.id.rb_county;
      RadioButton rbCounty = ViewBindings.findChildViewById(rootView, id);
      if (rbCounty == null) {
        break missingId;
      }

      id = R.id.rb_province;
      RadioButton rbProvince = ViewBindings.findChildViewById(rootView, id);
      if (rbProvince == null) {
        break missingId;
      }

      id = R.id.rg_region;
      // rgRegion and the three RadioButtons are looked up independently from rootView, and nothing
      // here checks that the buttons sit inside this group.
      RadioGroup rgRegion = ViewBindings.findChildViewById(rootView, id);
      if (rgRegion == null) {
        break missingId;
      }

      id = R.id.tv_city_separator;
      TextView tvCitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySeparator == null) {
        break missingId;
      }

      id = R.id.tv_county_separator;
      TextView tvCountySeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvCountySeparator == null) {
        break missingId;
      }

      // Arguments are positional. Swapping rbCity with rbCounty, or tvCitySeparator with
      // tvCountySeparator, would still compile but bind the wrong views. The root must also be a
      // LinearLayout for the cast to pass.
      return new EnterpriseActivityRegionChoiceBinding((LinearLayout) rootView, fragmentLayout,
          hsvRegion, rbCity, rbCounty, rbProvince, rgRegion, tvCitySeparator, tvCountySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
