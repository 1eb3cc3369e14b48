/*
 * Binds a score-item layout, a ConstraintLayout with two TextViews named for a question index and
 * a question score. inflate builds it from R.layout.dialog_score_item and hands the root to bind,
 * which looks up both TextViews by ID and throws on the first missing one.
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

@SuppressWarnings("all")
public final class DialogScoreItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvQuestionIndex;

    @NonNull
    public final TextView tvQuestionScore;

    /**
     * Private, so instances come only from bind once both TextViews are found.
     */
    private DialogScoreItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvQuestionIndex, @NonNull TextView tvQuestionScore) {
        this.rootView = rootView;
        this.tvQuestionIndex = tvQuestionIndex;
        this.tvQuestionScore = tvQuestionScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_score_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If tv_question_score is missing, tvQuestionIndex is found first, id holds
     * R.id.tv_question_score at the break, and the message names it.
     */
    @NonNull
    public static DialogScoreItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.tv_question_index;
            TextView tvQuestionIndex = rootView.findViewById(id);
            if (tvQuestionIndex == null) {
                break missingId;
            }

            id = R.id.tv_question_score;
            TextView tvQuestionScore = rootView.findViewById(id);
            if (tvQuestionScore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogScoreItemBinding((ConstraintLayout) rootView, tvQuestionIndex,
                    tvQuestionScore);
        }
        // Only reached through a break, with id set to the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
