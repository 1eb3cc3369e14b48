/*
 * Binds the fragment_home_main layout, which uses the same view IDs as the local print service
 * layout. inflate and inflateInto inflate it, and bind finds the RecyclerView and the
 * SwipeRefreshLayout in that order and keeps them with the LinearLayout root. The first missing
 * view ends the search, and a NullPointerException names it.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

/**
 * Binding类用于访问layout中定义的视图元素
 */
public final class FragmentHomeMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentHomeMainBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView deviceList,
                                    @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.deviceList = deviceList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMainBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand afterwards; attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMainBinding bind(@NonNull View view) {
        int id;
        // Breaking out leaves id set to the lookup that failed; if both views are missing, only
        // rv_device_list is reported.
        missingId: {
            id = R.id.rv_device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(view, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so another root type throws ClassCastException.
            return new FragmentHomeMainBinding((LinearLayout) view, deviceList, swipeRefresh);
        }
        // Converts the ID into its package:type/entry resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
