/*
 * Resolves the nine required views of a click_new_activity_component tree into final fields, so
 * callers do not repeat lookups. inflate creates the tree without attaching it, adds it to the
 * parent only on request, and then calls bind. bind checks each id in a fixed order and either
 * builds the binding or throws NullPointerException naming the first id it could not find. The two
 * ViewStub fields are fixed when bind runs and do not track what the stubs later become.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import diyi.book.R;

import jalrorix.booksdk.view.RippleView;

/**
 * Holds the nine required views of click_new_activity_component, including two ViewStubs and a
 * RippleView from jalrorix.booksdk.
 */
public final class ClickNewActivityComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bookContainer;

  @NonNull
  public final Button bt;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTopEnergy;

  @NonNull
  public final FrameLayout flTopQiwei;

  /**
   * Once a ViewStub is inflated it removes itself from the hierarchy, so this field then refers to
   * a detached stub; the inflated view has to be taken from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub loading;

  /**
   * The same rule as loading applies: the field keeps the stub object found at bind time.
   */
  @NonNull
  public final ViewStub loading1;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RippleView ripple;

  /**
   * The constructor is private, so every instance comes from bind with all nine views already
   * confirmed non-null.
   */
  private ClickNewActivityComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bookContainer, @NonNull Button bt, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flTopEnergy, @NonNull FrameLayout flTopQiwei, @NonNull ViewStub loading,
      @NonNull ViewStub loading1, @NonNull ViewPager2 pager, @NonNull RippleView ripple) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.bt = bt;
    this.clRoot = clRoot;
    this.flTopEnergy = flTopEnergy;
    this.flTopQiwei = flTopQiwei;
    this.loading = loading;
    this.loading1 = loading1;
    this.pager = pager;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewActivityComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewActivityComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.click_new_activity_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewActivityComponentBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // bind succeeds only on a tree whose stubs have not been inflated yet, since an inflated stub
    // has left the tree and its lookup no longer yields a ViewStub.
    missingId: {
      id = R.id.book_container;
      FrameLayout bookContainer = rootView.findViewById(id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      // cl_root is found by id like any child, and because findViewById also matches the view it
      // is called on, clRoot may be the root itself if the root carries that id.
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

      id = R.id.loading;
      ViewStub loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading1;
      ViewStub loading1 = rootView.findViewById(id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The generic findViewById takes its type from the local variable, so a view of another
      // class under this id fails with ClassCastException here instead of returning null.
      id = R.id.ripple;
      RippleView ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      return new ClickNewActivityComponentBinding((ConstraintLayout) rootView, bookContainer, bt,
          clRoot, flTopEnergy, flTopQiwei, loading, loading1, pager, ripple);
    }
    // id still holds the first failing lookup; for example, if pager and ripple are both missing,
    // only pager is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
