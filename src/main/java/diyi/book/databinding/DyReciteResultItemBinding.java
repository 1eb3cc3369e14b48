/*
 * Binds the views of the dy_recite_result_item layout into one object with typed, non-null fields:
 * two ConstraintLayout sections, a record image, a top row, a recycler view and three pairs of
 * label and value text views, plus empty-state texts and a score image. inflate creates the tree
 * and hands it to bind. bind resolves all fourteen IDs in a fixed order and constructs the object
 * only if each is found. A missing view ends binding with a NullPointerException that names the
 * ID, and a wrong view class ends it with a ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class DyReciteResultItemBinding implements ViewBinding {
    /**
     * The item's root view, returned by getRoot. bind casts it to ConstraintLayout only in the
     * final constructor call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both clEmpty and clResult must be present in the layout: bind requires each one, whatever is
     * shown at run time.
     */
    @NonNull
    public final ConstraintLayout clEmpty;

    @NonNull
    public final ConstraintLayout clResult;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final LinearLayout llTopLayout;

    /**
     * This is the com.jalrorix.commonlib.view class. A view of any other class with this ID,
     * including the MaxHeightRecyclerView used by DyReciteResultItemLayoutBinding, fails the cast
     * in bind.
     */
    @NonNull
    public final MaxHeightRecyclerView reciteResultRv;

    @NonNull
    public final TextView tvAccurate;

    @NonNull
    public final TextView tvAccurateText;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvCompleteText;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvEmptySign;

    @NonNull
    public final TextView tvFluency;

    @NonNull
    public final TextView tvFluencyText;

    /**
     * Typed as ImageView despite its name, so the view under tvScore must be an ImageView or a
     * subclass of it, or the cast in bind fails.
     */
    @NonNull
    public final ImageView tvScore;

    private DyReciteResultItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clResult,
            @NonNull ImageView ivRecord, @NonNull LinearLayout llTopLayout,
            @NonNull MaxHeightRecyclerView reciteResultRv, @NonNull TextView tvAccurate,
            @NonNull TextView tvAccurateText, @NonNull TextView tvComplete,
            @NonNull TextView tvCompleteText, @NonNull TextView tvEmptyContent,
            @NonNull TextView tvEmptySign, @NonNull TextView tvFluency,
            @NonNull TextView tvFluencyText, @NonNull ImageView tvScore) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.clResult = clResult;
        this.ivRecord = ivRecord;
        this.llTopLayout = llTopLayout;
        this.reciteResultRv = reciteResultRv;
        this.tvAccurate = tvAccurate;
        this.tvAccurateText = tvAccurateText;
        this.tvComplete = tvComplete;
        this.tvCompleteText = tvCompleteText;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptySign = tvEmptySign;
        this.tvFluency = tvFluency;
        this.tvFluencyText = tvFluencyText;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params until the caller
     * attaches it.
     */
    @NonNull
    public static DyReciteResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyReciteResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The root returned is always the item's own view, and
        // attaching with attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dy_recite_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either returns a binding with every field set or throws; there is no partial result.
     */
    @NonNull
    public static DyReciteResultItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Every step stores the ID in id first, so when a null check breaks out of the block,
            // id identifies the first missing view in this order.
            id = R.id.clEmpty;
            // The assignment casts whatever findViewById returns, which searches rootView and
            // everything below it. A view of another class with this ID throws ClassCastException
            // instead of counting as missing.
            ConstraintLayout clEmpty = rootView.findViewById(id);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.clResult;
            ConstraintLayout clResult = rootView.findViewById(id);
            if (clResult == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.llTopLayout;
            LinearLayout llTopLayout = rootView.findViewById(id);
            if (llTopLayout == null) {
                break missingId;
            }

            // Uses the same resource ID as reciteResultRv in DyReciteResultBinding, so each layout
            // must supply a view of the same MaxHeightRecyclerView class under it.
            id = R.id.recite_result_rv;
            MaxHeightRecyclerView reciteResultRv = rootView.findViewById(id);
            if (reciteResultRv == null) {
                break missingId;
            }

            id = R.id.tvAccurate;
            TextView tvAccurate = rootView.findViewById(id);
            if (tvAccurate == null) {
                break missingId;
            }

            id = R.id.tvAccurateText;
            TextView tvAccurateText = rootView.findViewById(id);
            if (tvAccurateText == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = rootView.findViewById(id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvCompleteText;
            TextView tvCompleteText = rootView.findViewById(id);
            if (tvCompleteText == null) {
                break missingId;
            }

            id = R.id.tv_empty_content;
            TextView tvEmptyContent = rootView.findViewById(id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            id = R.id.tv_empty_sign;
            TextView tvEmptySign = rootView.findViewById(id);
            if (tvEmptySign == null) {
                break missingId;
            }

            id = R.id.tvFluency;
            TextView tvFluency = rootView.findViewById(id);
            if (tvFluency == null) {
                break missingId;
            }

            id = R.id.tvFluencyText;
            TextView tvFluencyText = rootView.findViewById(id);
            if (tvFluencyText == null) {
                break missingId;
            }

            id = R.id.tvScore;
            ImageView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            // The root cast is deferred to here. A root that is not a ConstraintLayout fails only
            // after all fourteen lookups have succeeded.
            return new DyReciteResultItemBinding((ConstraintLayout) rootView, clEmpty, clResult,
                    ivRecord, llTopLayout, reciteResultRv, tvAccurate, tvAccurateText, tvComplete,
                    tvCompleteText, tvEmptyContent, tvEmptySign, tvFluency, tvFluencyText, tvScore);
        }
        // For example, if tv_empty_sign is missing, the ten earlier lookups succeed, id stays at
        // R.id.tv_empty_sign, and getResourceName turns it into the package:type/entry name that
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
