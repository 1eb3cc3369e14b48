/*
 * Binds the activity_native layout, a RelativeLayout root holding two buttons, to typed fields.
 * Callers either inflate the layout through inflate, which then calls bind, or pass an already
 * inflated view to bind; both paths throw at once if either button is absent.
 */
package com.gallanor.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.rn.R;

public final class ActivityNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNative;

  @NonNull
  public final Button btnSet;

  private ActivityNativeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNative,
      @NonNull Button btnSet) {
    this.rootView = rootView;
    this.btnNative = btnNative;
    this.btnSet = btnSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params apply while the view is
    // added only on request; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_native;
      Button btnNative = ViewBindings.findChildViewById(rootView, id);
      if (btnNative == null) {
        break missingId;
      }

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityNativeBinding((RelativeLayout) rootView, btnNative, btnSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
