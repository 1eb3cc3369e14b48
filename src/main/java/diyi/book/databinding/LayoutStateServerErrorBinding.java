/*
 * Binds the server-error layout: a ConstraintLayout root holding a refresh button, an error icon
 * and an error text, plus a statusLayout field. bind looks the three children up in order, stops
 * at the first missing one and throws with its resource name. inflate builds the tree, optionally
 * adds it to the parent and defers to bind.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import diyi.book.R;

public final class LayoutStateServerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final ImageView icError;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView tvError;

  private LayoutStateServerErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull ImageView icError,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.icError = icError;
    this.statusLayout = statusLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_state_server_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateServerErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      MaterialButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ic_error;
      ImageView icError = rootView.findViewById(id);
      if (icError == null) {
        break missingId;
      }

      // The root view itself serves as statusLayout, so no lookup is made and id is not changed
      // for it; a missing-view failure can therefore never name this view.
      ConstraintLayout statusLayout = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new LayoutStateServerErrorBinding((ConstraintLayout) rootView, btnRefresh, icError,
          statusLayout, tvError);
    }
    // id holds whichever of btn_refresh, ic_error or tv_error was last tried; e.g. if the button
    // and the icon exist but the text does not, the message names tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
