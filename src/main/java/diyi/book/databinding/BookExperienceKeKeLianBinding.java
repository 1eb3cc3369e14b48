/*
 * Binds the book_experience_ke_ke_lian layout. inflate builds the view tree, and bind resolves the
 * imgMina and tvBg image views under its root, failing fast if either one is absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class BookExperienceKeKeLianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMina;

  @NonNull
  public final ImageView tvBg;

  private BookExperienceKeKeLianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMina, @NonNull ImageView tvBg) {
    this.rootView = rootView;
    this.imgMina = imgMina;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookExperienceKeKeLianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookExperienceKeKeLianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true the parent must be
    // non-null, because it is added explicitly below.
    View root = inflater.inflate(R.layout.book_experience_ke_ke_lian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookExperienceKeKeLianBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the failure message after the block names the first view
    // not found. img_mina is checked before tv_bg.
    int id;
    missingId: {
      id = R.id.img_mina;
      ImageView imgMina = rootView.findViewById(id);
      if (imgMina == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ImageView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new BookExperienceKeKeLianBinding((ConstraintLayout) rootView, imgMina, tvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
