/*
 * Binds the chinese_comp_layout tree by resolving gifImg and tv under a ConstraintLayout root.
 * Both inflate and bind end by constructing the binding, and only when both views are found.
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

public final class ChineseCompLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gifImg;

  @NonNull
  public final TextView tv;

  private ChineseCompLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gifImg,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.gifImg = gifImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseCompLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseCompLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.chinese_comp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseCompLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If gif_img is absent, the tv lookup is skipped and the exception
    // names gif_img.
    int id;
    missingId: {
      id = R.id.gif_img;
      ImageView gifImg = rootView.findViewById(id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Both views were found. The root must be a ConstraintLayout or the cast throws.
      return new ChineseCompLayoutBinding((ConstraintLayout) rootView, gifImg, tv);
    }
    // The message joins a fixed prefix with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
