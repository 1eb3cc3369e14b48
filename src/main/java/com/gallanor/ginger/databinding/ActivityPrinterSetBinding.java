/*
 * Collects the twenty required child views of the activity_printer_set layout (TextViews,
 * ImageViews, LinearLayouts and RelativeLayouts under a LinearLayout root) into final public
 * fields that callers read directly. Instances come only from bind, reached either directly with
 * an existing tree or through the inflate overloads. bind looks up each child by ID in
 * alphabetical order of ID name and aborts at the first absent one with a NullPointerException
 * carrying that ID's resource name, so a successful call returns a holder in which every field is
 * non-null.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityPrinterSetBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackInkCartridge;

  @NonNull
  public final ImageView collateSwitch;

  @NonNull
  public final TextView colorInkCartridge;

  /**
   * A LinearLayout child with the ID container, distinct from rootView, which is never looked up
   * by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView fwUpgradeLogo;

  @NonNull
  public final TextView inkuraDoor;

  @NonNull
  public final ImageView manualDuplexPrintingSwitch;

  @NonNull
  public final LinearLayout printerSettingsContainer;

  @NonNull
  public final LinearLayout printerStatusContainer;

  @NonNull
  public final ImageView quietModeSwitch;

  @NonNull
  public final ImageView reverseOrderPrintingSwitch;

  @NonNull
  public final RelativeLayout rlEwc;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlWifiDirect;

  @NonNull
  public final TextView tvAppVersionCode;

  @NonNull
  public final TextView tvFwVersionCode;

  @NonNull
  public final TextView tvPaperStatus;

  /**
   * Bound to its own ID, tv_paper_status1, and independent of tvPaperStatus.
   */
  @NonNull
  public final TextView tvPaperStatus1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiDirectPw;

  /**
   * Arguments follow the same order as the lookups in bind; several share a type, so swapping two
   * of the same type would still compile, and the call site must keep the order.
   */
  private ActivityPrinterSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackInkCartridge, @NonNull ImageView collateSwitch,
      @NonNull TextView colorInkCartridge, @NonNull LinearLayout container,
      @NonNull ImageView fwUpgradeLogo, @NonNull TextView inkuraDoor,
      @NonNull ImageView manualDuplexPrintingSwitch,
      @NonNull LinearLayout printerSettingsContainer,
      @NonNull LinearLayout printerStatusContainer, @NonNull ImageView quietModeSwitch,
      @NonNull ImageView reverseOrderPrintingSwitch, @NonNull RelativeLayout rlEwc,
      @NonNull RelativeLayout rlFirmwareUpgrade, @NonNull RelativeLayout rlWifiDirect,
      @NonNull TextView tvAppVersionCode, @NonNull TextView tvFwVersionCode,
      @NonNull TextView tvPaperStatus, @NonNull TextView tvPaperStatus1, @NonNull TextView tvTitle,
      @NonNull TextView tvWifiDirectPw) {
    this.rootView = rootView;
    this.blackInkCartridge = blackInkCartridge;
    this.collateSwitch = collateSwitch;
    this.colorInkCartridge = colorInkCartridge;
    // Each assignment mirrors one constructor argument; every field is final and set only here.
    this.container = container;
    this.fwUpgradeLogo = fwUpgradeLogo;
    this.inkuraDoor = inkuraDoor;
    this.manualDuplexPrintingSwitch = manualDuplexPrintingSwitch;
    this.printerSettingsContainer = printerSettingsContainer;
    this.printerStatusContainer = printerStatusContainer;
    this.quietModeSwitch = quietModeSwitch;
    this.reverseOrderPrintingSwitch = reverseOrderPrintingSwitch;
    this.rlEwc = rlEwc;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlWifiDirect = rlWifiDirect;
    this.tvAppVersionCode = tvAppVersionCode;
    this.tvFwVersionCode = tvFwVersionCode;
    this.tvPaperStatus = tvPaperStatus;
    this.tvPaperStatus1 = tvPaperStatus1;
    this.tvTitle = tvTitle;
    this.tvWifiDirectPw = tvWifiDirectPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which is the view bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; with false the inflater only borrows layout parameters from
    // parent, and attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_printer_set, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the single error path after it;
    // id must be written before each lookup so that the jump carries the right ID.
    missingId: {
      id = R.id.black_ink_cartridge;
      TextView blackInkCartridge = ViewBindings.findChildViewById(rootView, id);
      if (blackInkCartridge == null) {
        break missingId;
      }

      id = R.id.collate_switch;
      ImageView collateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (collateSwitch == null) {
        break missingId;
      }

      id = R.id.color_ink_cartridge;
      TextView colorInkCartridge = ViewBindings.findChildViewById(rootView, id);
      if (colorInkCartridge == null) {
        break missingId;
      }

      id = R.id.container;
      // The local type must match the layout's element for this ID; findChildViewById is generic,
      // so a type mismatch surfaces as ClassCastException at this assignment rather than as a
      // null.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fw_upgrade_logo;
      ImageView fwUpgradeLogo = ViewBindings.findChildViewById(rootView, id);
      if (fwUpgradeLogo == null) {
        break missingId;
      }

      id = R.id.inkura_door;
      TextView inkuraDoor = ViewBindings.findChildViewById(rootView, id);
      if (inkuraDoor == null) {
        break missingId;
      }

      id = R.id.manual_duplex_printing_switch;
      ImageView manualDuplexPrintingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manualDuplexPrintingSwitch == null) {
        break missingId;
      }

      id = R.id.printer_settings_container;
      LinearLayout printerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (printerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.printer_status_container;
      LinearLayout printerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (printerStatusContainer == null) {
        break missingId;
      }

      id = R.id.quiet_mode_switch;
      ImageView quietModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (quietModeSwitch == null) {
        break missingId;
      }

      id = R.id.reverse_order_printing_switch;
      ImageView reverseOrderPrintingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reverseOrderPrintingSwitch == null) {
        break missingId;
      }

      id = R.id.rl_ewc;
      RelativeLayout rlEwc = ViewBindings.findChildViewById(rootView, id);
      if (rlEwc == null) {
        break missingId;
      }

      id = R.id.rl_firmware_upgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_wifi_direct;
      RelativeLayout rlWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiDirect == null) {
        break missingId;
      }

      id = R.id.tv_app_version_code;
      TextView tvAppVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_fw_version_code;
      TextView tvFwVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_paper_status;
      TextView tvPaperStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperStatus == null) {
        break missingId;
      }

      id = R.id.tv_paper_status1;
      // Checked after tv_paper_status, so if both are missing the message names tv_paper_status.
      TextView tvPaperStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_direct_pw;
      TextView tvWifiDirectPw = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiDirectPw == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root element to be a
      // LinearLayout.
      return new ActivityPrinterSetBinding((LinearLayout) rootView, blackInkCartridge,
          collateSwitch, colorInkCartridge, container, fwUpgradeLogo, inkuraDoor,
          manualDuplexPrintingSwitch, printerSettingsContainer, printerStatusContainer,
          quietModeSwitch, reverseOrderPrintingSwitch, rlEwc, rlFirmwareUpgrade, rlWifiDirect,
          tvAppVersionCode, tvFwVersionCode, tvPaperStatus, tvPaperStatus1, tvTitle,
          tvWifiDirectPw);
    }
    // For example, with fw_upgrade_logo missing, the first four lookups pass and the fifth breaks,
    // so id still holds R.id.fw_upgrade_logo here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
