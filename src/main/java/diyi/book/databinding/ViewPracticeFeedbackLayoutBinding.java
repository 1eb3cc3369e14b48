/*
 * Binds a practice-feedback layout made of a FrameLayout container and an included loading view
 * that is wrapped in its own CommonLoadingViewBinding. bind resolves mFrameLayout, then mLoading,
 * and stops with a NullPointerException naming the first id not found. After both are found, the
 * loading child is bound through the nested binding and the holder is built.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ViewPracticeFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout mFrameLayout;

  /**
   * A nested binding rather than a raw view, so the loading layout's children are reached through
   * it.
   */
  @NonNull
  public final CommonLoadingViewBinding mLoading;

  /**
   * Same object as the private rootView_ that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ViewPracticeFeedbackLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout mFrameLayout, @NonNull CommonLoadingViewBinding mLoading,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.mFrameLayout = mFrameLayout;
    this.mLoading = mLoading;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewPracticeFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPracticeFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_practice_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPracticeFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = rootView.findViewById(id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mLoading;
      // Found as a plain View because its children are resolved by the nested bind below, not
      // here.
      View mLoading = rootView.findViewById(id);
      if (mLoading == null) {
        break missingId;
      }
      // Runs only after mLoading is known to be non-null.
      CommonLoadingViewBinding binding_mLoading = CommonLoadingViewBinding.bind(mLoading);

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ViewPracticeFeedbackLayoutBinding((ConstraintLayout) rootView, mFrameLayout,
          binding_mLoading, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
