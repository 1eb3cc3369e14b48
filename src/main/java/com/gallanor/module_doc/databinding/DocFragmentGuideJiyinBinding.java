/*
 * Holds the views of R.layout.doc_fragment_guide_jiyin: the indicator row, the open button text,
 * the step title and description, and the guide ViewPager. inflate builds the view tree and hands
 * its root to bind, which looks up the five children by id in a fixed order and fails on the first
 * one missing. A binding exists only when all five are found, which is why every field can be
 * non-null.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gallanor.module_doc.R;

/**
 * Binding for R.layout.doc_fragment_guide_jiyin.
 */
public final class DocFragmentGuideJiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final TextView tvBtnOpenThirdParty;

  @NonNull
  public final TextView tvStepDesc;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final ViewPager vpGuide;

  private DocFragmentGuideJiyinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIndicators, @NonNull TextView tvBtnOpenThirdParty,
      @NonNull TextView tvStepDesc, @NonNull TextView tvStepTitle, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.llIndicators = llIndicators;
    this.tvBtnOpenThirdParty = tvBtnOpenThirdParty;
    this.tvStepDesc = tvStepDesc;
    this.tvStepTitle = tvStepTitle;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocFragmentGuideJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocFragmentGuideJiyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so attachToParent true needs a non-null
    // parent; when it is false the caller attaches the root.
    View root = inflater.inflate(R.layout.doc_fragment_guide_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocFragmentGuideJiyinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id naming the first missing
    // view, in the order ll_indicators, tv_btn_open_third_party, tv_step_desc, tv_step_title,
    // vp_guide.
    missingId: {
      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.tv_btn_open_third_party;
      TextView tvBtnOpenThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpenThirdParty == null) {
        break missingId;
      }

      id = R.id.tv_step_desc;
      TextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DocFragmentGuideJiyinBinding((LinearLayout) rootView, llIndicators, tvBtnOpenThirdParty, tvStepDesc, tvStepTitle, vpGuide);
    }
    // Throws instead of returning null, naming the missing child by resource name rather than by
    // the bare id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
