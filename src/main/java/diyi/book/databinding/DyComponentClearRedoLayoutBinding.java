/*
 * Wraps the clear-redo layout: a ConstraintLayout root, exposed both through getRoot and as
 * overRootParent, plus one ImageView found by id. inflate passes the root to bind. bind throws
 * with the resource name when clearRecordAnswerId is absent and otherwise builds the binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyComponentClearRedoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearRecordAnswerId;

  /**
   * Same object as rootView; bind sets it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout overRootParent;

  private DyComponentClearRedoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearRecordAnswerId, @NonNull ConstraintLayout overRootParent) {
    this.rootView = rootView;
    this.clearRecordAnswerId = clearRecordAnswerId;
    this.overRootParent = overRootParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyComponentClearRedoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyComponentClearRedoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_component_clear_redo_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyComponentClearRedoLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.clearRecordAnswerId;
      // This is the only lookup in this binding, so it is the only id the exception below can ever
      // name.
      ImageView clearRecordAnswerId = rootView.findViewById(id);
      if (clearRecordAnswerId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after the ImageView was found.
      ConstraintLayout overRootParent = (ConstraintLayout) rootView;

      return new DyComponentClearRedoLayoutBinding((ConstraintLayout) rootView,
          clearRecordAnswerId, overRootParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
