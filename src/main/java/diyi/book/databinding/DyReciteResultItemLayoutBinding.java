/*
 * Collects the views of the dy_recite_result_item_layout layout into typed, non-null fields: three
 * score text pairs, three star images inside their own ConstraintLayout, an index text, a record
 * image and a recycler view. inflate creates the view tree and passes it to bind. bind finds each
 * required ID in turn, and the constructor simply stores what bind found. A missing ID stops
 * binding with a NullPointerException carrying that ID's resource name, and a view of the wrong
 * class stops it with a ClassCastException.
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

import com.brirafen.view.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class DyReciteResultItemLayoutBinding implements ViewBinding {
    /**
     * The root of this item layout. It is a different object from starParent, which is a
     * ConstraintLayout found inside it by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accuracy;

    @NonNull
    public final TextView accuracyDesc;

    @NonNull
    public final ImageView centerStar;

    @NonNull
    public final TextView fluency;

    @NonNull
    public final TextView fluencyDesc;

    @NonNull
    public final TextView integrity;

    @NonNull
    public final TextView integrityDesc;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView leftStar;

    /**
     * This is the com.brirafen.view.view class, not the com.jalrorix.commonlib.view one used by the
     * other result bindings. A view of the wrong class under this ID fails the cast in bind.
     */
    @NonNull
    public final MaxHeightRecyclerView reciteResultRecycleView;

    @NonNull
    public final ImageView rightStar;

    /**
     * Found by ID like the other views, unlike the root, so a layout without starParent fails bind
     * even though the root is also a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout starParent;

    @NonNull
    public final TextView tvIndex;

    private DyReciteResultItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accuracy, @NonNull TextView accuracyDesc, @NonNull ImageView centerStar,
            @NonNull TextView fluency, @NonNull TextView fluencyDesc, @NonNull TextView integrity,
            @NonNull TextView integrityDesc, @NonNull ImageView ivRecord,
            @NonNull ImageView leftStar, @NonNull MaxHeightRecyclerView reciteResultRecycleView,
            @NonNull ImageView rightStar, @NonNull ConstraintLayout starParent,
            @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.accuracy = accuracy;
        this.accuracyDesc = accuracyDesc;
        this.centerStar = centerStar;
        this.fluency = fluency;
        this.fluencyDesc = fluencyDesc;
        this.integrity = integrity;
        this.integrityDesc = integrityDesc;
        this.ivRecord = ivRecord;
        this.leftStar = leftStar;
        this.reciteResultRecycleView = reciteResultRecycleView;
        this.rightStar = rightStar;
        this.starParent = starParent;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, so the root gets no container layout params.
     */
    @NonNull
    public static DyReciteResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyReciteResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind always receives the item's root. When
        // attachToParent is true, the given parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.dy_recite_result_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns only a fully populated binding; otherwise it throws before any object is made.
     */
    @NonNull
    public static DyReciteResultItemLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it holding the ID of the first
            // view that was not found, in this order.
            id = R.id.accuracy;
            // The typed assignment casts the found view. A view of another class under accuracy
            // throws ClassCastException instead of being reported as missing.
            TextView accuracy = rootView.findViewById(id);
            if (accuracy == null) {
                break missingId;
            }

            id = R.id.accuracyDesc;
            TextView accuracyDesc = rootView.findViewById(id);
            if (accuracyDesc == null) {
                break missingId;
            }

            id = R.id.centerStar;
            ImageView centerStar = rootView.findViewById(id);
            if (centerStar == null) {
                break missingId;
            }

            id = R.id.fluency;
            TextView fluency = rootView.findViewById(id);
            if (fluency == null) {
                break missingId;
            }

            id = R.id.fluencyDesc;
            TextView fluencyDesc = rootView.findViewById(id);
            if (fluencyDesc == null) {
                break missingId;
            }

            id = R.id.integrity;
            TextView integrity = rootView.findViewById(id);
            if (integrity == null) {
                break missingId;
            }

            id = R.id.integrityDesc;
            TextView integrityDesc = rootView.findViewById(id);
            if (integrityDesc == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.leftStar;
            ImageView leftStar = rootView.findViewById(id);
            if (leftStar == null) {
                break missingId;
            }

            id = R.id.reciteResultRecycleView;
            // Resolves to the com.brirafen.view.view class imported above, so the lookup type here
            // differs from the recycler view in the other result bindings even though the field
            // name is similar.
            MaxHeightRecyclerView reciteResultRecycleView = rootView.findViewById(id);
            if (reciteResultRecycleView == null) {
                break missingId;
            }

            id = R.id.rightStar;
            ImageView rightStar = rootView.findViewById(id);
            if (rightStar == null) {
                break missingId;
            }

            id = R.id.starParent;
            ConstraintLayout starParent = rootView.findViewById(id);
            if (starParent == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups succeed, so a root that is not a
            // ConstraintLayout is reported here as ClassCastException.
            return new DyReciteResultItemLayoutBinding((ConstraintLayout) rootView, accuracy,
                    accuracyDesc, centerStar, fluency, fluencyDesc, integrity, integrityDesc,
                    ivRecord, leftStar, reciteResultRecycleView, rightStar, starParent, tvIndex);
        }
        // For example, a layout lacking tvIndex passes the twelve earlier checks, leaves id at
        // R.id.tvIndex, and the message ends with that ID's resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
