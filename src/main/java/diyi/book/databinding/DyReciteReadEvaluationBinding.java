/*
 * Holds typed, non-null references to the views of the dy_recite_read_evaluation layout, so
 * callers do not repeat findViewById and casts. A caller either inflates the layout through
 * inflate, which passes the new view tree on to bind, or hands an existing tree to bind directly.
 * bind looks up each required ID in turn and builds the object only when every view is found;
 * otherwise it throws and names the missing ID. The object keeps no state beyond these references
 * and points into the tree it was bound to.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;
import diyi.book.views.DyWaveRecordingView;

public final class DyReciteReadEvaluationBinding implements ViewBinding {
    /**
     * The layout's own root view. The public root field holds the same object, because bind casts
     * rootView for both, so getRoot() and root are always identical.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countDownView;

    @NonNull
    public final AppCompatImageView followReadEvaluationBottomIvTitle;

    @NonNull
    public final DyWaveRecordingView followReadEvaluationRecording;

    @NonNull
    public final AppCompatImageView followReadIvEvaluationProgress;

    @NonNull
    public final LottieAnimationView followReadLottieView;

    @NonNull
    public final LottieAnimationView followReadLottieViewRight;

    /**
     * Not found by ID: bind fills it by casting the root view itself, so it never differs from
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline tabGuide1;

    @NonNull
    public final Guideline tabGuide2;

    private DyReciteReadEvaluationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countDownView,
            @NonNull AppCompatImageView followReadEvaluationBottomIvTitle,
            @NonNull DyWaveRecordingView followReadEvaluationRecording,
            @NonNull AppCompatImageView followReadIvEvaluationProgress,
            @NonNull LottieAnimationView followReadLottieView,
            @NonNull LottieAnimationView followReadLottieViewRight,
            @NonNull ConstraintLayout root, @NonNull Guideline tabGuide1,
            @NonNull Guideline tabGuide2) {
        this.rootView = rootView;
        this.countDownView = countDownView;
        this.followReadEvaluationBottomIvTitle = followReadEvaluationBottomIvTitle;
        this.followReadEvaluationRecording = followReadEvaluationRecording;
        this.followReadIvEvaluationProgress = followReadIvEvaluationProgress;
        this.followReadLottieView = followReadLottieView;
        this.followReadLottieViewRight = followReadLottieViewRight;
        this.root = root;
        this.tabGuide1 = tabGuide1;
        this.tabGuide2 = tabGuide2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static DyReciteReadEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyReciteReadEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the layout root and
        // not the parent; the parent, if any, only supplies layout params. With attachToParent
        // true, parent must be non-null, or the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.dy_recite_read_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first absent view instead of returning a partial binding, so every public field
     * of a returned binding is non-null.
     */
    @NonNull
    public static DyReciteReadEvaluationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step writes the ID into id before looking it up, so a break leaves id holding
            // exactly the ID that was not found. The checks run in this fixed order, and only the
            // first missing view is reported.
            id = R.id.countDownView;
            // findViewById searches rootView and its descendants. Assigning the result to a typed
            // local casts it, so a view of another class under this ID throws ClassCastException
            // instead of reaching the null check.
            TextView countDownView = rootView.findViewById(id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_bottom_iv_title;
            AppCompatImageView followReadEvaluationBottomIvTitle = rootView.findViewById(id);
            if (followReadEvaluationBottomIvTitle == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_recording;
            DyWaveRecordingView followReadEvaluationRecording = rootView.findViewById(id);
            if (followReadEvaluationRecording == null) {
                break missingId;
            }

            id = R.id.follow_read_iv_evaluation_progress;
            AppCompatImageView followReadIvEvaluationProgress = rootView.findViewById(id);
            if (followReadIvEvaluationProgress == null) {
                break missingId;
            }

            id = R.id.follow_read_lottie_view;
            LottieAnimationView followReadLottieView = rootView.findViewById(id);
            if (followReadLottieView == null) {
                break missingId;
            }

            id = R.id.follow_read_lottie_view_right;
            LottieAnimationView followReadLottieViewRight = rootView.findViewById(id);
            if (followReadLottieViewRight == null) {
                break missingId;
            }

            // This cast has no null check. If the layout root is not a ConstraintLayout,
            // ClassCastException is thrown here, before the two guideline lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tab_guide_1;
            Guideline tabGuide1 = rootView.findViewById(id);
            if (tabGuide1 == null) {
                break missingId;
            }

            id = R.id.tab_guide_2;
            Guideline tabGuide2 = rootView.findViewById(id);
            if (tabGuide2 == null) {
                break missingId;
            }

            return new DyReciteReadEvaluationBinding((ConstraintLayout) rootView, countDownView,
                    followReadEvaluationBottomIvTitle, followReadEvaluationRecording,
                    followReadIvEvaluationProgress, followReadLottieView,
                    followReadLottieViewRight, root, tabGuide1, tabGuide2);
        }
        // For example, a layout without tab_guide_2 passes the first six checks and the root cast.
        // id is left at R.id.tab_guide_2, and the message ends with that ID's resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
