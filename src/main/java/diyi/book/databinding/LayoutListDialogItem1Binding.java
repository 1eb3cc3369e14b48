/*
 * Inflates the layout_list_dialog_item1 layout and binds its RelativeLayout root with a TextView
 * and an ImageView. bind, reached directly or through the inflate overloads, looks up list_item
 * and then list_item_check, and throws on the first missing one, so a built instance always holds
 * both views. It has the same fields and steps as LayoutListDialogItemBinding but inflates a
 * different layout resource.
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

public final class LayoutListDialogItem1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView listItem;

    @NonNull
    public final ImageView listItemCheck;

    private LayoutListDialogItem1Binding(@NonNull RelativeLayout rootView,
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
    public static LayoutListDialogItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListDialogItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params here. It receives the view through addView below
        // when attachToParent is true, and a null parent at that point throws.
        View root = inflater.inflate(R.layout.layout_list_dialog_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListDialogItem1Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.list_item;
            // If this lookup fails, id is still R.id.list_item, so the message names list_item and
            // list_item_check is never searched.
            TextView listItem = rootView.findViewById(id);
            if (listItem == null) {
                break missingId;
            }

            id = R.id.list_item_check;
            ImageView listItemCheck = rootView.findViewById(id);
            if (listItemCheck == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new LayoutListDialogItem1Binding((RelativeLayout) rootView, listItem,
                    listItemCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
