/*
 * Connects the views of the doc_activity_saf_guide layout, a title bar include, a GuidePointView,
 * a TextView and a ViewPager, to final fields. The inflate methods create the tree and pass its
 * root to bind, which looks up the four children in order. It wraps the title bar in
 * CommonTitleBarWhiteBinding and throws a NullPointerException naming the first missing ID.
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

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.comres.view.GuidePointView;
import com.gallanor.module_doc.R;

public final class DocActivitySafGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final GuidePointView gpvSaf;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final ViewPager viewPager;

  private DocActivitySafGuideBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull GuidePointView gpvSaf,
      @NonNull TextView tvUse, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.gpvSaf = gpvSaf;
    this.tvUse = tvUse;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivitySafGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivitySafGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.doc_activity_saf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivitySafGuideBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs only once the include root exists and may throw for a child missing
      // inside the title bar layout.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.gpv_saf;
      GuidePointView gpvSaf = ViewBindings.findChildViewById(rootView, id);
      if (gpvSaf == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type makes this cast throw.
      return new DocActivitySafGuideBinding((LinearLayout) rootView, binding_commonTitleBar,
          gpvSaf, tvUse, viewPager);
    }
    // For example, if common_title_bar and gpv_saf are found but tv_use is not, id still holds
    // tv_use here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
