/*
 * Typed view holder for the oobe_activity_oobe layout: inflate builds the layout and bind resolves
 * its child views by ID, so callers reach them as fields. bind looks up the title bar and then the
 * fragment container, stops at the first one missing and reports its resource name. The root must
 * be a LinearLayout, and it doubles as llScanLayout.
 */
package com.gallanor.oobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.oobe.R;

public final class OobeActivityOobeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Same object as rootView; bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout llScanLayout;

  private OobeActivityOobeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull LinearLayout llScanLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.llScanLayout = llScanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OobeActivityOobeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OobeActivityOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root by hand when asked; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.oobe_activity_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OobeActivityOobeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so the throw below names exactly the view that was
      // not found.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding type rather than stored as a plain View.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      LinearLayout llScanLayout = (LinearLayout) rootView;

      return new OobeActivityOobeBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, llScanLayout);
    }
    // Turns the numeric ID into its resource name, e.g. the entry for fragment_layout, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
