/*
 * Inserts a hidden NetStateLayout into a parent view group and toggles it from system connectivity
 * callbacks: losing a network shows it, gaining one hides it. The parent and index either come
 * from a given view, which places the layout right after that view, or are passed in directly.
 * Both constructors register the callback at once, and the owner must call
 * unregisterNetworkCallback to stop the updates.
 */
package com.gallanor.mires.widget.netstate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;

public class NetworkState {
    private static final String TAG = "NetworkState";
    private View mView;
    private ViewGroup mParentView;
    private NetStateLayout mNetStateLayout;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public NetworkState(View mView) {
        this.mView = mView;
        addNetStateLayout();
    }

    public NetworkState(@NonNull ViewGroup viewGroup, int index) {
        this.mParentView = viewGroup;
        addNetStateLayout(viewGroup, index);

    }

    private void addNetStateLayout() {
        ViewGroup viewGroup = (ViewGroup) mView.getParent();
        // The +1 places the layout directly after mView among its siblings; with mView at index 2,
        // the layout goes in at index 3.
        addNetStateLayout(viewGroup, viewGroup.indexOfChild(mView) + 1);
    }

    private void addNetStateLayout(@NonNull ViewGroup viewGroup, int index) {
        mNetStateLayout = new NetStateLayout(viewGroup.getContext());
        mNetStateLayout.setVisibility(View.GONE);
        viewGroup.addView(mNetStateLayout, index);

        // Registered only after mNetStateLayout is assigned and added, because the callbacks
        // change its visibility.
        registerNetworkCallback();
    }

    @SuppressLint("MissingPermission")
    private void registerNetworkCallback() {
        mConnectivityManager = (ConnectivityManager) ApplicationKt.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                LogUtils.w(TAG, "onAvailable:" + network.toString());
                // Connectivity callbacks do not arrive on the main thread, so the visibility
                // change is posted to the current activity's UI thread.
                ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mNetStateLayout.setVisibility(View.GONE);
                    }
                });


            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                LogUtils.w(TAG, "onLost:" + network.toString());
                ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mNetStateLayout.setVisibility(View.VISIBLE);
                    }
                });

            }
        };

        // A builder with nothing added, so the request carries only the builder's default
        // capabilities.
        NetworkRequest build = new NetworkRequest.Builder().build();
        mConnectivityManager.requestNetwork(build, mNetworkCallback);
    }


    public void unregisterNetworkCallback() {
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }
}
