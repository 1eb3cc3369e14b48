/*
 * Single-method callback that hands over an android.net.Network once it is available.
 */
package com.gallanor.hcd.callback;

import android.net.Network;

public interface RequestNetCallback {
    public void onNetworkAvailable(Network network);
}
