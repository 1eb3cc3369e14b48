/*
 * Holds the current Device for the app, with access guarded by the instance lock. Setting a new
 * device, or null, closes the previous one first.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DevcomService {
    private final Context appContext;
    @Nullable
    private Device device = null;

    public DevcomService(@NonNull Context appContext) {
        // Keeps the application context, so no shorter-lived context is retained.
        this.appContext = appContext.getApplicationContext();
    }

    public synchronized void setDevice(@Nullable Device newDevice) {

        if (device != null) {
            device.closeDevice();
        }

        device = newDevice;
    }

    @Nullable
    public synchronized Device getDevice() {
        return device;
    }



    public interface DevcomServiceIFC {
        @NonNull
        DevcomService getDevcomService();
    }


}
