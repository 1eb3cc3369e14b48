/*
 * Binds the second error-page layout, whose root is a ConstraintLayout, to typed references for a
 * button text, an icon and two text views. inflate hands the inflated root to bind, which searches
 * four child ids in order. bind then either builds the object or throws naming the first missing
 * id.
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

import diyi.book.R;

public final class LayoutErrorPage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView errorIcon;

  /**
   * The same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorText2;

  private LayoutErrorPage2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView errorBtn,
      @NonNull ImageView errorIcon, @NonNull ConstraintLayout errorLayout,
      @NonNull TextView errorText, @NonNull TextView errorText2) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorText2 = errorText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout itself; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_error_page2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPage2Binding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_btn;
      // Lookups run in order: error_btn, error_icon, error_text, then error_text2. An earlier miss
      // hides whether later ids exist.
      TextView errorBtn = (TextView) rootView.findViewById(id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      // No search and no null check: the root is reused here, so id keeps R.id.error_icon, a
      // lookup that has already succeeded.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      id = R.id.error_text;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_text2;
      TextView errorText2 = (TextView) rootView.findViewById(id);
      if (errorText2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new LayoutErrorPage2Binding((ConstraintLayout) rootView, errorBtn, errorIcon,
          errorLayout, errorText, errorText2);
    }
    // Example: if only error_text2 is missing, id equals R.id.error_text2 here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
