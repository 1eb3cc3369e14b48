/*
 * Wraps the recite_result_item view tree and gives typed access to four views inside its
 * ConstraintLayout root: a record image, a bounded-height list, an index text and a score image.
 * inflate builds the tree and passes it to bind. bind resolves each view by ID in order and throws
 * if one is missing, so a binding it returns has every field set.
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

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class ReciteResultItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final MaxHeightRecyclerView reciteResultRv;

    @NonNull
    public final TextView tvIndex;

    /**
     * Declared as ImageView, so the view with the tvScore ID must be an ImageView or bind throws
     * ClassCastException; only image methods apply.
     */
    @NonNull
    public final ImageView tvScore;

    /**
     * Private; only bind creates instances, after all four lookups succeed.
     */
    private ReciteResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecord,
            @NonNull MaxHeightRecyclerView reciteResultRv, @NonNull TextView tvIndex,
            @NonNull ImageView tvScore) {
        this.rootView = rootView;
        this.ivRecord = ivRecord;
        this.reciteResultRv = reciteResultRv;
        this.tvIndex = tvIndex;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReciteResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReciteResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams; for list rows a caller passes the parent with
        // attachToParent false and lets the container attach the view.
        View view = inflater.inflate(R.layout.recite_result_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReciteResultItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        // The first null lookup breaks out with id naming that view.
        missingId: {
            id = R.id.ivRecord;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.recite_result_rv;
            MaxHeightRecyclerView reciteResultRv = rootView.findViewById(id);
            if (reciteResultRv == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvScore;
            ImageView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            // All four views were found; the cast needs the layout root to be a ConstraintLayout.
            return new ReciteResultItemBinding((ConstraintLayout) rootView, ivRecord,
                    reciteResultRv, tvIndex, tvScore);
        }
        // If tvIndex is missing, the first two checks pass and the message names R.id.tvIndex as a
        // package:id/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
