/*
 * Binds the views of R.layout.qopt_activity_abstract_alignment to typed final fields, so callers
 * can reach them without their own lookups. Callers either call inflate, which inflates the layout
 * and passes the root to bind, or call bind directly on a view already inflated from that layout.
 * bind looks up each required child by ID in a fixed order and wraps the included title bar in its
 * own binding. It builds an instance only once every lookup has succeeded; the first ID it cannot
 * find ends the search with a NullPointerException naming that ID.
 */
package com.gallanor.qualityoptimization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.comres.view.RatioImageView;
import com.gallanor.qualityoptimization.R;

public final class QoptActivityAbstractAlignmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBottom;

  /**
   * Nested binding for the included title bar rather than a raw View, built in bind from the view
   * found under R.id.common_title_bar.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final LinearLayout llSelectedSampleNum;

  @NonNull
  public final RadioButton rbError;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgSample;

  @NonNull
  public final RatioImageView rivSampleError;

  @NonNull
  public final RatioImageView rivSampleRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorDes;

  @NonNull
  public final TextView tvRightDes;

  @NonNull
  public final TextView tvSelectedValue;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so instances come only from bind, and bind calls this only after every argument was
   * found. The final fields are each set once here.
   */
  private QoptActivityAbstractAlignmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBottom, @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull LinearLayout llSelectedSampleNum, @NonNull RadioButton rbError,
      @NonNull RadioButton rbRight, @NonNull RadioGroup rgSample,
      @NonNull RatioImageView rivSampleError, @NonNull RatioImageView rivSampleRight,
      @NonNull TextView tvContent, @NonNull TextView tvErrorDes, @NonNull TextView tvRightDes,
      @NonNull TextView tvSelectedValue, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.commonTitleBar = commonTitleBar;
    this.llSelectedSampleNum = llSelectedSampleNum;
    this.rbError = rbError;
    this.rbRight = rbRight;
    this.rgSample = rgSample;
    this.rivSampleError = rivSampleError;
    this.rivSampleRight = rivSampleRight;
    this.tvContent = tvContent;
    this.tvErrorDes = tvErrorDes;
    this.tvRightDes = tvRightDes;
    this.tvSelectedValue = tvSelectedValue;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptActivityAbstractAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptActivityAbstractAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false and attaching is done below by addView, while the parent
    // still lets the inflater build layout params for the root. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.qopt_activity_abstract_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is only reported once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static QoptActivityAbstractAlignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so when a lookup returns null and break
    // leaves this block, id names exactly the view that was missing. Lookups run in declaration
    // order and stop at the first miss: if btn_bottom and tv_subtitle were both absent, only
    // btn_bottom would be reported.
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then handed to CommonTitleBarWhiteBinding.bind,
      // which builds the nested binding for it.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.ll_selected_sample_num;
      LinearLayout llSelectedSampleNum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedSampleNum == null) {
        break missingId;
      }

      id = R.id.rb_error;
      RadioButton rbError = ViewBindings.findChildViewById(rootView, id);
      if (rbError == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_sample;
      RadioGroup rgSample = ViewBindings.findChildViewById(rootView, id);
      if (rgSample == null) {
        break missingId;
      }

      id = R.id.riv_sample_error;
      RatioImageView rivSampleError = ViewBindings.findChildViewById(rootView, id);
      if (rivSampleError == null) {
        break missingId;
      }

      id = R.id.riv_sample_right;
      RatioImageView rivSampleRight = ViewBindings.findChildViewById(rootView, id);
      if (rivSampleRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error_des;
      TextView tvErrorDes = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDes == null) {
        break missingId;
      }

      id = R.id.tv_right_des;
      TextView tvRightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDes == null) {
        break missingId;
      }

      id = R.id.tv_selected_value;
      TextView tvSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedValue == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The root is cast here, after the
      // lookups, so a missing ID is reported before a wrong root type would be.
      return new QoptActivityAbstractAlignmentBinding((LinearLayout) rootView, btnBottom,
          binding_commonTitleBar, llSelectedSampleNum, rbError, rbRight, rgSample, rivSampleError,
          rivSampleRight, tvContent, tvErrorDes, tvRightDes, tvSelectedValue, tvSubtitle);
    }
    // Turns the failing ID into its resource name for the message. For example, a missing
    // tv_content produces the fixed prefix followed by the name getResources() reports for
    // R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
