/*
 * Wraps the inflated popup layout so callers reach its frame and dismiss view through typed
 * fields. Either inflate overload inflates the layout and hands the root to bind, which resolves
 * each required child by ID and builds the holder, failing at the first view that is absent.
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

/**
 * A view binding class for the layout activity_app_popup.xml.
 *
 * <p>Provides access to the views within the layout by their IDs.</p>
 */
public final class ActivityAppPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appPopFrame;

  @NonNull
  public final View viewDismiss;

  private ActivityAppPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appPopFrame, @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.appPopFrame = appPopFrame;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so a null result breaks out of the block
    // with id naming the first missing view.
    missingId: {
      id = R.id.app_pop_frame;
      FrameLayout appPopFrame = rootView.findViewById(id);
      if (appPopFrame == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = rootView.findViewById(id);
      if (viewDismiss == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAppPopupBinding((ConstraintLayout) rootView, appPopFrame, viewDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
