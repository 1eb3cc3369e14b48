/*
 * Exposes the views of a wifi configuration screen: a toolbar, a device logo, a progress image and
 * progress text, a step list, a flow container and two included layers for failure and success.
 * inflate produces the view tree, and bind resolves eight ids in a fixed order. As each included
 * layout is found, bind wraps it in its own binding type. The first id that cannot be found stops
 * the lookups and goes into the exception message. Only a fully resolved tree yields a holder,
 * whose final fields are set once by the private constructor.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.connectdevice.R;

public final class ActivityWifiConfigurationJiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JiyinToolbarBinding connectWifiToolbar;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivProgressBar;

  /**
   * A nested binding for the included failure layer; its views are reached through this object
   * rather than directly from the root.
   */
  @NonNull
  public final IncludeDeviceNetworkingFailureBinding lltLayerFailure;

  @NonNull
  public final LinearLayout lltLayerFlow;

  @NonNull
  public final IncludeDeviceNetworkingSuccessBinding lltLayerSuccess;

  @NonNull
  public final RecyclerView rcvConfigurationStep;

  @NonNull
  public final TextView tvProgress;

  private ActivityWifiConfigurationJiyinBinding(@NonNull LinearLayout rootView,
      @NonNull JiyinToolbarBinding connectWifiToolbar, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivProgressBar,
      @NonNull IncludeDeviceNetworkingFailureBinding lltLayerFailure,
      @NonNull LinearLayout lltLayerFlow,
      @NonNull IncludeDeviceNetworkingSuccessBinding lltLayerSuccess,
      @NonNull RecyclerView rcvConfigurationStep, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.connectWifiToolbar = connectWifiToolbar;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivProgressBar = ivProgressBar;
    this.lltLayerFailure = lltLayerFailure;
    this.lltLayerFlow = lltLayerFlow;
    this.lltLayerSuccess = lltLayerSuccess;
    this.rcvConfigurationStep = rcvConfigurationStep;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigurationJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigurationJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach set to false gives the root layout params that suit
    // parent and returns the root rather than parent. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_wifi_configuration_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigurationJiyinBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.connect_wifi_toolbar;
      // The toolbar is looked up as a plain View because it is bound through JiyinToolbarBinding.
      // That binding is built right after the null check, before any later id is searched.
      View connectWifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiToolbar == null) {
        break missingId;
      }
      JiyinToolbarBinding binding_connectWifiToolbar = JiyinToolbarBinding.bind(connectWifiToolbar);

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_progress_bar;
      ImageView ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.llt_layer_failure;
      View lltLayerFailure = ViewBindings.findChildViewById(rootView, id);
      if (lltLayerFailure == null) {
        break missingId;
      }
      // If the failure layer is absent, the message names llt_layer_failure, and the success
      // layer, step list and progress text are never searched.
      IncludeDeviceNetworkingFailureBinding binding_lltLayerFailure = IncludeDeviceNetworkingFailureBinding.bind(lltLayerFailure);

      id = R.id.llt_layer_flow;
      LinearLayout lltLayerFlow = ViewBindings.findChildViewById(rootView, id);
      if (lltLayerFlow == null) {
        break missingId;
      }

      id = R.id.llt_layer_success;
      View lltLayerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lltLayerSuccess == null) {
        break missingId;
      }
      IncludeDeviceNetworkingSuccessBinding binding_lltLayerSuccess = IncludeDeviceNetworkingSuccessBinding.bind(lltLayerSuccess);

      id = R.id.rcv_configuration_step;
      RecyclerView rcvConfigurationStep = ViewBindings.findChildViewById(rootView, id);
      if (rcvConfigurationStep == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass, so a wrong root type
      // shows up here as a ClassCastException rather than as a missing view.
      return new ActivityWifiConfigurationJiyinBinding((LinearLayout) rootView,
          binding_connectWifiToolbar, ivDeviceLogo, ivProgressBar, binding_lltLayerFailure,
          lltLayerFlow, binding_lltLayerSuccess, rcvConfigurationStep, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
