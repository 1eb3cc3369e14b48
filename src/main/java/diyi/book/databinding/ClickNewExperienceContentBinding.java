/*
 * Exposes the views of the click_new_experience_content layout, including two Guideline helpers,
 * as typed fields. inflate builds the tree from the resource, and bind resolves eight ids under
 * its root in a fixed order before constructing the binding. A missing id ends bind with a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails the final cast.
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

public final class ClickNewExperienceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid; holding a reference lets callers
   * move it at runtime, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivBaseState;

  @NonNull
  public final ImageView ivExperienceEnd;

  @NonNull
  public final ImageView ivExperienceMark;

  @NonNull
  public final ImageView ivProState;

  @NonNull
  public final TextView tvExperienceSubtitle;

  @NonNull
  public final TextView tvExperienceTitle;

  /**
   * Private; only bind calls it, once all eight lookups are non-null.
   */
  private ClickNewExperienceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull ImageView ivBaseState,
      @NonNull ImageView ivExperienceEnd, @NonNull ImageView ivExperienceMark,
      @NonNull ImageView ivProState, @NonNull TextView tvExperienceSubtitle,
      @NonNull TextView tvExperienceTitle) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivBaseState = ivBaseState;
    this.ivExperienceEnd = ivExperienceEnd;
    this.ivExperienceMark = ivExperienceMark;
    this.ivProState = ivProState;
    this.tvExperienceSubtitle = tvExperienceSubtitle;
    this.tvExperienceTitle = tvExperienceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewExperienceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; the root is inflated against parent for
   * its layout params, attached by addView, and then bound.
   */
  @NonNull
  public static ClickNewExperienceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.click_new_experience_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewExperienceContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Guidelines are found by id like any other view; if this lookup or the next fails, id still
      // holds that guideline's id, so the message names guide_line1 or guide_line2.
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

      id = R.id.iv_base_state;
      ImageView ivBaseState = rootView.findViewById(id);
      if (ivBaseState == null) {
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

      id = R.id.iv_pro_state;
      ImageView ivProState = rootView.findViewById(id);
      if (ivProState == null) {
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

      // Reached only when all eight fields are non-null; each call returns a new binding, so
      // binding the same root twice gives two objects over the same views.
      return new ClickNewExperienceContentBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, ivBaseState, ivExperienceEnd, ivExperienceMark, ivProState,
          tvExperienceSubtitle, tvExperienceTitle);
    }
    // getResourceName resolves id to its full resource name; this runs only on the break path,
    // never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
