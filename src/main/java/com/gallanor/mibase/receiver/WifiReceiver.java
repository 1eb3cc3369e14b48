/*
 * Turns the system's Wi-Fi broadcasts into WifiStateListener calls: only a switch-off from the
 * Wi-Fi state action, and connecting, connected or disconnected from the network state action.
 * Other actions and states are ignored.
 */
package com.gallanor.mibase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.gallanor.mibase.listener.WifiStateListener;

/**
 * Turns the system's Wi-Fi broadcasts (Wi-Fi switched off, network connecting, connected or
 * disconnected) into the listener's calls. The registering screen chooses the actions.
 */
public class WifiReceiver extends BroadcastReceiver {
    private final WifiStateListener listener;

    public WifiReceiver(WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, every broadcast is dropped.
        if (listener == null) {
            return;
        }
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Only the disabled state is reported; a missing extra reads as unknown and is
            // ignored, like the enabling and enabled states.
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
                listener.onDisabled();
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A network broadcast without NetworkInfo gives no state, so nothing is reported.
            if (info == null) {
                return;
            }
            switch (info.getState()) {
                case CONNECTED:
                    listener.onConnected();
                    break;
                case CONNECTING:
                    listener.onConnecting();
                    break;
                case DISCONNECTED:
                    listener.onDisconnected();
                    break;
                // The suspended, disconnecting and unknown states are not passed on.
                default:
                    break;
            }
        }
    }
}
