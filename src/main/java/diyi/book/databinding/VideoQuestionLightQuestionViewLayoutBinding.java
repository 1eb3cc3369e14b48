/*
 * Binds the light question layout: a ConstraintLayout root with a background ImageView, two
 * ConstraintLayouts topLight and bottomLight, a FrameLayout icebergLaunch and two RecyclerViews,
 * lightRecycleView and lightResultRecycleView. inflate produces the tree unattached, optionally
 * adds it to a parent, and passes it to bind. bind resolves the six children by id in alphabetical
 * order and constructs the binding only when every one exists. The RecyclerViews are handed over
 * as found, with no adapter or layout manager set here, so callers configure them before any items
 * appear.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class VideoQuestionLightQuestionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final ConstraintLayout bottomLight;

  @NonNull
  public final FrameLayout icebergLaunch;

  @NonNull
  public final RecyclerView lightRecycleView;

  @NonNull
  public final RecyclerView lightResultRecycleView;

  @NonNull
  public final ConstraintLayout topLight;

  private VideoQuestionLightQuestionViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackground, @NonNull ConstraintLayout bottomLight,
      @NonNull FrameLayout icebergLaunch, @NonNull RecyclerView lightRecycleView,
      @NonNull RecyclerView lightResultRecycleView, @NonNull ConstraintLayout topLight) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.bottomLight = bottomLight;
    this.icebergLaunch = icebergLaunch;
    this.lightRecycleView = lightRecycleView;
    this.lightResultRecycleView = lightResultRecycleView;
    this.topLight = topLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionLightQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so it carries no parent-derived layout params until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionLightQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root, which bind needs; parent
    // only shapes layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.video_question_light_question_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionLightQuestionViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // With six lookups in order, if topLight and icebergLaunch were both missing, icebergLaunch
    // comes first and is the one named.
    missingId: {
      id = R.id.bottomBackground;
      ImageView bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.bottomLight;
      ConstraintLayout bottomLight = rootView.findViewById(id);
      if (bottomLight == null) {
        break missingId;
      }

      id = R.id.icebergLaunch;
      // The result is cast to FrameLayout on assignment, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      FrameLayout icebergLaunch = rootView.findViewById(id);
      if (icebergLaunch == null) {
        break missingId;
      }

      id = R.id.lightRecycleView;
      // Both RecyclerViews are looked up separately; a missing lightResultRecycleView still fails
      // the whole bind even after lightRecycleView was found.
      RecyclerView lightRecycleView = rootView.findViewById(id);
      if (lightRecycleView == null) {
        break missingId;
      }

      id = R.id.lightResultRecycleView;
      RecyclerView lightResultRecycleView = rootView.findViewById(id);
      if (lightResultRecycleView == null) {
        break missingId;
      }

      id = R.id.topLight;
      ConstraintLayout topLight = rootView.findViewById(id);
      if (topLight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails only
      // after all six children were found.
      return new VideoQuestionLightQuestionViewLayoutBinding((ConstraintLayout) rootView,
          bottomBackground, bottomLight, icebergLaunch, lightRecycleView, lightResultRecycleView,
          topLight);
    }
    // The id left from the last assignment is turned into a name of the form package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
