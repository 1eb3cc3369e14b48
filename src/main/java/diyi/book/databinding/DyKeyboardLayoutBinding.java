/*
 * Binds the keyboard layout's root ConstraintLayout and its RecyclerView into one object, either
 * by inflating the layout resource or by wrapping a view that is already inflated. Both inflate
 * overloads end in bind, which looks up the child by id and throws if it is absent, so a returned
 * binding holds non-null views.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same root object as both rootView_ and rootView; getRoot returns the private
   * field, and the public one gives callers the same view.
   */
  private DyKeyboardLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView mRecycleView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.mRecycleView = mRecycleView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // parameters; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dy_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyKeyboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, and the thrown
    // message names that id.
    missingId: {
      id = R.id.mRecycleView;
      RecyclerView mRecycleView = rootView.findViewById(id);
      if (mRecycleView == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new DyKeyboardLayoutBinding(rootView_, mRecycleView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
