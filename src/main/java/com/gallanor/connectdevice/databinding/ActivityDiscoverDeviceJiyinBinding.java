/*
 * Binds the device discovery screen layout, a LinearLayout root holding thirteen plain views and
 * one included toolbar, each in a public final field. The inflate overloads build the view tree
 * and pass it to bind. bind resolves fourteen ids in a fixed order and wraps the toolbar's view in
 * its own JiyinToolbarBinding. It then either returns the full binding or throws naming the first
 * missing id. Several views come in pairs, such as two ImageViews and two RecyclerViews, and every
 * one is a separate required lookup, so the layout must supply all of them.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.connectdevice.R;

public final class ActivityDiscoverDeviceJiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOperate;

  /**
   * Typed as LinearLayoutCompat, so the view at connect_device_motion must be that class or a
   * subclass. Because findChildViewById returns a generic type, a mismatch surfaces as a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat connectDeviceMotion;

  /**
   * Held as a nested binding rather than a View, so the toolbar's children are reached through it.
   */
  @NonNull
  public final JiyinToolbarBinding discoverWifiToolbar;

  @NonNull
  public final ImageView ivSearching;

  @NonNull
  public final ImageView ivSearchingSmall;

  @NonNull
  public final LinearLayout lltManualDevice;

  @NonNull
  public final LinearLayout lltSearching;

  @NonNull
  public final LinearLayout lltSearchingWhenLess;

  @NonNull
  public final LinearLayout lltSearchingWhenMore;

  @NonNull
  public final RecyclerView rlvManualDevice;

  @NonNull
  public final RecyclerView rlvSearchedDevice;

  /**
   * Its lookup in bind uses the camel-case id scrollView, unlike the snake-case ids of every other
   * view here.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvSearchMsg;

  @NonNull
  public final TextView tvTooltip;

  private ActivityDiscoverDeviceJiyinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOperate, @NonNull LinearLayoutCompat connectDeviceMotion,
      @NonNull JiyinToolbarBinding discoverWifiToolbar, @NonNull ImageView ivSearching,
      @NonNull ImageView ivSearchingSmall, @NonNull LinearLayout lltManualDevice,
      @NonNull LinearLayout lltSearching, @NonNull LinearLayout lltSearchingWhenLess,
      @NonNull LinearLayout lltSearchingWhenMore, @NonNull RecyclerView rlvManualDevice,
      @NonNull RecyclerView rlvSearchedDevice, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvSearchMsg, @NonNull TextView tvTooltip) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.connectDeviceMotion = connectDeviceMotion;
    this.discoverWifiToolbar = discoverWifiToolbar;
    this.ivSearching = ivSearching;
    this.ivSearchingSmall = ivSearchingSmall;
    this.lltManualDevice = lltManualDevice;
    this.lltSearching = lltSearching;
    this.lltSearchingWhenLess = lltSearchingWhenLess;
    this.lltSearchingWhenMore = lltSearchingWhenMore;
    this.rlvManualDevice = rlvManualDevice;
    this.rlvSearchedDevice = rlvSearchedDevice;
    this.scrollView = scrollView;
    this.tvSearchMsg = tvSearchMsg;
    this.tvTooltip = tvTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverDeviceJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverDeviceJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation only. addView runs afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_discover_device_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverDeviceJiyinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so a break from any of the fourteen checks
    // leaves id pointing at the view that was not found. For example, if only tv_tooltip is
    // absent, thirteen lookups succeed and the message names tv_tooltip.
    missingId: {
      id = R.id.btn_operate;
      TextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.connect_device_motion;
      LinearLayoutCompat connectDeviceMotion = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceMotion == null) {
        break missingId;
      }

      id = R.id.discover_wifi_toolbar;
      // The include's root is looked up as a plain View and then handed to
      // JiyinToolbarBinding.bind to build the nested binding.
      View discoverWifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (discoverWifiToolbar == null) {
        break missingId;
      }
      // This bind runs before the remaining lookups, so an exception from it propagates directly
      // and skips the missing-id message. In that case the lookups after this point are not
      // attempted.
      JiyinToolbarBinding binding_discoverWifiToolbar = JiyinToolbarBinding.bind(discoverWifiToolbar);

      id = R.id.iv_searching;
      ImageView ivSearching = ViewBindings.findChildViewById(rootView, id);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.iv_searching_small;
      ImageView ivSearchingSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchingSmall == null) {
        break missingId;
      }

      id = R.id.llt_manual_device;
      LinearLayout lltManualDevice = ViewBindings.findChildViewById(rootView, id);
      if (lltManualDevice == null) {
        break missingId;
      }

      id = R.id.llt_searching;
      LinearLayout lltSearching = ViewBindings.findChildViewById(rootView, id);
      if (lltSearching == null) {
        break missingId;
      }

      id = R.id.llt_searching_when_less;
      LinearLayout lltSearchingWhenLess = ViewBindings.findChildViewById(rootView, id);
      if (lltSearchingWhenLess == null) {
        break missingId;
      }

      id = R.id.llt_searching_when_more;
      LinearLayout lltSearchingWhenMore = ViewBindings.findChildViewById(rootView, id);
      if (lltSearchingWhenMore == null) {
        break missingId;
      }

      id = R.id.rlv_manual_device;
      RecyclerView rlvManualDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlvManualDevice == null) {
        break missingId;
      }

      id = R.id.rlv_searched_device;
      RecyclerView rlvSearchedDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlvSearchedDevice == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_search_msg;
      TextView tvSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMsg == null) {
        break missingId;
      }

      id = R.id.tv_tooltip;
      TextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // even when every child was found.
      return new ActivityDiscoverDeviceJiyinBinding((LinearLayout) rootView, btnOperate,
          connectDeviceMotion, binding_discoverWifiToolbar, ivSearching, ivSearchingSmall,
          lltManualDevice, lltSearching, lltSearchingWhenLess, lltSearchingWhenMore,
          rlvManualDevice, rlvSearchedDevice, scrollView, tvSearchMsg, tvTooltip);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
