/*
 * Binds the error-page layout, whose root is a LinearLayout, to typed references for a button
 * text, an icon and two text views. Both inflate overloads pass the inflated root to bind, which
 * searches four child ids in a fixed order. bind builds the object only if all four are present
 * and otherwise throws naming the first one missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView errorIcon;

  /**
   * The same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorText2;

  private LayoutErrorPageBinding(@NonNull LinearLayout rootView, @NonNull TextView errorBtn,
      @NonNull ImageView errorIcon, @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
      @NonNull TextView errorText2) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorText2 = errorText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself. A given parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.layout_error_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPageBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_btn;
      TextView errorBtn = (TextView) rootView.findViewById(id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      // The root doubles as errorLayout without a search, so this step can never cause the throw
      // below.
      LinearLayout errorLayout = (LinearLayout) rootView;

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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutErrorPageBinding((LinearLayout) rootView, errorBtn, errorIcon, errorLayout,
          errorText, errorText2);
    }
    // id holds the first id whose lookup returned null, for example R.id.error_btn if even the
    // first search failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
