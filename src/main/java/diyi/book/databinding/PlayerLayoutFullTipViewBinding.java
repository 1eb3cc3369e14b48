/*
 * Holds typed references to the views of player_layout_full_tip_view: a ConstraintLayout root plus
 * an icon, a text and a nested ConstraintLayout. Objects are built only by bind, which either
 * inflate overload calls on the freshly inflated tree. bind confirms that all three children are
 * present, so no public field is null once an object exists.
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

public final class PlayerLayoutFullTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullIcon;

  @NonNull
  public final ConstraintLayout fullLayout;

  @NonNull
  public final TextView fullText;

  private PlayerLayoutFullTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullIcon, @NonNull ConstraintLayout fullLayout,
      @NonNull TextView fullText) {
    this.rootView = rootView;
    this.fullIcon = fullIcon;
    this.fullLayout = fullLayout;
    this.fullText = fullText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutFullTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutFullTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind always receives the layout's own root rather than the
    // parent; when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.player_layout_full_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutFullTipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing child breaks out of this labeled block straight to the error path, with id still
    // set to the view being searched for.
    missingId: {
      id = R.id.fullIcon;
      ImageView fullIcon = rootView.findViewById(id);
      if (fullIcon == null) {
        break missingId;
      }

      id = R.id.fullLayout;
      // Checks run in the order icon, layout, text; the first absent one stops the search and is
      // the one reported.
      ConstraintLayout fullLayout = rootView.findViewById(id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.fullText;
      TextView fullText = rootView.findViewById(id);
      if (fullText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups; a root of another type
      // throws ClassCastException at this point.
      return new PlayerLayoutFullTipViewBinding((ConstraintLayout) rootView, fullIcon, fullLayout,
          fullText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
