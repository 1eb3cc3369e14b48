/*
 * Wraps the recite_read_evaluation view tree and gives typed access to a countdown text, title and
 * progress images, a wave recording view, two Lottie animation views and two guidelines. The root
 * ConstraintLayout is exposed twice, as the private rootView returned by getRoot and as the public
 * root field. inflate builds the tree and passes it to bind. bind resolves each child by ID in a
 * fixed order and throws on the first one it cannot find, so a returned binding has every field
 * set.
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
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

public final class ReciteReadEvaluationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countDownView;

    @NonNull
    public final AppCompatImageView followReadEvaluationBottomIvTitle;

    @NonNull
    public final WaveRecordingView followReadEvaluationRecording;

    @NonNull
    public final AppCompatImageView followReadIvEvaluationProgress;

    /**
     * Two separate Lottie views, found by the follow_read_lottie_view and
     * follow_read_lottie_view_right IDs; each is driven on its own.
     */
    @NonNull
    public final LottieAnimationView followReadLottieView;

    @NonNull
    public final LottieAnimationView followReadLottieViewRight;

    /**
     * Holds the same object as rootView, since bind assigns it from the root instead of looking it
     * up.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * ConstraintLayout Guidelines are invisible anchors that other views are constrained to;
     * moving one, e.g. with setGuidelinePercent, shifts the views tied to it.
     */
    @NonNull
    public final Guideline tabGuide1;

    @NonNull
    public final Guideline tabGuide2;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private ReciteReadEvaluationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countDownView,
            @NonNull AppCompatImageView followReadEvaluationBottomIvTitle,
            @NonNull WaveRecordingView followReadEvaluationRecording,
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

    @NonNull
    public static ReciteReadEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached with no parent, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReciteReadEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams here; a true attachToParent with a null parent
        // throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.recite_read_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReciteReadEvaluationBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        // Lookups run in field order, and the first null breaks out with id naming that view.
        missingId: {
            id = R.id.countDownView;
            // A view found by this ID but of another class makes the typed assignment throw
            // ClassCastException.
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
            WaveRecordingView followReadEvaluationRecording = rootView.findViewById(id);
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

            // Taken from the root without a lookup, so id is not changed here; the next step
            // resets it to tab_guide_1 before that search, so the reported ID stays correct.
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

            // The root is cast to ConstraintLayout twice, once for rootView and once already held
            // in root; both refer to the same view.
            return new ReciteReadEvaluationBinding((ConstraintLayout) rootView, countDownView,
                    followReadEvaluationBottomIvTitle, followReadEvaluationRecording,
                    followReadIvEvaluationProgress, followReadLottieView, followReadLottieViewRight,
                    root, tabGuide1, tabGuide2);
        }
        // If tab_guide_2 is missing, every earlier check passes, id is R.id.tab_guide_2, and
        // getResourceName yields its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
