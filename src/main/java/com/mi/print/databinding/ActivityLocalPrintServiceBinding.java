/*
 * Binds the activity_local_print_service layout. inflate and inflateInto inflate the layout, and
 * bind looks up the device RecyclerView and the SwipeRefreshLayout by ID and wraps them with the
 * root LinearLayout. The lookups run in order, and the first missing view ends the search, so the
 * exception names that ID.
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
public final class ActivityLocalPrintServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivityLocalPrintServiceBinding(@NonNull LinearLayout rootView,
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
    public static ActivityLocalPrintServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalPrintServiceBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand; if attachToParent is
        // true with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_local_print_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalPrintServiceBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the ID that was not
        // found, and the code after the block reports it.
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

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivityLocalPrintServiceBinding((LinearLayout) view, deviceList, swipeRefresh);
        }
        // getResourceName turns the numeric ID into its package:type/entry resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
