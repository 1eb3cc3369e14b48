/*
 * Inflates the layout_list_dialog_item layout and binds its RelativeLayout root with the listItem
 * TextView and the listItemCheck ImageView. Its fields and bind steps match
 * LayoutListDialogItem1Binding; only the inflated resource differs. Both inflate overloads call
 * bind, the sole source of instances, which fails on the first absent view.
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

public final class LayoutListDialogItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView listItem;

    @NonNull
    public final ImageView listItemCheck;

    private LayoutListDialogItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView listItem, @NonNull ImageView listItemCheck) {
        this.rootView = rootView;
        this.listItem = listItem;
        this.listItemCheck = listItemCheck;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view gets no parent layout params and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so the returned root is the layout's own view. Attaching
        // it then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_list_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListDialogItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.list_item;
            TextView listItem = rootView.findViewById(id);
            if (listItem == null) {
                break missingId;
            }

            id = R.id.list_item_check;
            // Reached only after list_item was found. A miss here leaves id at list_item_check,
            // and the error message names it by its full resource name, in the form
            // package:id/list_item_check.
            ImageView listItemCheck = rootView.findViewById(id);
            if (listItemCheck == null) {
                break missingId;
            }

            return new LayoutListDialogItemBinding((RelativeLayout) rootView, listItem,
                    listItemCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
