/*
 * Binds the fragment_reload layout. inflate and inflateInto inflate it, and bind finds three views
 * in order: the iv_empty image, the tv_empty_desc text and the tv_reload text. It keeps them with
 * the LinearLayout root. If a view is missing, a NullPointerException names the first one not
 * found.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

/**
 * Binding类用于访问layout中定义的视图元素
 */
public final class FragmentReloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView emptyDesc;
    @NonNull
    public final TextView reloadText;

    private FragmentReloadBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView emptyIcon,
                                  @NonNull TextView emptyDesc,
                                  @NonNull TextView reloadText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyDesc = emptyDesc;
        this.reloadText = reloadText;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentReloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FragmentReloadBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand when asked; a true attachToParent with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_reload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReloadBinding bind(@NonNull View view) {
        int id;
        // Lookups stop at the first missing view. For example, if tv_empty_desc and tv_reload are
        // both absent, id still holds tv_empty_desc when the block is left.
        missingId: {
            id = R.id.iv_empty;
            ImageView emptyIcon = ViewBindings.findChildViewById(view, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.tv_empty_desc;
            TextView emptyDesc = ViewBindings.findChildViewById(view, id);
            if (emptyDesc == null) {
                break missingId;
            }

            id = R.id.tv_reload;
            TextView reloadText = ViewBindings.findChildViewById(view, id);
            if (reloadText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, or it throws ClassCastException.
            return new FragmentReloadBinding((LinearLayout) view, emptyIcon, emptyDesc,
                    reloadText);
        }
        // Turns the failed ID into its package:type/entry resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
