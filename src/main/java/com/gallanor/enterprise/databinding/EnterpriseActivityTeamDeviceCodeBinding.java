/*
 * Wraps the team device-code layout under a LinearLayout root. The children are a Button, a
 * RatioImageView and two LinearLayouts, ll_normal and ll_not_obtained. inflate creates the tree
 * and bind resolves the four children in order. bind throws NullPointerException naming the first
 * absent id, and a holder exists only when all four are present.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RatioImageView;
import com.gallanor.enterprise.R;

public final class EnterpriseActivityTeamDeviceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveQrcode;

  /**
   * RatioImageView comes from com.gallanor.comres.view; a view of another type under
   * iv_device_qrcode throws ClassCastException during bind.
   */
  @NonNull
  public final RatioImageView ivDeviceQrcode;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llNotObtained;

  /**
   * Private, so every instance comes from bind with all four fields already checked non-null.
   */
  private EnterpriseActivityTeamDeviceCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveQrcode, @NonNull RatioImageView ivDeviceQrcode,
      @NonNull LinearLayout llNormal, @NonNull LinearLayout llNotObtained) {
    this.rootView = rootView;
    this.btnSaveQrcode = btnSaveQrcode;
    this.ivDeviceQrcode = ivDeviceQrcode;
    this.llNormal = llNormal;
    this.llNotObtained = llNotObtained;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityTeamDeviceCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityTeamDeviceCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root so bind can cast it, and attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.enterprise_activity_team_device_code, parent, false);
    // parent has to be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityTeamDeviceCodeBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_save_qrcode, iv_device_qrcode, ll_normal, ll_not_obtained. If the button and
    // ll_normal were both absent, the exception would name btn_save_qrcode, because the block
    // exits at the first failed check.
    missingId: {
      id = R.id.btn_save_qrcode;
      // The found view is cast to Button on assignment, so another type under this id throws
      // ClassCastException instead of being treated as absent.
      Button btnSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQrcode == null) {
        break missingId;
      }

      id = R.id.iv_device_qrcode;
      RatioImageView ivDeviceQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceQrcode == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      // Because ll_not_obtained is required, a layout that leaves it out fails bind even though
      // ll_normal was found.
      id = R.id.ll_not_obtained;
      LinearLayout llNotObtained = ViewBindings.findChildViewById(rootView, id);
      if (llNotObtained == null) {
        break missingId;
      }

      // llNormal and llNotObtained share a type, so swapping them here would compile yet bind each
      // field to the other view. The root must be a LinearLayout for the cast to succeed.
      return new EnterpriseActivityTeamDeviceCodeBinding((LinearLayout) rootView, btnSaveQrcode,
          ivDeviceQrcode, llNormal, llNotObtained);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
