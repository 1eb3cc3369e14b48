/*
 * Binds the activity_test_q_r_code layout, giving typed access to its LinearLayout root, one
 * HtQrCodeVIew and two TextViews. The inflate overloads build the view tree and pass it to bind.
 * bind resolves the three children in a fixed order and either returns them all or throws, naming
 * the first one it could not find.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;
import com.gallanor.qrcode.widget.HtQrCodeVIew;

public final class ActivityTestQRCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtQrCodeVIew htQrCodeVIew;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStartSpot;

  private ActivityTestQRCodeBinding(@NonNull LinearLayout rootView,
      @NonNull HtQrCodeVIew htQrCodeVIew, @NonNull TextView tvResult,
      @NonNull TextView tvStartSpot) {
    this.rootView = rootView;
    this.htQrCodeVIew = htQrCodeVIew;
    this.tvResult = tvResult;
    this.tvStartSpot = tvStartSpot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to size against, so layout_ attributes on the
    // root are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestQRCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // For example, if only tv_result is missing, id ends as R.id.tv_result and the message reads
      // "Missing required view with ID: " followed by that id's full resource name.
      id = R.id.htQrCodeVIew;
      HtQrCodeVIew htQrCodeVIew = ViewBindings.findChildViewById(rootView, id);
      if (htQrCodeVIew == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_start_spot;
      TextView tvStartSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSpot == null) {
        break missingId;
      }

      return new ActivityTestQRCodeBinding((LinearLayout) rootView, htQrCodeVIew, tvResult,
          tvStartSpot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
