/*
 * Binds the timed-close layout, which has a ConstraintLayout root, to its close button, container,
 * list, title and subtitle. Both inflate overloads funnel into bind. bind resolves the five
 * children in a fixed order and builds the immutable binding only if each one is present.
 * Otherwise it throws, naming the first absent view.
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

public final class ListenBookTimedCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeTimedDialog;

  @NonNull
  public final ConstraintLayout dialogCL;

  @NonNull
  public final RecyclerView timedCloseRecycleView;

  @NonNull
  public final TextView timedCloseSubTitle;

  @NonNull
  public final TextView timedCloseTitle;

  private ListenBookTimedCloseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeTimedDialog, @NonNull ConstraintLayout dialogCL,
      @NonNull RecyclerView timedCloseRecycleView, @NonNull TextView timedCloseSubTitle,
      @NonNull TextView timedCloseTitle) {
    this.rootView = rootView;
    this.closeTimedDialog = closeTimedDialog;
    this.dialogCL = dialogCL;
    this.timedCloseRecycleView = timedCloseRecycleView;
    this.timedCloseSubTitle = timedCloseSubTitle;
    this.timedCloseTitle = timedCloseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookTimedCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form: the layout is inflated detached and without container-provided
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookTimedCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // Attaching to parent is a separate, optional step below.
    View root = inflater.inflate(R.layout.listen_book_timed_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookTimedCloseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from closeTimedDialog through timedCloseTitle. Because id is updated before
    // each search, a break carries the id of whichever view was missing. For example, a layout
    // lacking only timedCloseSubTitle passes three checks and fails on the fourth.
    missingId: {
      id = R.id.closeTimedDialog;
      ImageView closeTimedDialog = rootView.findViewById(id);
      if (closeTimedDialog == null) {
        break missingId;
      }

      id = R.id.dialogCL;
      ConstraintLayout dialogCL = rootView.findViewById(id);
      if (dialogCL == null) {
        break missingId;
      }

      id = R.id.timedCloseRecycleView;
      RecyclerView timedCloseRecycleView = rootView.findViewById(id);
      if (timedCloseRecycleView == null) {
        break missingId;
      }

      id = R.id.timedCloseSubTitle;
      TextView timedCloseSubTitle = rootView.findViewById(id);
      if (timedCloseSubTitle == null) {
        break missingId;
      }

      id = R.id.timedCloseTitle;
      TextView timedCloseTitle = rootView.findViewById(id);
      if (timedCloseTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException before
      // construction.
      return new ListenBookTimedCloseLayoutBinding((ConstraintLayout) rootView, closeTimedDialog,
          dialogCL, timedCloseRecycleView, timedCloseSubTitle, timedCloseTitle);
    }
    // This runs only after a break. The NullPointerException message ends with the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
