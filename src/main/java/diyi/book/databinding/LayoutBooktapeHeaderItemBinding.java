/*
 * Binds the layout_booktape_header_item layout, whose root is a single TextView, to a typed field.
 * bind needs no ID lookups and only casts the root after a null check. getRoot and the public
 * sectionName field refer to that one TextView.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutBooktapeHeaderItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView sectionName;

    private LayoutBooktapeHeaderItemBinding(@NonNull TextView rootView,
            @NonNull TextView sectionName) {
        this.rootView = rootView;
        this.sectionName = sectionName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBooktapeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBooktapeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return the TextView root rather than
        // parent.
        View root = inflater.inflate(R.layout.layout_booktape_header_item, parent, false);
        // addView on a null parent throws, so parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBooktapeHeaderItemBinding bind(@NonNull View rootView) {
        // A null argument fails here with a message naming rootView instead of failing later in
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Text set through sectionName shows on the root itself, because both refer to the same
        // view; a root of any other type throws ClassCastException.
        TextView sectionName = (TextView) rootView;

        return new LayoutBooktapeHeaderItemBinding((TextView) rootView, sectionName);
    }
}
