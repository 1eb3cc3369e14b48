/*
 * Binds a small layout whose root is a LinearLayout to three typed fields: an ImageView, a
 * TextView and a ScoreTextView. inflate creates the tree from
 * R.layout.dy_follow_read_evaluation_layout_word and hands it to bind. bind resolves the three
 * views by id and throws a NullPointerException naming the first one that is missing, so a
 * returned binding never holds a null field.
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

public final class DyFollowReadEvaluationLayoutWordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final TextView tvWord;

    @NonNull
    public final ScoreTextView tvWordScore;

    private DyFollowReadEvaluationLayoutWordBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView ivStar, @NonNull TextView tvWord,
                                                    @NonNull ScoreTextView tvWordScore) {
        this.rootView = rootView;
        this.ivStar = ivStar;
        this.tvWord = tvWord;
        this.tvWordScore = tvWordScore;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers can use LinearLayout methods on the
     * root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DyFollowReadEvaluationLayoutWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyFollowReadEvaluationLayoutWordBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root. When requested,
        // attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dy_follow_read_evaluation_layout_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyFollowReadEvaluationLayoutWordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The lookups go in the order ivStar, tvWord, tvWordScore, and id is updated before
            // each one so that a break reports the view that failed.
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

            // The root is cast to LinearLayout only after all three views were found, so a root of
            // another type throws ClassCastException here.
            return new DyFollowReadEvaluationLayoutWordBinding((LinearLayout) rootView, ivStar,
                    tvWord, tvWordScore);
        }
        // For example, if tvWordScore is missing, id is still R.id.tvWordScore and the message
        // ends with id/tvWordScore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
