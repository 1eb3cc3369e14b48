/*
 * Binds the common_empty_page layout: a ConstraintLayout root containing an emptyView
 * ConstraintLayout, an icon, a text and a Guideline named line. inflate builds and optionally
 * attaches the tree, then bind resolves the four views in the order emptyView, emptyViewIcon,
 * emptyViewTxt, line. A missing one stops the binding with a NullPointerException naming that id.
 * Callers therefore get either a complete binding or none.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CommonEmptyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate field from rootView. findViewById returns the root itself only if the root carries
   * the emptyView id, so the two may or may not be the same object.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final TextView emptyViewTxt;

  /**
   * A Guideline used as a constraint anchor. Like the visible views it must exist in the layout,
   * or bind throws.
   */
  @NonNull
  public final Guideline line;

  private CommonEmptyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ImageView emptyViewIcon,
      @NonNull TextView emptyViewTxt, @NonNull Guideline line) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewTxt = emptyViewTxt;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. When attachToParent is true, the root is
    // added below and that parent must not be null.
    View root = inflater.inflate(R.layout.common_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      ConstraintLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewIcon;
      ImageView emptyViewIcon = rootView.findViewById(id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.emptyViewTxt;
      TextView emptyViewTxt = rootView.findViewById(id);
      if (emptyViewTxt == null) {
        break missingId;
      }

      // The Guideline is checked last. A layout missing both it and emptyViewIcon reports only
      // emptyViewIcon.
      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new CommonEmptyPageBinding((ConstraintLayout) rootView, emptyView, emptyViewIcon,
          emptyViewTxt, line);
    }
    // Resolves the failed id to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
