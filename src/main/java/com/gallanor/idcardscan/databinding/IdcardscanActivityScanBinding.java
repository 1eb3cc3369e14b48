/*
 * Binds the scan screen: a nested title-bar binding, a FrameLayout container and the root
 * LinearLayout, which is also exposed as llScanLayout. bind first finds the title-bar view and
 * wraps it in its own binding, then finds fragment_layout. A missing id in either lookup ends in a
 * NullPointerException that names it.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcardscan.R;

public final class IdcardscanActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IdcardscanTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout llScanLayout;

  private IdcardscanActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull IdcardscanTitleBarWhiteBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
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
  public static IdcardscanActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment happens in the next step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.idcardscan_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanActivityScanBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The found view is wrapped by the title bar's own bind. Anything that call throws
      // propagates directly, because it lies outside the break-to-error path.
      IdcardscanTitleBarWhiteBinding binding_commonTitleBar = IdcardscanTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The root is reused instead of being searched for, because findChildViewById looks only
      // among descendants. As a result llScanLayout and getRoot() return the same object.
      LinearLayout llScanLayout = (LinearLayout) rootView;

      return new IdcardscanActivityScanBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, llScanLayout);
    }
    // Only common_title_bar or fragment_layout can reach this point, whichever was looked up last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
