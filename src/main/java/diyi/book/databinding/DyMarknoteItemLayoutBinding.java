/*
 * Binds a list item layout with content, delete, edit and yinyong text views under a
 * ConstraintLayout root. inflate inflates dy_marknote_item_layout and calls bind. bind finds the
 * four text views by id in order and throws with the resource name of the first absent id. The
 * root is exposed twice: getRoot returns the private rootView_, and the public rootView field
 * holds that same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyMarknoteItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView editTv;

  /**
   * Same object as getRoot; bind takes it from the cast root rather than from a lookup, so it
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView yinyong;

  private DyMarknoteItemLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView contentTv, @NonNull TextView delTv, @NonNull TextView editTv,
      @NonNull ConstraintLayout rootView, @NonNull TextView yinyong) {
    this.rootView_ = rootView_;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.editTv = editTv;
    this.rootView = rootView;
    this.yinyong = yinyong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyMarknoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyMarknoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_marknote_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyMarknoteItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.delTv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      // Cast, not found by id, so id still names editTv; a root of the wrong type fails here with
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.yinyong;
      TextView yinyong = rootView.findViewById(id);
      if (yinyong == null) {
        break missingId;
      }

      // The first argument and root are the same view, filling both rootView_ and rootView.
      return new DyMarknoteItemLayoutBinding((ConstraintLayout) rootView, contentTv, delTv, editTv,
          root, yinyong);
    }
    // id holds the failed lookup; for example, if delTv is absent, editTv and yinyong are never
    // checked and delTv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
