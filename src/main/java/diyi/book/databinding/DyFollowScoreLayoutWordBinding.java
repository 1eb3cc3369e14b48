/*
 * Binds the dy_follow_score_layout_word layout: inflate builds the tree, and bind looks up three
 * children by ID and stores them with the root. wordParent is not looked up but is the root
 * itself, so two fields reference the same ConstraintLayout. A missing child makes bind throw
 * NullPointerException naming its ID.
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

public final class DyFollowScoreLayoutWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scoreBg;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordScore;

  /**
   * Same object as rootView; changes made through wordParent act on the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout wordParent;

  private DyFollowScoreLayoutWordBinding(@NonNull ConstraintLayout rootView,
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
  public static DyFollowScoreLayoutWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowScoreLayoutWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout params, then added with addView if asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dy_follow_score_layout_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowScoreLayoutWordBinding bind(@NonNull View rootView) {
    // On a break, id holds the first of scoreBg, tvWord and tvWordScore that was missing.
    int id;
    missingId: {
      id = R.id.scoreBg;
      ImageView scoreBg = rootView.findViewById(id);
      if (scoreBg == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordScore;
      TextView tvWordScore = rootView.findViewById(id);
      if (tvWordScore == null) {
        break missingId;
      }

      // No ID lookup: the root itself serves as wordParent, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout wordParent = (ConstraintLayout) rootView;

      return new DyFollowScoreLayoutWordBinding((ConstraintLayout) rootView, scoreBg, tvWord,
          tvWordScore, wordParent);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
