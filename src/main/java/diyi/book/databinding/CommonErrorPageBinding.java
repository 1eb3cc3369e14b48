/*
 * Binds the common_error_page layout: a ConstraintLayout root with an errorView container, an
 * error image and text, a freshBtn TextView and a Guideline named line. inflate builds the tree
 * and passes its root to bind. bind looks the views up in the order errorView, freshBtn, line,
 * networkErrImg, networkErrText and throws a NullPointerException naming the first one missing.
 * Only a fully resolved layout yields an instance, and its getRoot returns the outer
 * ConstraintLayout.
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

public final class CommonErrorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorView;

  /**
   * A TextView used as the button. It receives clicks like any View once a listener is set.
   */
  @NonNull
  public final TextView freshBtn;

  /**
   * A Guideline, so it takes part in constraints only and has no content of its own. It is still
   * required by bind.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final ImageView networkErrImg;

  @NonNull
  public final TextView networkErrText;

  private CommonErrorPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorView, @NonNull TextView freshBtn, @NonNull Guideline line,
      @NonNull ImageView networkErrImg, @NonNull TextView networkErrText) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.freshBtn = freshBtn;
    this.line = line;
    this.networkErrImg = networkErrImg;
    this.networkErrText = networkErrText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this page's root. Attachment to a non-null
    // parent follows when requested.
    View root = inflater.inflate(R.layout.common_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      ConstraintLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.freshBtn;
      TextView freshBtn = rootView.findViewById(id);
      if (freshBtn == null) {
        break missingId;
      }

      // The third lookup. If errorView and freshBtn exist but line does not, the message names
      // line.
      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.networkErrImg;
      ImageView networkErrImg = rootView.findViewById(id);
      if (networkErrImg == null) {
        break missingId;
      }

      id = R.id.networkErrText;
      TextView networkErrText = rootView.findViewById(id);
      if (networkErrText == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new CommonErrorPageBinding((ConstraintLayout) rootView, errorView, freshBtn, line,
          networkErrImg, networkErrText);
    }
    // id still holds the id of the lookup that returned null. getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
