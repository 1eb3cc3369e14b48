/*
 * Binds the menu layout, which has a ConstraintLayout root, exposing its close button, inner
 * container, list, title and divider as non-null fields. Callers can inflate a fresh copy or pass
 * an existing view to bind. Either way, every child must be found before an instance is created.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ListenBookMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeMenu;

  @NonNull
  public final ConstraintLayout dialogCL;

  @NonNull
  public final RecyclerView menuRecycleView;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final View topLine;

  private ListenBookMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeMenu, @NonNull ConstraintLayout dialogCL,
      @NonNull RecyclerView menuRecycleView, @NonNull TextView menuTitle, @NonNull View topLine) {
    this.rootView = rootView;
    this.closeMenu = closeMenu;
    this.dialogCL = dialogCL;
    this.menuRecycleView = menuRecycleView;
    this.menuTitle = menuTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Passing false keeps
    // the returned view as the layout root, which bind needs, and addView attaches it afterwards
    // if requested.
    View root = inflater.inflate(R.layout.listen_book_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: closeMenu, dialogCL, menuRecycleView, menuTitle, topLine.
    // The first null leaves this block with id still set to that view's id.
    missingId: {
      id = R.id.closeMenu;
      ImageView closeMenu = rootView.findViewById(id);
      if (closeMenu == null) {
        break missingId;
      }

      id = R.id.dialogCL;
      ConstraintLayout dialogCL = rootView.findViewById(id);
      if (dialogCL == null) {
        break missingId;
      }

      id = R.id.menuRecycleView;
      RecyclerView menuRecycleView = rootView.findViewById(id);
      if (menuRecycleView == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListenBookMenuLayoutBinding((ConstraintLayout) rootView, closeMenu, dialogCL,
          menuRecycleView, menuTitle, topLine);
    }
    // The missing view's resource name goes into the NullPointerException message, which makes a
    // layout and binding mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
