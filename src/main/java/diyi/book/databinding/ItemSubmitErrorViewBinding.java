/*
 * Binds the item_submit_error_view layout, a RelativeLayout with a TextView list_item and an
 * ImageView list_item_check, to typed fields. bind checks each child in turn and throws a
 * NullPointerException naming the first one missing. The root is stored twice, as the private root
 * returned by getRoot and as the public rlRoot field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ItemSubmitErrorViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView listItem;

    @NonNull
    public final ImageView listItemCheck;

    /**
     * Refers to the same object as the root, so changes made through rlRoot affect what getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    private ItemSubmitErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView listItem,
            @NonNull ImageView listItemCheck, @NonNull RelativeLayout rlRoot) {
        this.rootView = rootView;
        this.listItem = listItem;
        this.listItemCheck = listItemCheck;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubmitErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubmitErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the item root, with parent only supplying
        // layout params when given.
        View root = inflater.inflate(R.layout.item_submit_error_view, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubmitErrorViewBinding bind(@NonNull View rootView) {
        // Each lookup throws on its own, so checks run in order, list_item before list_item_check,
        // and only the first missing one is reported.
        int id = R.id.list_item;
        TextView listItem = rootView.findViewById(id);
        if (listItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.list_item_check;
        ImageView listItemCheck = rootView.findViewById(id);
        if (listItemCheck == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root layout doubles as rlRoot
        RelativeLayout rlRoot = (RelativeLayout) rootView;

        // Passing the root both as rootView and as rlRoot requires it to be a RelativeLayout;
        // otherwise the earlier cast throws ClassCastException.
        return new ItemSubmitErrorViewBinding((RelativeLayout) rootView, listItem,
                listItemCheck, rlRoot);
    }
}
