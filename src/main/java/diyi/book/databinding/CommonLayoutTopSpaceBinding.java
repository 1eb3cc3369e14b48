/*
 * Wraps the common_layout_top_space layout, whose binding exposes only its ConstraintLayout root
 * and no child views. Inflate passes the inflated root straight to bind, which needs no id
 * lookups.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CommonLayoutTopSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommonLayoutTopSpaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTopSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutTopSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_top_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutTopSpaceBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that stops a null root from
    // being stored. The exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonLayoutTopSpaceBinding((ConstraintLayout) rootView);
  }
}
