/*
 * Binds a dialog that shows one large image. The root ConstraintLayout is kept as both rootView
 * and bigImageBg, and two ImageViews are found by id: close_large and image_large. The inflate
 * overloads inflate the layout, attach it to the parent if asked, and end in bind. bind returns a
 * populated instance when both images exist and otherwise throws naming the first missing id.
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

public final class DialogWithBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigImageBg;

  @NonNull
  public final ImageView closeLarge;

  @NonNull
  public final ImageView imageLarge;

  private DialogWithBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigImageBg, @NonNull ImageView closeLarge,
      @NonNull ImageView imageLarge) {
    this.rootView = rootView;
    this.bigImageBg = bigImageBg;
    this.closeLarge = closeLarge;
    this.imageLarge = imageLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching happens afterward by addView.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_with_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithBigImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The background is the root cast to ConstraintLayout, with no lookup. Because this cast
      // runs first, a root of another type throws ClassCastException before either image is
      // searched.
      ConstraintLayout bigImageBg = (ConstraintLayout) rootView;

      id = R.id.close_large;
      ImageView closeLarge = rootView.findViewById(id);
      if (closeLarge == null) {
        break missingId;
      }

      // This check is reached only when close_large was found. If image_large is absent, id keeps
      // R.id.image_large and the message names that view.
      id = R.id.image_large;
      ImageView imageLarge = rootView.findViewById(id);
      if (imageLarge == null) {
        break missingId;
      }

      return new DialogWithBigImageBinding((ConstraintLayout) rootView, bigImageBg, closeLarge,
          imageLarge);
    }
    // getResourceName turns the kept id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
