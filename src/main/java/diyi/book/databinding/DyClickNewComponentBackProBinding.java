/*
 * Binds the dy_click_new_component_back_pro layout, whose root ConstraintLayout holds a
 * ClickReadTabView back control and a top_scroll ImageView. Only those two are looked up by id,
 * and the root fills both rootView and clRoot.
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

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyClickNewComponentBackProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView topScroll;

  private DyClickNewComponentBackProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView topScroll) {
    this.rootView = rootView;
    this.back = back;
    this.clRoot = clRoot;
    this.topScroll = topScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentBackProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentBackProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so parent only supplies layout params;
    // a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dy_click_new_component_back_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentBackProBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // clRoot is the root itself rather than a lookup, so clRoot and getRoot() return the same
      // object; a root of another type throws ClassCastException here, before top_scroll is
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.top_scroll;
      ImageView topScroll = rootView.findViewById(id);
      if (topScroll == null) {
        break missingId;
      }

      return new DyClickNewComponentBackProBinding((ConstraintLayout) rootView, back, clRoot,
          topScroll);
    }
    // If back is missing, id is R.id.back and top_scroll is never searched; if only top_scroll is
    // missing, id is R.id.top_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
