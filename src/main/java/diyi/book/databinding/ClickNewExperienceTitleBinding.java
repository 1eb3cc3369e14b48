/*
 * Wraps the click_new_experience_title layout as one object with a typed field for each of its
 * views: a ConstraintLayout root, two Guidelines and three TextViews. A caller either inflates the
 * layout with inflate, which hands the new root to bind, or passes an existing view straight to
 * bind. bind looks up every child by id and throws if any is absent, so a binding it returns never
 * holds a null field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ClickNewExperienceTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBaseCount;

  @NonNull
  public final TextView tvProCount;

  private ClickNewExperienceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull TextView title,
      @NonNull TextView tvBaseCount, @NonNull TextView tvProCount) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.title = title;
    this.tvBaseCount = tvBaseCount;
    this.tvProCount = tvProCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewExperienceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewExperienceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; attaching is then done by hand. Parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.click_new_experience_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewExperienceTitleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_base_count;
      TextView tvBaseCount = rootView.findViewById(id);
      if (tvBaseCount == null) {
        break missingId;
      }

      id = R.id.tv_pro_count;
      TextView tvProCount = rootView.findViewById(id);
      if (tvProCount == null) {
        break missingId;
      }

      // The root is cast without a check, so a view whose top element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ClickNewExperienceTitleBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, title, tvBaseCount, tvProCount);
    }
    // id still holds the last id tried, so the message names the first view, in lookup order, that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
