/*
 * Binds the book_page_thumb_item layout, resolving two CropAspectRatioImageView children, image
 * and shadow, under a ConstraintLayout root. Callers either inflate it, optionally adding it to a
 * parent, or wrap an existing tree with bind. Both paths end in bind, which throws when a child is
 * missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.CropAspectRatioImageView;

import diyi.book.R;

public final class BookPageThumbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropAspectRatioImageView image;

  @NonNull
  public final CropAspectRatioImageView shadow;

  private BookPageThumbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropAspectRatioImageView image, @NonNull CropAspectRatioImageView shadow) {
    this.rootView = rootView;
    this.image = image;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookPageThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookPageThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still shapes the root's layout params. Adding is done
    // by hand, so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.book_page_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPageThumbItemBinding bind(@NonNull View rootView) {
    // If image is missing, the shadow lookup never runs and the message names image. A binding is
    // built only when both exist.
    int id;
    missingId: {
      id = R.id.image;
      CropAspectRatioImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shadow;
      CropAspectRatioImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      return new BookPageThumbItemBinding((ConstraintLayout) rootView, image, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
