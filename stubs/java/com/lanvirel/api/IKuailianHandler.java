// Stand-in for the IoT SDK's binder callback of Wi-Fi setup without UI (outside SDK that no
// registry serves): step reports, then a last response (code 0 means configured) or a failure.
package com.lanvirel.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IKuailianHandler extends IInterface {
    void onStepSuccess(int step) throws RemoteException;

    void onLastResponse(int code, String message) throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements IKuailianHandler {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
