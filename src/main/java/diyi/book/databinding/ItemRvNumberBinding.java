/*
 * Binds the item_rv_number layout, a ConstraintLayout with one TextView tv_number, to a typed
 * field. inflate creates the view, optionally attaches it, and hands it to bind, which checks that
 * tv_number exists. The ConstraintLayout root then comes back from getRoot.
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

public final class ItemRvNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvNumber;

    private ItemRvNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the view carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the item root while still letting a
        // non-null parent shape its layout params.
        View root = inflater.inflate(R.layout.item_rv_number, parent, false);
        // parent must be non-null here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvNumberBinding bind(@NonNull View rootView) {
        int id = R.id.tv_number;
        TextView tvNumber = rootView.findViewById(id);
        // With only one child to check, the error is thrown inline instead of through a labeled
        // break.
        if (tvNumber == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
        return new ItemRvNumberBinding((ConstraintLayout) rootView, tvNumber);
    }
}
