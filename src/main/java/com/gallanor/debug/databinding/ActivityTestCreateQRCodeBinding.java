/*
 * Binds R.layout.activity_test_create_q_r_code to a LinearLayout root that holds a
 * ClearableEditText, an ImageView and a TextView. inflate builds the tree and hands it to bind.
 * bind looks up all three views by ID in order and builds the instance only when every one exists.
 * The first missing ID is reported in a NullPointerException.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.debug.R;

public final class ActivityTestCreateQRCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as ClearableEditText rather than a plain EditText. The view with R.id.et_content must be
   * of that type, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ClearableEditText etContent;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCreateQrCode;

  private ActivityTestCreateQRCodeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ClearableEditText etContent, @NonNull ImageView ivQrCode,
      @NonNull TextView tvCreateQrCode) {
    this.rootLayout = rootLayout;
    this.etContent = etContent;
    this.ivQrCode = ivQrCode;
    this.tvCreateQrCode = tvCreateQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTestCreateQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root with addView when requested. A true
   * attachToParent with a null parent throws there.
   */
  @NonNull
  public static ActivityTestCreateQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_create_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCreateQRCodeBinding bind(@NonNull View rootView) {
    int id;
    // et_content is looked up first and tv_create_qr_code last, so the error names the earliest
    // missing view in that order.
    missingId: {
      id = R.id.et_content;
      ClearableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_create_qr_code;
      TextView tvCreateQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateQrCode == null) {
        break missingId;
      }

      // Reached only after all three lookups pass. A root element other than a LinearLayout fails
      // this cast with a ClassCastException.
      return new ActivityTestCreateQRCodeBinding((LinearLayout) rootView, etContent, ivQrCode,
          tvCreateQrCode);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
