/*
 * Binds R.layout.qopt_activity_base_description and exposes the title bar as a nested binding, the
 * TextViews desBtnTop and desBtnBottom, a RatioImageView and three more TextViews. inflate
 * inflates the layout, optionally adds the root to a parent, and calls bind. bind looks up the
 * seven required IDs in a fixed order and constructs the binding only if every one is found. A
 * missing ID ends the lookups and becomes a NullPointerException carrying that ID's resource name.
 */
package com.gallanor.qualityoptimization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.comres.view.RatioImageView;
import com.gallanor.qualityoptimization.R;

public final class QoptActivityBaseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final TextView desBtnBottom;

  @NonNull
  public final TextView desBtnTop;

  /**
   * Typed as RatioImageView, so the view under R.id.iv_des_icon must be that class or a subclass.
   * The generic result of findChildViewById is cast on assignment in bind, and a view of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final RatioImageView ivDesIcon;

  @NonNull
  public final TextView tvDesContent;

  @NonNull
  public final TextView tvDesLink;

  @NonNull
  public final TextView tvDesSub;

  /**
   * Only bind calls this, and only after all seven views have been found, so none of the fields
   * set here is null.
   */
  private QoptActivityBaseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull TextView desBtnBottom,
      @NonNull TextView desBtnTop, @NonNull RatioImageView ivDesIcon,
      @NonNull TextView tvDesContent, @NonNull TextView tvDesLink, @NonNull TextView tvDesSub) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.desBtnBottom = desBtnBottom;
    this.desBtnTop = desBtnTop;
    this.ivDesIcon = ivDesIcon;
    this.tvDesContent = tvDesContent;
    this.tvDesLink = tvDesLink;
    this.tvDesSub = tvDesSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptActivityBaseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptActivityBaseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by
    // addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.qopt_activity_base_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QoptActivityBaseDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow this order: title bar, bottom, top, icon, content, link, sub. If both
    // des_btn_top and tv_des_link were missing, id would still hold R.id.des_btn_top when the
    // block is left, so only that one is reported.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.des_btn_bottom;
      TextView desBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (desBtnBottom == null) {
        break missingId;
      }

      id = R.id.des_btn_top;
      TextView desBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (desBtnTop == null) {
        break missingId;
      }

      id = R.id.iv_des_icon;
      RatioImageView ivDesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDesIcon == null) {
        break missingId;
      }

      id = R.id.tv_des_content;
      TextView tvDesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDesContent == null) {
        break missingId;
      }

      id = R.id.tv_des_link;
      TextView tvDesLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDesLink == null) {
        break missingId;
      }

      id = R.id.tv_des_sub;
      TextView tvDesSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDesSub == null) {
        break missingId;
      }

      return new QoptActivityBaseDescriptionBinding((LinearLayout) rootView, binding_commonTitleBar,
          desBtnBottom, desBtnTop, ivDesIcon, tvDesContent, tvDesLink, tvDesSub);
    }
    // Resource name of the ID recorded when the block was left, appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
