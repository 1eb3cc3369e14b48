/*
 * Binds the debug menu layout R.layout.activity_lager_debug to typed references: a LinearLayout
 * root that holds fifteen Button views. inflate builds the view tree and always passes it to bind.
 * bind looks up each button by ID in a fixed order. It calls the private constructor only when all
 * fifteen are found, so every field of a returned object is non-null. The first failed lookup
 * skips the constructor and throws an exception that names the missing resource.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

/**
 * Instances come only from bind, because the constructor is private; holders of this object can
 * read the button fields without null checks.
 */
public final class ActivityLagerDebugBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to LinearLayout, so this layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnAccount;

  @NonNull
  public final Button btnCreateQrcode;

  @NonNull
  public final Button btnDeviceManager;

  @NonNull
  public final Button btnGingerFeedback;

  @NonNull
  public final Button btnImagePick;

  @NonNull
  public final Button btnImagePick01;

  @NonNull
  public final Button btnImagePick02;

  @NonNull
  public final Button btnImagePick03;

  @NonNull
  public final Button btnLagerErrorHandle;

  @NonNull
  public final Button btnMiPush;

  @NonNull
  public final Button btnPickDocument;

  @NonNull
  public final Button btnQrcode;

  @NonNull
  public final Button btnRefreshToken;

  @NonNull
  public final Button btnRnInterface;

  @NonNull
  public final Button btnSpecDeviceManager;

  /**
   * Only stores the references that bind has already checked; it does no lookups or validation of
   * its own.
   */
  private ActivityLagerDebugBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnAccount,
      @NonNull Button btnCreateQrcode, @NonNull Button btnDeviceManager,
      @NonNull Button btnGingerFeedback, @NonNull Button btnImagePick,
      @NonNull Button btnImagePick01, @NonNull Button btnImagePick02,
      @NonNull Button btnImagePick03, @NonNull Button btnLagerErrorHandle,
      @NonNull Button btnMiPush, @NonNull Button btnPickDocument, @NonNull Button btnQrcode,
      @NonNull Button btnRefreshToken, @NonNull Button btnRnInterface,
      @NonNull Button btnSpecDeviceManager) {
    this.rootLayout = rootLayout;
    this.btnAccount = btnAccount;
    this.btnCreateQrcode = btnCreateQrcode;
    this.btnDeviceManager = btnDeviceManager;
    this.btnGingerFeedback = btnGingerFeedback;
    this.btnImagePick = btnImagePick;
    this.btnImagePick01 = btnImagePick01;
    this.btnImagePick02 = btnImagePick02;
    this.btnImagePick03 = btnImagePick03;
    this.btnLagerErrorHandle = btnLagerErrorHandle;
    this.btnMiPush = btnMiPush;
    this.btnPickDocument = btnPickDocument;
    this.btnQrcode = btnQrcode;
    this.btnRefreshToken = btnRefreshToken;
    this.btnRnInterface = btnRnInterface;
    this.btnSpecDeviceManager = btnSpecDeviceManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
   * against any container until someone adds it to one.
   */
  @NonNull
  public static ActivityLagerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then attaches by hand with addView. Passing parent still lets the
   * inflater build layout parameters suited to that container. When attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityLagerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lager_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a missing ID still throws even after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * The labeled block works as a goto: any failed lookup breaks out of it to the error path below,
   * past the constructor call.
   */
  @NonNull
  public static ActivityLagerDebugBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_account;
      // findChildViewById returns null when no view under rootView has this ID. The same null
      // check repeats for each button that follows.
      Button btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btn_create_qrcode;
      Button btnCreateQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateQrcode == null) {
        break missingId;
      }

      id = R.id.btn_device_manager;
      Button btnDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceManager == null) {
        break missingId;
      }

      id = R.id.btn_ginger_feedback;
      Button btnGingerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnGingerFeedback == null) {
        break missingId;
      }

      id = R.id.btn_image_pick;
      Button btnImagePick = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePick == null) {
        break missingId;
      }

      id = R.id.btn_image_pick01;
      Button btnImagePick01 = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePick01 == null) {
        break missingId;
      }

      id = R.id.btn_image_pick02;
      Button btnImagePick02 = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePick02 == null) {
        break missingId;
      }

      id = R.id.btn_image_pick03;
      Button btnImagePick03 = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePick03 == null) {
        break missingId;
      }

      id = R.id.btn_lager_error_handle;
      Button btnLagerErrorHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnLagerErrorHandle == null) {
        break missingId;
      }

      id = R.id.btn_mi_push;
      Button btnMiPush = ViewBindings.findChildViewById(rootView, id);
      if (btnMiPush == null) {
        break missingId;
      }

      id = R.id.btn_pick_document;
      Button btnPickDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnPickDocument == null) {
        break missingId;
      }

      id = R.id.btn_qrcode;
      Button btnQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrcode == null) {
        break missingId;
      }

      id = R.id.btn_refresh_token;
      Button btnRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshToken == null) {
        break missingId;
      }

      id = R.id.btn_rn_interface;
      Button btnRnInterface = ViewBindings.findChildViewById(rootView, id);
      if (btnRnInterface == null) {
        break missingId;
      }

      id = R.id.btn_spec_device_manager;
      Button btnSpecDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecDeviceManager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ActivityLagerDebugBinding((LinearLayout) rootView, btnAccount, btnCreateQrcode,
          btnDeviceManager, btnGingerFeedback, btnImagePick, btnImagePick01, btnImagePick02,
          btnImagePick03, btnLagerErrorHandle, btnMiPush, btnPickDocument, btnQrcode,
          btnRefreshToken, btnRnInterface, btnSpecDeviceManager);
    }
    // Only the first missing ID is reported. For example, if both btn_account and btn_qrcode were
    // absent, the message names btn_account, because its break comes first. getResourceName
    // returns the full package:type/entry name. The local String can share the label's name
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
