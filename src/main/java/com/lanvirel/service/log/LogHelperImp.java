/*
 * Exposes the shared logger through a generated Binder stub, so a remote caller can switch logging
 * on or off and have log lines sent back to its own listener.
 */
package com.lanvirel.service.log;

import android.os.RemoteException;

import com.mi.iot.manager.listener.IMiotLogListener;
import com.lanvirel.api.ILogHelperInterface;

public class LogHelperImp extends ILogHelperInterface.Stub {
    @Override
    public void enableLog(boolean enable) throws RemoteException {
        MyLogger.getInstance().enableLog(enable);
    }

    @Override
    public void registerLogListener(final IMiotLogListener miotLoglister) throws RemoteException {
        // Each registration replaces the logger's previous listener, so only the latest remote
        // listener gets lines.
        MyLogger.getInstance().setMiotLogLister(new ILogListener() {
            @Override
            public void log(String tag, String message) {
                if (miotLoglister != null) {
                    try {
                        miotLoglister.log(tag, message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
