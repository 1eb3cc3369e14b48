/*
 * Binds the iceberg launch animation layout: a ConstraintLayout root holding a ConstraintLayout
 * icebergParent, an ImageView lightIcon and a StrokeTextView lightTxt. inflate creates the view
 * tree and defers to bind, which looks each child up by id and either returns a complete binding
 * or throws naming the first absent view.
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

public final class VideoQuestionLightIcebergLaunchAnimLayoutBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it so callers can place the
   * whole layout in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout icebergParent;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final StrokeTextView lightTxt;

  private VideoQuestionLightIcebergLaunchAnimLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icebergParent, @NonNull ImageView lightIcon,
      @NonNull StrokeTextView lightTxt) {
    this.rootView = rootView;
    this.icebergParent = icebergParent;
    this.lightIcon = lightIcon;
    this.lightTxt = lightTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionLightIcebergLaunchAnimLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // For building the view with no parent; the caller attaches it later and provides its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionLightIcebergLaunchAnimLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns this layout's root for bind rather than parent;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_question_light_iceberg_launch_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionLightIcebergLaunchAnimLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Ids are tried as icebergParent, lightIcon, lightTxt; if lightIcon and lightTxt are both
    // absent, the exception names lightIcon.
    missingId: {
      id = R.id.icebergParent;
      ConstraintLayout icebergParent = rootView.findViewById(id);
      if (icebergParent == null) {
        break missingId;
      }

      id = R.id.lightIcon;
      ImageView lightIcon = rootView.findViewById(id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.lightTxt;
      // A view with id lightTxt that is not a StrokeTextView makes this assignment throw
      // ClassCastException rather than reach the missing-view message.
      StrokeTextView lightTxt = rootView.findViewById(id);
      if (lightTxt == null) {
        break missingId;
      }

      return new VideoQuestionLightIcebergLaunchAnimLayoutBinding((ConstraintLayout) rootView,
          icebergParent, lightIcon, lightTxt);
    }
    // The resource name, in the form package:id/name, identifies which of the three ids was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
