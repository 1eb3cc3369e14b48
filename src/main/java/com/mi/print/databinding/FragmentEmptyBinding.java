/*
 * Binds the fragment_empty layout: inflate or inflateInto inflates it, and bind finds the single
 * TextView with ID tv_create_space under the LinearLayout root. If that view is missing, a
 * NullPointerException names its ID.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class FragmentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView createSpaceText;

    private FragmentEmptyBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView createSpaceText) {
        this.rootView = rootView;
        this.createSpaceText = createSpaceText;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View view) {
        int id;
        // With only one lookup, a break here always means tv_create_space was not found.
        missingId: {
            id = R.id.tv_create_space;
            TextView createSpaceText = ViewBindings.findChildViewById(view, id);
            if (createSpaceText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
            return new FragmentEmptyBinding((LinearLayout) view, createSpaceText);
        }
        // Converts the numeric ID into its package:type/entry resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
