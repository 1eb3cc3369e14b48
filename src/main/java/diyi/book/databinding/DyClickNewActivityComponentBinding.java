/*
 * Maps the views of the dy_click_new_activity_component layout onto typed, final fields, so
 * callers reach the pager, ripple and frame containers without doing their own lookups. Both
 * inflate overloads build the view tree and pass its root to bind, while callers that already hold
 * an inflated tree call bind directly. bind resolves every id before the private constructor runs,
 * so a returned instance never holds a null field, and a missing id ends in an exception instead.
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
import androidx.viewpager2.widget.ViewPager2;

import diyi.book.R;

import jalrorix.booksdk.view.RippleView;

public final class DyClickNewActivityComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bookContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTopEnergy;

  @NonNull
  public final FrameLayout flTopQiwei;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final View transView;

  private DyClickNewActivityComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bookContainer, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flTopEnergy, @NonNull FrameLayout flTopQiwei,
      @NonNull ViewPager2 pager, @NonNull RippleView ripple, @NonNull View transView) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.clRoot = clRoot;
    this.flTopEnergy = flTopEnergy;
    this.flTopQiwei = flTopQiwei;
    this.pager = pager;
    this.ripple = ripple;
    this.transView = transView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewActivityComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewActivityComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so it uses parent only for the root's layout params;
    // attaching happens afterwards through addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dy_click_new_activity_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewActivityComponentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.book_container;
      FrameLayout bookContainer = rootView.findViewById(id);
      // Each lookup searches rootView and its descendants, and the order of these checks decides
      // which id is named when several views are missing.
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_top_energy;
      FrameLayout flTopEnergy = rootView.findViewById(id);
      if (flTopEnergy == null) {
        break missingId;
      }

      id = R.id.fl_top_qiwei;
      FrameLayout flTopQiwei = rootView.findViewById(id);
      if (flTopQiwei == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.transView;
      View transView = rootView.findViewById(id);
      if (transView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DyClickNewActivityComponentBinding((ConstraintLayout) rootView, bookContainer,
          clRoot, flTopEnergy, flTopQiwei, pager, ripple, transView);
    }
    // id still holds the id that failed: if only pager were missing, the four lookups before it
    // succeed and the message ends with a name of the form package:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
