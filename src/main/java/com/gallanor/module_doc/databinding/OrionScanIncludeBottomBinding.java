/*
 * Binds a bottom bar layout rooted in a ConstraintLayout to its three Button children. Each
 * inflate overload inflates the layout and passes the root to bind. bind looks up btn_all,
 * btn_left and btn_right in that order and constructs the binding only when all three are present;
 * callers then read the buttons through public final fields.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class OrionScanIncludeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  private OrionScanIncludeBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnLeft, @NonNull Button btnRight) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrionScanIncludeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrionScanIncludeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orion_scan_include_bottom, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView, since the inflater
    // itself is never asked to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrionScanIncludeBottomBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even though all three buttons were found.
      return new OrionScanIncludeBottomBinding((ConstraintLayout) rootView, btnAll, btnLeft,
          btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first absent button; for example, a missing btn_left stops the checks before
    // btn_right is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
