/*
 * Binds the key_board_item layout, a ConstraintLayout with an ImageView key_del and a TextView
 * keyboard_tv, to typed fields. bind checks both children in order and then stores the root twice:
 * in the private root field, which getRoot returns, and in the public rootView field. Both fields
 * therefore refer to one ConstraintLayout.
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

import diyi.book.R;

public final class KeyBoardItemBinding implements ViewBinding {
    /**
     * Unlike the other bindings, the field returned by getRoot is named root here, while rootView
     * is the public field.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView keyDel;

    @NonNull
    public final TextView keyboardTv;

    /**
     * Holds the same object as root, set from rootView2 in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private KeyBoardItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView keyDel,
            @NonNull TextView keyboardTv, @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.keyDel = keyDel;
        this.keyboardTv = keyboardTv;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KeyBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyBoardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root; parent, if non-null, only
        // provides layout params here.
        View root = inflater.inflate(R.layout.key_board_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyBoardItemBinding bind(@NonNull View rootView) {
        // key_del is checked before keyboard_tv, so a layout missing both reports only key_del.
        int id = R.id.key_del;
        ImageView keyDel = rootView.findViewById(id);
        if (keyDel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.keyboard_tv;
        TextView keyboardTv = rootView.findViewById(id);
        if (keyboardTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only after both children are found; the cast requires a ConstraintLayout root
        // and throws ClassCastException otherwise.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;

        return new KeyBoardItemBinding((ConstraintLayout) rootView, keyDel, keyboardTv, rootView2);
    }
}
