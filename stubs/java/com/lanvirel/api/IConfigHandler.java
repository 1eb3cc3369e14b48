// Stand-in for the IoT SDK's binder callback of cloud configuration (outside SDK that no
// registry serves): the device id on success.
package com.lanvirel.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConfigHandler extends IInterface {
    void onSucceed(String deviceId) throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;
}
