/*
 * Binds the activity_ic_preview layout, a LinearLayout root with a save Button and two ImageViews
 * under ic_iv_negative and ic_iv_positive, to typed public fields. The inflate overloads funnel
 * into bind, which resolves the three children in a fixed order. It builds the binding only when
 * every lookup succeeds.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;

public final class ActivityIcPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSaveIdcard;

  @NonNull
  public final ImageView icIvNegative;

  @NonNull
  public final ImageView icIvPositive;

  private ActivityIcPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSaveIdcard, @NonNull ImageView icIvNegative,
      @NonNull ImageView icIvPositive) {
    this.rootView = rootView;
    this.btSaveIdcard = btSaveIdcard;
    this.icIvNegative = icIvNegative;
    this.icIvPositive = icIvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating, so bind receives the new layout root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.activity_ic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is overwritten
    // before every lookup, so after a break it holds the id that was not found. For example, a
    // layout lacking ic_iv_negative reports that name even though bt_save_idcard was found.
    missingId: {
      id = R.id.bt_save_idcard;
      Button btSaveIdcard = ViewBindings.findChildViewById(rootView, id);
      if (btSaveIdcard == null) {
        break missingId;
      }

      id = R.id.ic_iv_negative;
      ImageView icIvNegative = ViewBindings.findChildViewById(rootView, id);
      if (icIvNegative == null) {
        break missingId;
      }

      id = R.id.ic_iv_positive;
      ImageView icIvPositive = ViewBindings.findChildViewById(rootView, id);
      if (icIvPositive == null) {
        break missingId;
      }

      return new ActivityIcPreviewBinding((LinearLayout) rootView, btSaveIdcard, icIvNegative,
          icIvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
