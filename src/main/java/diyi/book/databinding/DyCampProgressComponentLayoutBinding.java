/*
 * Binds a progress component layout. It gives typed access to two nested ConstraintLayouts, a
 * progress bar, an index image, an info text view and a top spacer view. The root is held twice,
 * as rootView and as clLayout. Inflation always goes through bind, which checks the children in
 * order and throws NullPointerException naming the first missing id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyCampProgressComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressIndexView;

  @NonNull
  public final TextView progressInfoView;

  /**
   * Typed as plain View, so a view of any class carrying the topSpace id satisfies bind.
   */
  @NonNull
  public final View topSpace;

  private DyCampProgressComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clLayout,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressIndexView,
      @NonNull TextView progressInfoView, @NonNull View topSpace) {
    this.rootView = rootView;
    this.cl = cl;
    this.cl1 = cl1;
    this.clLayout = clLayout;
    this.progressBar = progressBar;
    this.progressIndexView = progressIndexView;
    this.progressInfoView = progressInfoView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyCampProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyCampProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_camp_progress_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyCampProgressComponentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // This cast runs after cl and cl1 are found but before progressBar is searched. A root that
      // is not a ConstraintLayout throws ClassCastException here, even if later views are missing.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIndexView;
      ImageView progressIndexView = rootView.findViewById(id);
      if (progressIndexView == null) {
        break missingId;
      }

      id = R.id.progressInfoView;
      TextView progressInfoView = rootView.findViewById(id);
      if (progressInfoView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      // Any view class matches here. Only a missing id makes this fail.
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new DyCampProgressComponentLayoutBinding((ConstraintLayout) rootView, cl, cl1,
          clLayout, progressBar, progressIndexView, progressInfoView, topSpace);
    }
    // Example: if progressIndexView is the first view absent, topSpace and progressInfoView are
    // never searched, and the message ends in id/progressIndexView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
