/*
 * Wraps the main option layout, a RelativeLayout root holding four text views, so callers get each
 * view as a typed field. The inflate overloads inflate the layout and pass the root to bind, and
 * bind also accepts a root inflated elsewhere. bind checks the children in a fixed order
 * (tv_add_device, tv_create_team, tv_join_team, tv_qr_code_sacn) and throws at the first one it
 * cannot find.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

public final class LayoutMainOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvJoinTeam;

  @NonNull
  public final TextView tvQrCodeSacn;

  private LayoutMainOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddDevice,
      @NonNull TextView tvCreateTeam, @NonNull TextView tvJoinTeam,
      @NonNull TextView tvQrCodeSacn) {
    this.rootView = rootView;
    this.tvAddDevice = tvAddDevice;
    this.tvCreateTeam = tvCreateTeam;
    this.tvJoinTeam = tvJoinTeam;
    this.tvQrCodeSacn = tvQrCodeSacn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it gets no container-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params without adding the
    // view; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.layout_main_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainOptionBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw. At
    // that point id still holds the lookup that failed.
    missingId: {
      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_join_team;
      TextView tvJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTeam == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_sacn;
      TextView tvQrCodeSacn = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeSacn == null) {
        break missingId;
      }

      // All four children were found by this point. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new LayoutMainOptionBinding((RelativeLayout) rootView, tvAddDevice, tvCreateTeam,
          tvJoinTeam, tvQrCodeSacn);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
