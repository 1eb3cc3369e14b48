/*
 * Binds the activity_xueersi layout: a LinearLayout root holding a FrameLayout with id
 * fragment_layout, exposed as fragmentLayout. Both inflate overloads end in bind, and bind also
 * accepts a view inflated elsewhere. bind looks the child up by id and throws if it is absent, so
 * a constructed binding always holds both views.
 */
package com.gallanor.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.learn.R;

public final class ActivityXueersiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentLayout;

    private ActivityXueersiBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXueersiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXueersiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true. parent is still passed
        // so the root gets layout params from it, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_xueersi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXueersiBinding bind(@NonNull View rootView) {
        // A missing child view leaves the labeled block and reports its resource name.
        int id;
        missingId: {
            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityXueersiBinding((LinearLayout) rootView, fragmentLayout);
        }
        // Reached only through the break above. id still holds the id that was looked up, so the
        // message names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
