/*
 * Typed binding for the QR main layout that holds only the root LinearLayout. inflate goes through
 * inflateWithOptionalParent, which inflates the view detached, adds it to the parent when asked,
 * and then calls bind.
 */
package com.gallanor.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.qrcode.R;

public final class ActivityQrMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityQrMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrMainBinding inflateWithOptionalParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean useChild) {
    // attachToRoot is false; when useChild is true the parent must be non-null, because addView is
    // called on it.
    View view = inflater.inflate(R.layout.activity_qr_main, parent, false);
    if (useChild) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityQrMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up; the cast requires the layout's root to be a LinearLayout.
    return new ActivityQrMainBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ActivityQrMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithOptionalParent(inflater, null, false);
  }
}
