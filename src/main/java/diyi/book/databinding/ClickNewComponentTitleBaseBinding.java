/*
 * Binds the click_new_component_title_base layout, whose ConstraintLayout root carries a back
 * view, four menu views and the redCycle view. inflate passes the new root to bind. bind takes
 * clRoot from the root itself and finds the six others by id, in order. The first missing id ends
 * the lookups with an exception. getRoot and the clRoot field always refer to the same object.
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

import jalrorix.booksdk.view.ClickReadTabView;

public final class ClickNewComponentTitleBaseBinding implements ViewBinding {
  /**
   * The view given to bind, also stored as clRoot, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  /**
   * Not looked up by id: bind sets it by casting the root view, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ClickReadTabView menu1;

  @NonNull
  public final ClickReadTabView menu2;

  @NonNull
  public final ClickReadTabView menu3;

  @NonNull
  public final ClickReadTabView menu4;

  @NonNull
  public final View redCycle;

  /**
   * Private. bind passes the root twice, once as rootView and once as clRoot.
   */
  private ClickNewComponentTitleBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull ConstraintLayout clRoot,
      @NonNull ClickReadTabView menu1, @NonNull ClickReadTabView menu2,
      @NonNull ClickReadTabView menu3, @NonNull ClickReadTabView menu4, @NonNull View redCycle) {
    this.rootView = rootView;
    this.back = back;
    this.clRoot = clRoot;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.redCycle = redCycle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewComponentTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. addView below attaches the root, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.click_new_component_title_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentTitleBaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The back lookup runs before the cast below. A root missing back therefore reports that id
    // first, even if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Casting here instead of calling findViewById means a root of the wrong type fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.menu1;
      ClickReadTabView menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      ClickReadTabView menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      ClickReadTabView menu3 = rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      ClickReadTabView menu4 = rootView.findViewById(id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.redCycle;
      View redCycle = rootView.findViewById(id);
      if (redCycle == null) {
        break missingId;
      }

      return new ClickNewComponentTitleBaseBinding((ConstraintLayout) rootView, back, clRoot, menu1,
          menu2, menu3, menu4, redCycle);
    }
    // Names the first missing id. For example, if back and menu1 are found but menu2 is absent,
    // the message names menu2's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
