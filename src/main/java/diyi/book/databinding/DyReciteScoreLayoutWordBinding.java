/*
 * Binds the dy_recite_score_layout_word layout. The inflate overloads create the view tree and
 * delegate to bind, which resolves the three child views by id and wraps them, together with the
 * root, in an immutable holder. The root doubles as wordParent, so those two fields hold one
 * object.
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

public final class DyReciteScoreLayoutWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scoreBg;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordScore;

  @NonNull
  public final ConstraintLayout wordParent;

  private DyReciteScoreLayoutWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scoreBg, @NonNull TextView tvWord, @NonNull TextView tvWordScore,
      @NonNull ConstraintLayout wordParent) {
    this.rootView = rootView;
    this.scoreBg = scoreBg;
    this.tvWord = tvWord;
    this.tvWordScore = tvWordScore;
    this.wordParent = wordParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyReciteScoreLayoutWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyReciteScoreLayoutWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_recite_score_layout_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyReciteScoreLayoutWordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run scoreBg, tvWord, tvWordScore. The first one that returns null breaks out with id
    // still set to it, and the rest are skipped.
    missingId: {
      id = R.id.scoreBg;
      ImageView scoreBg = (ImageView) rootView.findViewById(id);
      if (scoreBg == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = (TextView) rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordScore;
      TextView tvWordScore = (TextView) rootView.findViewById(id);
      if (tvWordScore == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before the holder is built.
      ConstraintLayout wordParent = (ConstraintLayout) rootView;

      return new DyReciteScoreLayoutWordBinding((ConstraintLayout) rootView, scoreBg, tvWord,
          tvWordScore, wordParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
