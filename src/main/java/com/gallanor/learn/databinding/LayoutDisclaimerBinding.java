/*
 * Binds the layout_disclaimer layout, whose LinearLayout root contains a TextView with id tv_msg,
 * exposed as messageText. Both inflate overloads inflate without attaching, optionally add the
 * root to the parent, and hand off to bind. bind is also the entry point for a view inflated
 * elsewhere, and it either returns a binding with both views set or throws.
 */
package com.gallanor.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.learn.R;

public final class LayoutDisclaimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    private LayoutDisclaimerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than passed to the inflater, so bind
        // always receives the layout's own root view.
        View root = inflater.inflate(R.layout.layout_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDisclaimerBinding bind(@NonNull View rootView) {
        // A missing child view leaves the labeled block and reports its resource name.
        int id;
        missingId: {
            id = R.id.tv_msg;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LayoutDisclaimerBinding((LinearLayout) rootView, messageText);
        }
        // Reached only when tv_msg was not found; the exception message carries its full resource
        // name, of the form package:id/tv_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
