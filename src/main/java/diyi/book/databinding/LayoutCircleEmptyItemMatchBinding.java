/*
 * Exposes the image and text views of the layout_circle_empty_item_match layout. It uses the same
 * two view IDs and the same ConstraintLayout root as the binding for layout_circle_empty_item,
 * differing only in which layout resource is inflated. bind looks up image and then text, and
 * builds the binding only if both are present.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutCircleEmptyItemMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  private LayoutCircleEmptyItemMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleEmptyItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleEmptyItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource ID separates this class from the binding for layout_circle_empty_item.
    // Swapping it would change which layout is shown while the fields stay the same.
    View root = inflater.inflate(R.layout.layout_circle_empty_item_match, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleEmptyItemMatchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image first and then text. With both missing, the error therefore names
    // image.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutCircleEmptyItemMatchBinding((ConstraintLayout) rootView, image, text);
    }
    // The resource name of the failed ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
