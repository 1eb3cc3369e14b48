/*
 * Binds the speed-selection layout, which has a ConstraintLayout root, exposing its close button,
 * container, list and title. inflate builds the view tree and delegates to bind. bind finds each
 * child by id and constructs the binding only when all four exist.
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

public final class ListenBookSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeSpeedDialog;

  @NonNull
  public final ConstraintLayout dialogCL;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView speedTitle;

  private ListenBookSpeedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeSpeedDialog, @NonNull ConstraintLayout dialogCL,
      @NonNull RecyclerView recyclerView, @NonNull TextView speedTitle) {
    this.rootView = rootView;
    this.closeSpeedDialog = closeSpeedDialog;
    this.dialogCL = dialogCL;
    this.recyclerView = recyclerView;
    this.speedTitle = speedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees root is the layout's own view. If
    // attachToParent is set, the view is then added to parent by hand.
    View root = inflater.inflate(R.layout.listen_book_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookSpeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. The first null result breaks out, leaving id on the
    // missing view so the message below can name it. Later views are then not checked.
    missingId: {
      id = R.id.closeSpeedDialog;
      ImageView closeSpeedDialog = rootView.findViewById(id);
      if (closeSpeedDialog == null) {
        break missingId;
      }

      id = R.id.dialogCL;
      ConstraintLayout dialogCL = rootView.findViewById(id);
      if (dialogCL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speedTitle;
      TextView speedTitle = rootView.findViewById(id);
      if (speedTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ListenBookSpeedLayoutBinding((ConstraintLayout) rootView, closeSpeedDialog,
          dialogCL, recyclerView, speedTitle);
    }
    // The missing id becomes a readable resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
