/*
 * Binds a light item layout whose root ConstraintLayout is also exposed as lightRoot, alongside
 * the ImageView lightIcon and StrokeTextView lightTxt found inside it. inflate builds the tree
 * unattached, optionally adds it to a parent and passes it to bind, which fails with a
 * NullPointerException naming the first missing child.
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

import com.brirafen.view.view.StrokeTextView;

import diyi.book.R;

public final class VideoQuestionLightItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lightIcon;

  /**
   * Same object as rootView; bind assigns it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout lightRoot;

  @NonNull
  public final StrokeTextView lightTxt;

  private VideoQuestionLightItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lightIcon, @NonNull ConstraintLayout lightRoot,
      @NonNull StrokeTextView lightTxt) {
    this.rootView = rootView;
    this.lightIcon = lightIcon;
    this.lightRoot = lightRoot;
    this.lightTxt = lightTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionLightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionLightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachment is false; addView then attaches
    // it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_question_light_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionLightItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lightIcon;
      ImageView lightIcon = rootView.findViewById(id);
      if (lightIcon == null) {
        break missingId;
      }

      // lightRoot is the root itself, so it needs no findViewById and can never be reported
      // missing; only lightIcon and lightTxt can trigger the exception.
      ConstraintLayout lightRoot = (ConstraintLayout) rootView;

      id = R.id.lightTxt;
      StrokeTextView lightTxt = rootView.findViewById(id);
      if (lightTxt == null) {
        break missingId;
      }

      // rootView is cast twice to the same object, so getRoot() and lightRoot return one view.
      return new VideoQuestionLightItemLayoutBinding((ConstraintLayout) rootView, lightIcon,
          lightRoot, lightTxt);
    }
    // If lightIcon is absent the lookup for lightTxt never runs, so at most one missing id is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
