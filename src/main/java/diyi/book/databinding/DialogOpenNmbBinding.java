/*
 * Binds a LinearLayout-rooted dialog layout with a close ImageView and three TextViews. inflate
 * creates it from R.layout.dialog_open_nmb, and bind finds the four children by ID, throwing on
 * the first missing one before anything is constructed.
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

import diyi.book.R;

@SuppressWarnings("all")
public final class DialogOpenNmbBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvOpenNmb;

    @NonNull
    public final TextView tvReminder;

    private DialogOpenNmbBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvCity, @NonNull TextView tvOpenNmb, @NonNull TextView tvReminder) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCity = tvCity;
        this.tvOpenNmb = tvOpenNmb;
        this.tvReminder = tvReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenNmbBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller owns placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenNmbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so attaching happens only below, and only when attachToParent is
        // true with a non-null parent.
        View root = inflater.inflate(R.layout.dialog_open_nmb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run iv_close, tv_city, tv_open_nmb, tv_reminder; if tv_city is absent, ivClose is
     * found, id holds R.id.tv_city at the break, and the last two are never searched.
     */
    @NonNull
    public static DialogOpenNmbBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_open_nmb;
            TextView tvOpenNmb = rootView.findViewById(id);
            if (tvOpenNmb == null) {
                break missingId;
            }

            id = R.id.tv_reminder;
            TextView tvReminder = rootView.findViewById(id);
            if (tvReminder == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogOpenNmbBinding((LinearLayout) rootView, ivClose, tvCity, tvOpenNmb,
                    tvReminder);
        }
        // id here is the first ID that findViewById could not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
