/*
 * Binds the fragment_load layout. inflate and inflateInto inflate it, and bind finds the ImageView
 * iv_loading and then the TextView tv_load_msg under a RelativeLayout root. Unlike the other
 * bindings in this group, getRoot returns a RelativeLayout. A NullPointerException names the first
 * ID it cannot find.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

/**
 * Binding类用于访问layout中定义的视图元素
 */
public final class FragmentLoadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final TextView loadMessage;

    private FragmentLoadBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView loadingIcon,
                                @NonNull TextView loadMessage) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
        this.loadMessage = loadMessage;
    }

    @Override

    @NonNull

    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FragmentLoadBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added afterwards only on request; a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoadBinding bind(@NonNull View view) {
        int id;
        // A failed lookup breaks out with id still naming it, so if both views are missing only
        // iv_loading is reported.
        missingId: {
            id = R.id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(view, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R.id.tv_load_msg;
            TextView loadMessage = ViewBindings.findChildViewById(view, id);
            if (loadMessage == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; a LinearLayout root would throw
            // ClassCastException.
            return new FragmentLoadBinding((RelativeLayout) view, loadingIcon, loadMessage);
        }
        // Converts the ID to its package:type/entry resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
