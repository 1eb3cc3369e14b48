/*
 * Gives typed access to four views of the score text layout, whose root must be a
 * ConstraintLayout. inflate creates the layout unattached, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each view in order and throws on the first one that is
 * missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class RecordScoreTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final ConstraintLayout scoreGroup;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView unit;

  private RecordScoreTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView score,
      @NonNull ConstraintLayout scoreGroup, @NonNull TextView type, @NonNull TextView unit) {
    this.rootView = rootView;
    this.score = score;
    this.scoreGroup = scoreGroup;
    this.type = type;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordScoreTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout_ attributes
    // against, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordScoreTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets parent supply layout params for the root.
    // Attaching is done separately below, so when attachToParent is true parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.record_score_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordScoreTextLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_group;
      ConstraintLayout scoreGroup = rootView.findViewById(id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example if
      // bind is called on some other view.
      return new RecordScoreTextLayoutBinding((ConstraintLayout) rootView, score, scoreGroup, type,
          unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
