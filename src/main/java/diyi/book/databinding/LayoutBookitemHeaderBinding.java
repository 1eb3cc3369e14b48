/*
 * Binds the layout_bookitem_header layout, whose root is itself a TextView, to a typed field. bind
 * has no child lookup and only casts the root. The same TextView is both the root from getRoot and
 * the public sectionName field.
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

public final class LayoutBookitemHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView sectionName;

    private LayoutBookitemHeaderBinding(@NonNull TextView rootView, @NonNull TextView sectionName) {
        this.rootView = rootView;
        this.sectionName = sectionName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookitemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookitemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the TextView root, and any attaching is done by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bookitem_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookitemHeaderBinding bind(@NonNull View rootView) {
        // Rejects a null argument with a NullPointerException naming rootView before any cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no children to find, so the root TextView serves as sectionName; a
        // non-TextView root throws ClassCastException.
        TextView sectionName = (TextView) rootView;

        return new LayoutBookitemHeaderBinding((TextView) rootView, sectionName);
    }
}
