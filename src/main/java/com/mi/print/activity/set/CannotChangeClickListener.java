/*
 * Handles the OK button of the notice shown when the device reports that the password cannot be
 * changed; it only records an analytics event against the owning activity.
 */
package com.mi.print.activity.set;

import android.view.View;

import com.gallanor.common.android.utils.LogUtils.EventTracker;

class CannotChangeClickListener implements View.OnClickListener {
    final PasswordStatusCallback statusCallback;

    CannotChangeClickListener(PasswordStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(statusCallback.activity.getActivity(), "GINGER_TAP_EVENT_WIFI_DIRECT_CANNOT_CHANGE_ALERT_KNOW");
    }
}
