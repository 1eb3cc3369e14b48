/*
 * Binds the Wi-Fi Direct settings layout to typed fields: a white common title bar, a scroll view
 * and two text views. inflate creates the view tree and hands it to bind. bind looks up each
 * required child by ID and either builds the binding or throws, naming the first ID it could not
 * find. The layout's root must be a LinearLayout.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_detail_module.R;

public final class ActivityWifiDirectSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChangePw;

  @NonNull
  public final TextView tvCurrentPsd;

  private ActivityWifiDirectSetBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ScrollView scrollView,
      @NonNull TextView tvChangePw, @NonNull TextView tvCurrentPsd) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.scrollView = scrollView;
    this.tvChangePw = tvChangePw;
    this.tvCurrentPsd = tvCurrentPsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiDirectSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiDirectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params, and attaching is done
    // separately below; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wifi_direct_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiDirectSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the missing view for
    // the error below.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it is wrapped in its own binding instead of being
      // kept as a plain View.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_change_pw;
      TextView tvChangePw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePw == null) {
        break missingId;
      }

      id = R.id.tv_current_psd;
      TextView tvCurrentPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPsd == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new ActivityWifiDirectSetBinding((LinearLayout) rootView, binding_commonTitleBar,
          scrollView, tvChangePw, tvCurrentPsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in package:type/entry form, of the first view
    // missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
