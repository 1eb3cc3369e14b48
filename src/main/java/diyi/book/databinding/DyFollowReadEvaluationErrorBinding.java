/*
 * Gives typed access to the six child views of R.layout.dy_follow_read_evaluation_error: one
 * ClickReadTabView, three RecordScoreTextView fields and two text views. inflate builds the tree
 * and calls bind. bind finds the views by id in field order and throws a NullPointerException
 * naming the first one that is missing. When all six exist, the root is cast to ConstraintLayout
 * and everything goes to the private constructor, so each public field of a returned binding is
 * non-null.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.RecordScoreTextView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyFollowReadEvaluationErrorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickReadTabView followReadResultIcClose;

    @NonNull
    public final RecordScoreTextView followReadTvAccuracy;

    @NonNull
    public final TextView followReadTvAgain;

    @NonNull
    public final AppCompatTextView followReadTvError;

    @NonNull
    public final RecordScoreTextView followReadTvFluency;

    @NonNull
    public final RecordScoreTextView followReadTvIntegrity;

    /**
     * Only bind calls this constructor, and it does so after all six lookups succeeded. The
     * constructor itself copies the references with no checks.
     */
    private DyFollowReadEvaluationErrorBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ClickReadTabView followReadResultIcClose,
                                               @NonNull RecordScoreTextView followReadTvAccuracy,
                                               @NonNull TextView followReadTvAgain,
                                               @NonNull AppCompatTextView followReadTvError,
                                               @NonNull RecordScoreTextView followReadTvFluency,
                                               @NonNull RecordScoreTextView followReadTvIntegrity) {
        this.rootView = rootView;
        this.followReadResultIcClose = followReadResultIcClose;
        this.followReadTvAccuracy = followReadTvAccuracy;
        this.followReadTvAgain = followReadTvAgain;
        this.followReadTvError = followReadTvError;
        this.followReadTvFluency = followReadTvFluency;
        this.followReadTvIntegrity = followReadTvIntegrity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DyFollowReadEvaluationErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyFollowReadEvaluationErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout's own root rather than the
        // parent. That keeps the bind call below working on the right view.
        View root = inflater.inflate(R.layout.dy_follow_read_evaluation_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyFollowReadEvaluationErrorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The three RecordScoreTextView fields are looked up by separate ids. The declared
            // type is only checked at assignment, where a view of another class throws
            // ClassCastException instead of the missing-view error.
            id = R.id.follow_read_result_ic_close;
            ClickReadTabView followReadResultIcClose = rootView.findViewById(id);
            if (followReadResultIcClose == null) {
                break missingId;
            }

            id = R.id.follow_read_tv_accuracy;
            RecordScoreTextView followReadTvAccuracy = rootView.findViewById(id);
            if (followReadTvAccuracy == null) {
                break missingId;
            }

            id = R.id.follow_read_tv_again;
            TextView followReadTvAgain = rootView.findViewById(id);
            if (followReadTvAgain == null) {
                break missingId;
            }

            id = R.id.follow_read_tv_error;
            AppCompatTextView followReadTvError = rootView.findViewById(id);
            if (followReadTvError == null) {
                break missingId;
            }

            id = R.id.follow_read_tv_fluency;
            RecordScoreTextView followReadTvFluency = rootView.findViewById(id);
            if (followReadTvFluency == null) {
                break missingId;
            }

            id = R.id.follow_read_tv_integrity;
            RecordScoreTextView followReadTvIntegrity = rootView.findViewById(id);
            if (followReadTvIntegrity == null) {
                break missingId;
            }

            // This cast of the root is the only type check on it, and it is reached only after all
            // six ids resolved.
            return new DyFollowReadEvaluationErrorBinding((ConstraintLayout) rootView,
                    followReadResultIcClose, followReadTvAccuracy, followReadTvAgain,
                    followReadTvError, followReadTvFluency, followReadTvIntegrity);
        }
        // For example, a layout lacking follow_read_tv_again but holding the first three views
        // fails here with a message ending in id/follow_read_tv_again.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
