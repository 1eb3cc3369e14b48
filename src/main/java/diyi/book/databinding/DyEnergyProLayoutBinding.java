/*
 * Binds the views of one layout to typed final fields. The root of that layout must be a
 * ConstraintLayout. inflate builds the tree from R.layout.dy_energy_pro_layout and passes it to
 * bind, which finds five child views by id and hands them, with the root, to the private
 * constructor. Callers may also call bind directly on a tree that is already inflated. In a
 * returned binding each field holds a non-null view, and none of them is reassigned.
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

import com.jalrorix.commonlib.view.CheckInView;
import com.yy.mobile.rollingtextview.RollingTextView;

import diyi.book.R;

public final class DyEnergyProLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView and getRoot(), because bind casts the root into this field
     * instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout checkrootview;

    @NonNull
    public final CheckInView dyCheckInView;

    @NonNull
    public final TextView today1;

    @NonNull
    public final TextView today2;

    @NonNull
    public final RollingTextView todayEnergy;

    @NonNull
    public final RollingTextView todayTime;

    private DyEnergyProLayoutBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout checkrootview, @NonNull CheckInView dyCheckInView,
                                     @NonNull TextView today1, @NonNull TextView today2,
                                     @NonNull RollingTextView todayEnergy, @NonNull RollingTextView todayTime) {
        this.rootView = rootView;
        this.checkrootview = checkrootview;
        this.dyCheckInView = dyCheckInView;
        this.today1 = today1;
        this.today2 = today2;
        this.todayEnergy = todayEnergy;
        this.todayTime = todayTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DyEnergyProLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyEnergyProLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, while
        // attachToRoot stays false. When asked, attaching is done by addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dy_energy_pro_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyEnergyProLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than with the missing-view error.
            ConstraintLayout checkrootview = (ConstraintLayout) rootView;

            // id is set before each lookup so that after a break it still holds the id of the view
            // that was not found. findViewById checks the root itself first and then its
            // descendants.
            id = R.id.dy_checkInView;
            CheckInView dyCheckInView = rootView.findViewById(id);
            if (dyCheckInView == null) {
                break missingId;
            }

            id = R.id.today1;
            TextView today1 = rootView.findViewById(id);
            if (today1 == null) {
                break missingId;
            }

            id = R.id.today2;
            TextView today2 = rootView.findViewById(id);
            if (today2 == null) {
                break missingId;
            }

            id = R.id.today_energy;
            RollingTextView todayEnergy = rootView.findViewById(id);
            if (todayEnergy == null) {
                break missingId;
            }

            id = R.id.today_time;
            RollingTextView todayTime = rootView.findViewById(id);
            if (todayTime == null) {
                break missingId;
            }

            return new DyEnergyProLayoutBinding((ConstraintLayout) rootView, checkrootview,
                    dyCheckInView, today1, today2, todayEnergy, todayTime);
        }
        // For example, if today2 is absent, id still holds R.id.today2 and the message ends with
        // its full resource name in package:id/today2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
