/*
 * Wraps the recite_evaluation_result view tree and holds eleven typed references to views inside
 * its ConstraintLayout root. Those views include score text views, record icons, a bounded-height
 * list, a star score view and a close control. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes it to bind. bind finds every view by ID in a fixed order and
 * either returns a fully filled binding or throws on the first ID it cannot find. Instances are
 * immutable after construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class ReciteEvaluationResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group descriptionGroup;

    @NonNull
    public final ClickReadTabView followReadResultIcClose;

    @NonNull
    public final RecordScoreTextView followReadTvAccuracy;

    @NonNull
    public final RecordScoreTextView followReadTvFluency;

    @NonNull
    public final RecordScoreTextView followReadTvIntegrity;

    @NonNull
    public final TextView longRecord;

    @NonNull
    public final ImageView longRecordPlayIcon;

    @NonNull
    public final ImageView longRecordVoice;

    /**
     * Found by the long_recycler ID and must be a MaxHeightRecyclerView in the layout, or the
     * typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView longRecycler;

    @NonNull
    public final DyStarScoreView longScore;

    @NonNull
    public final ImageView reciteRecordNature;

    /**
     * Private, so bind is the only way to build one, and bind calls it only after every lookup
     * returned non-null.
     */
    private ReciteEvaluationResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group descriptionGroup, @NonNull ClickReadTabView followReadResultIcClose,
            @NonNull RecordScoreTextView followReadTvAccuracy,
            @NonNull RecordScoreTextView followReadTvFluency,
            @NonNull RecordScoreTextView followReadTvIntegrity, @NonNull TextView longRecord,
            @NonNull ImageView longRecordPlayIcon, @NonNull ImageView longRecordVoice,
            @NonNull MaxHeightRecyclerView longRecycler, @NonNull DyStarScoreView longScore,
            @NonNull ImageView reciteRecordNature) {
        this.rootView = rootView;
        this.descriptionGroup = descriptionGroup;
        this.followReadResultIcClose = followReadResultIcClose;
        this.followReadTvAccuracy = followReadTvAccuracy;
        this.followReadTvFluency = followReadTvFluency;
        this.followReadTvIntegrity = followReadTvIntegrity;
        this.longRecord = longRecord;
        this.longRecordPlayIcon = longRecordPlayIcon;
        this.longRecordVoice = longRecordVoice;
        this.longRecycler = longRecycler;
        this.longScore = longScore;
        this.reciteRecordNature = reciteRecordNature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReciteEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller adds getRoot to a container itself, and the root's
        // layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReciteEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so the parent only shapes LayoutParams; attachment is done
        // by hand so bind always receives the layout's own root view, and a true flag with a null
        // parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.recite_evaluation_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReciteEvaluationResultBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        // Any break leaves the block with id set to the lookup that failed; falling off the end
        // never happens, because the last statement inside returns.
        missingId: {
            id = R.id.description_group;
            // findViewById searches the root and its descendants and returns the first match; a
            // view with this ID but another class makes the assignment throw ClassCastException.
            Group descriptionGroup = rootView.findViewById(id);
            if (descriptionGroup == null) {
                break missingId;
            }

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

            id = R.id.long_record;
            TextView longRecord = rootView.findViewById(id);
            if (longRecord == null) {
                break missingId;
            }

            id = R.id.long_record_play_icon;
            ImageView longRecordPlayIcon = rootView.findViewById(id);
            if (longRecordPlayIcon == null) {
                break missingId;
            }

            id = R.id.long_record_voice;
            ImageView longRecordVoice = rootView.findViewById(id);
            if (longRecordVoice == null) {
                break missingId;
            }

            id = R.id.long_recycler;
            MaxHeightRecyclerView longRecycler = rootView.findViewById(id);
            if (longRecycler == null) {
                break missingId;
            }

            id = R.id.long_score;
            DyStarScoreView longScore = rootView.findViewById(id);
            if (longScore == null) {
                break missingId;
            }

            id = R.id.recite_record_nature;
            ImageView reciteRecordNature = rootView.findViewById(id);
            if (reciteRecordNature == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the root cast needs the layout root to be a
            // ConstraintLayout.
            return new ReciteEvaluationResultBinding((ConstraintLayout) rootView, descriptionGroup,
                    followReadResultIcClose, followReadTvAccuracy, followReadTvFluency,
                    followReadTvIntegrity, longRecord, longRecordPlayIcon, longRecordVoice,
                    longRecycler, longScore, reciteRecordNature);
        }
        // For example, if long_record_voice is absent, the seven earlier checks pass, id becomes
        // R.id.long_record_voice, and getResourceName turns it into a package:id/entry string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
