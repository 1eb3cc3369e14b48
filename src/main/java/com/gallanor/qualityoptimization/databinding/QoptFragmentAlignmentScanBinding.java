/*
 * Binds R.layout.qopt_fragment_alignment_scan to a CheckBox, a ScanAreaView and a TextView under a
 * LinearLayout root. It has no title bar, unlike the activity bindings beside it, so bind runs
 * only three plain ID lookups and builds no nested binding. inflate inflates the layout,
 * optionally attaches it, and passes the root to bind. bind throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.gallanor.qualityoptimization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.ScanAreaView;
import com.gallanor.qualityoptimization.R;

public final class QoptFragmentAlignmentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAlignment;

  /**
   * Typed as the custom ScanAreaView, and the lookup result is cast to it, so a view of another
   * class under R.id.sav_alignment fails in bind with a ClassCastException.
   */
  @NonNull
  public final ScanAreaView savAlignment;

  @NonNull
  public final TextView tvStartAlignment;

  private QoptFragmentAlignmentScanBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAlignment, @NonNull ScanAreaView savAlignment,
      @NonNull TextView tvStartAlignment) {
    this.rootView = rootView;
    this.cbAlignment = cbAlignment;
    this.savAlignment = savAlignment;
    this.tvStartAlignment = tvStartAlignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptFragmentAlignmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptFragmentAlignmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; a true attachToParent with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.qopt_fragment_alignment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QoptFragmentAlignmentScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a miss it identifies the checkbox, the scan area or the
    // start TextView, in that order of checking.
    missingId: {
      id = R.id.cb_alignment;
      CheckBox cbAlignment = ViewBindings.findChildViewById(rootView, id);
      if (cbAlignment == null) {
        break missingId;
      }

      id = R.id.sav_alignment;
      ScanAreaView savAlignment = ViewBindings.findChildViewById(rootView, id);
      if (savAlignment == null) {
        break missingId;
      }

      id = R.id.tv_start_alignment;
      TextView tvStartAlignment = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAlignment == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast comes last, so a missing ID is
      // reported before a wrong root type would be.
      return new QoptFragmentAlignmentScanBinding((LinearLayout) rootView, cbAlignment, savAlignment,
          tvStartAlignment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
