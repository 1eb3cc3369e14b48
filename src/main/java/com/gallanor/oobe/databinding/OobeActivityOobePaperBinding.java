/*
 * Typed view holder for the oobe_activity_oobe_paper layout, holding the title bar and a bottom
 * button text view. inflate creates the root unattached and adds it to parent only on request;
 * bind then requires both children and throws with the missing resource name otherwise. The root
 * is cast to LinearLayout, so the layout's top element must be one.
 */
package com.gallanor.oobe.databinding;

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
import com.gallanor.oobe.R;

public final class OobeActivityOobePaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final TextView tvBtnBottom;

  private OobeActivityOobePaperBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull TextView tvBtnBottom) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.tvBtnBottom = tvBtnBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OobeActivityOobePaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OobeActivityOobePaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, so a parent must be
    // supplied whenever attaching.
    View root = inflater.inflate(R.layout.oobe_activity_oobe_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OobeActivityOobePaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order; the first null breaks out of the labelled block to the throw,
      // leaving id set to the missing view.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding type rather than stored as a plain View.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException, not the
      // missing-view error.
      return new OobeActivityOobePaperBinding((LinearLayout) rootView, binding_commonTitleBar,
          tvBtnBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
