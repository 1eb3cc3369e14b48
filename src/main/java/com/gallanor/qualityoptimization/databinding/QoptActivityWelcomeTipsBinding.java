/*
 * Binds R.layout.qopt_activity_welcome_tips to a nested title bar binding and the TextView tvOk,
 * with the LinearLayout root available from getRoot. inflate inflates the layout and passes the
 * root to bind. bind requires both IDs and reports the first absent one in a NullPointerException.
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
import com.gallanor.qualityoptimization.R;

public final class QoptActivityWelcomeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  /**
   * Found by R.id.tv_ok after the title bar, so a layout missing both would report only
   * common_title_bar.
   */
  @NonNull
  public final TextView tvOk;

  private QoptActivityWelcomeTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptActivityWelcomeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptActivityWelcomeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so a true flag with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.qopt_activity_welcome_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QoptActivityWelcomeTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded.
      return new QoptActivityWelcomeTipsBinding((LinearLayout) rootView, binding_commonTitleBar,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
