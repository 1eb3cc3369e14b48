/*
 * Binds one LinearLayout row from follow_read_evaluation_layout_word: a star image, a word text
 * and a ScoreTextView for its score. Both inflate paths end in bind, which finds the three
 * children by id and builds the binding only when all three are present.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.ScoreTextView;

import diyi.book.R;

public final class FollowReadEvaluationLayoutWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final ScoreTextView tvWordScore;

  /**
   * Only bind calls this, and it passes views that are already checked non-null.
   */
  private FollowReadEvaluationLayoutWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStar, @NonNull TextView tvWord, @NonNull ScoreTextView tvWordScore) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tvWord = tvWord;
    this.tvWordScore = tvWordScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowReadEvaluationLayoutWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null. Inflating with attachToRoot false
   * keeps the returned view as the row itself rather than the parent.
   */
  @NonNull
  public static FollowReadEvaluationLayoutWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_read_evaluation_layout_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tvWord is missing, ivStar is found, id is then set to R.id.tvWord, and the thrown exception
   * names that id. The root must be a LinearLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static FollowReadEvaluationLayoutWordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so the exception below names its id.
    int id;
    missingId: {
      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordScore;
      ScoreTextView tvWordScore = rootView.findViewById(id);
      if (tvWordScore == null) {
        break missingId;
      }

      return new FollowReadEvaluationLayoutWordBinding((LinearLayout) rootView, ivStar, tvWord,
          tvWordScore);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
