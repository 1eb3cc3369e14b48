/*
 * Binds the fragment_upload_result_jiyin layout, whose ConstraintLayout root holds one include,
 * result_layout. bind finds the include's root, wraps it in the failed-page binding from the
 * included layout, and throws a NullPointerException naming result_layout if it is absent.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.jyres.databinding.JiyinIncludeFailedPageBinding;

public final class FragmentUploadResultJiyinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the nested binding is exposed; the included layout's views are reached through it.
   */
  @NonNull
  public final JiyinIncludeFailedPageBinding resultLayout;

  private FragmentUploadResultJiyinBinding(@NonNull ConstraintLayout rootView,
      @NonNull JiyinIncludeFailedPageBinding resultLayout) {
    this.rootView = rootView;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadResultJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadResultJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind's cast; a null parent with
    // attachToParent true throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.fragment_upload_result_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadResultJiyinBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.result_layout;
      // A plain View, since the include's root type comes from the included layout.
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      JiyinIncludeFailedPageBinding binding_resultLayout = JiyinIncludeFailedPageBinding.bind(resultLayout);

      return new FragmentUploadResultJiyinBinding((ConstraintLayout) rootView, binding_resultLayout);
    }
    // The only id that can be reported here is result_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
