/*
 * Binds the click_new_component_member layout, whose root is a single TextView. The root itself
 * serves as the tvMemberOpen field, so no child lookup takes place, and inflate simply builds the
 * view and passes it to bind.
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

/**
 * 开通会员入口
 */
public final class ClickNewComponentMemberBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same object as rootView; the layout has no separate child for it.
     */
    @NonNull
    public final TextView tvMemberOpen;

    private ClickNewComponentMemberBinding(@NonNull TextView rootView,
            @NonNull TextView tvMemberOpen) {
        this.rootView = rootView;
        this.tvMemberOpen = tvMemberOpen;
    }

    @Override
    @NonNull
    public final TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the TextView root, not the parent, is handed to bind. A true
        // attachToParent with a null parent throws a NullPointerException below.
        View root = inflater.inflate(R.layout.click_new_component_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentMemberBinding bind(@NonNull View rootView) {
        // This explicit check is the only failure path for null, since no id lookup is made.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root throws ClassCastException if the layout's root is not a TextView.
        TextView tvMemberOpen = (TextView) rootView;

        return new ClickNewComponentMemberBinding((TextView) rootView, tvMemberOpen);
    }
}
