/*
 * Gives typed access to the component_click_mark_note_over_layout_top layout: two ImageView and
 * TextView pairs named look*, an overArrow ImageView, an inner ConstraintLayout and the
 * ConstraintLayout root. The inflate overloads hand the inflated root to bind, which resolves six
 * children by id in a fixed order and fails on the first missing one. The root is stored both as
 * rootView for getRoot and as the public overRootParent.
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

public final class ComponentClickMarkNoteOverLayoutTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lookNoteMarkIcon;

  @NonNull
  public final TextView lookNoteMarkTxt;

  @NonNull
  public final ImageView lookZhuShiIcon;

  @NonNull
  public final TextView lookZhuShiTxt;

  @NonNull
  public final ImageView overArrow;

  @NonNull
  public final ConstraintLayout overParent;

  @NonNull
  public final ConstraintLayout overRootParent;

  private ComponentClickMarkNoteOverLayoutTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lookNoteMarkIcon, @NonNull TextView lookNoteMarkTxt,
      @NonNull ImageView lookZhuShiIcon, @NonNull TextView lookZhuShiTxt,
      @NonNull ImageView overArrow, @NonNull ConstraintLayout overParent,
      @NonNull ConstraintLayout overRootParent) {
    this.rootView = rootView;
    this.lookNoteMarkIcon = lookNoteMarkIcon;
    this.lookNoteMarkTxt = lookNoteMarkTxt;
    this.lookZhuShiIcon = lookZhuShiIcon;
    this.lookZhuShiTxt = lookZhuShiTxt;
    this.overArrow = overArrow;
    this.overParent = overParent;
    this.overRootParent = overRootParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentClickMarkNoteOverLayoutTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentClickMarkNoteOverLayoutTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply. The explicit addView
    // below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.component_click_mark_note_over_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentClickMarkNoteOverLayoutTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label skips the constructor call. id keeps the value of the last lookup
    // attempted, which is the one that failed; for example, it is R.id.overArrow if only that view
    // is absent.
    missingId: {
      id = R.id.lookNoteMarkIcon;
      ImageView lookNoteMarkIcon = rootView.findViewById(id);
      if (lookNoteMarkIcon == null) {
        break missingId;
      }

      id = R.id.lookNoteMarkTxt;
      TextView lookNoteMarkTxt = rootView.findViewById(id);
      if (lookNoteMarkTxt == null) {
        break missingId;
      }

      id = R.id.lookZhuShiIcon;
      ImageView lookZhuShiIcon = rootView.findViewById(id);
      if (lookZhuShiIcon == null) {
        break missingId;
      }

      id = R.id.lookZhuShiTxt;
      TextView lookZhuShiTxt = rootView.findViewById(id);
      if (lookZhuShiTxt == null) {
        break missingId;
      }

      id = R.id.overArrow;
      ImageView overArrow = rootView.findViewById(id);
      if (overArrow == null) {
        break missingId;
      }

      id = R.id.overParent;
      ConstraintLayout overParent = rootView.findViewById(id);
      if (overParent == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never be missing. The cast also
      // means a root of another type throws ClassCastException.
      ConstraintLayout overRootParent = (ConstraintLayout) rootView;

      return new ComponentClickMarkNoteOverLayoutTopBinding((ConstraintLayout) rootView,
          lookNoteMarkIcon, lookNoteMarkTxt, lookZhuShiIcon, lookZhuShiTxt, overArrow, overParent,
          overRootParent);
    }
    // The resource name of the missing id is appended to the message of the NullPointerException
    // thrown to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
