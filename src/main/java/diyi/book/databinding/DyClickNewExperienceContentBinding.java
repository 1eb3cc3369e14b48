/*
 * Binds the layout dy_click_new_experience_content to six child references (two guidelines, two
 * images and two text views) under a ConstraintLayout root. inflate delegates to bind, which
 * resolves each id in turn. bind builds the binding only when all six are found, and otherwise
 * throws a NullPointerException with the resource name of the first missing id.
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

public final class DyClickNewExperienceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible positioning helpers in ConstraintLayout; they are bound even though
   * they draw nothing, and bind fails if either one is absent.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivExperienceEnd;

  @NonNull
  public final ImageView ivExperienceMark;

  @NonNull
  public final TextView tvExperienceSubtitle;

  @NonNull
  public final TextView tvExperienceTitle;

  /**
   * Reachable only from bind, once every reference is known to be non-null.
   */
  private DyClickNewExperienceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ImageView ivExperienceEnd, @NonNull ImageView ivExperienceMark,
      @NonNull TextView tvExperienceSubtitle, @NonNull TextView tvExperienceTitle) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivExperienceEnd = ivExperienceEnd;
    this.ivExperienceMark = ivExperienceMark;
    this.tvExperienceSubtitle = tvExperienceSubtitle;
    this.tvExperienceTitle = tvExperienceTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached and its root has no layout
   * params taken from a parent.
   */
  @NonNull
  public static DyClickNewExperienceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewExperienceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the inflated view itself; when attachToParent is true,
    // the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_click_new_experience_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewExperienceContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break at any check skips the constructor call. For example, a tree lacking
    // tv_experience_title passes five checks, then breaks with id equal to
    // R.id.tv_experience_title.
    missingId: {
      id = R.id.guide_line1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_experience_end;
      ImageView ivExperienceEnd = rootView.findViewById(id);
      if (ivExperienceEnd == null) {
        break missingId;
      }

      id = R.id.iv_experience_mark;
      ImageView ivExperienceMark = rootView.findViewById(id);
      if (ivExperienceMark == null) {
        break missingId;
      }

      id = R.id.tv_experience_subtitle;
      TextView tvExperienceSubtitle = rootView.findViewById(id);
      if (tvExperienceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_experience_title;
      TextView tvExperienceTitle = rootView.findViewById(id);
      if (tvExperienceTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise a ClassCastException is thrown
      // here instead of the NullPointerException below.
      return new DyClickNewExperienceContentBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, ivExperienceEnd, ivExperienceMark, tvExperienceSubtitle, tvExperienceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
