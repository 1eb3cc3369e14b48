/*
 * Keeps the registration of one client process: its API proxy, pid, uid, process name, package
 * names and registration time, plus a death recipient. All accessors lock on the record, and the
 * setters are package-private, so only code in this package fills it.
 */
package com.xiaomi.smarthome.core.server;

import android.os.IBinder;

import com.xiaomi.smarthome.core.client.IClientApi;

public class ClientRecord {
    private int mPid;
    private int mUid;
    private String mProcessName;
    private String[] mPackageNames;
    private IClientApi mClientApiProxy;
    private IBinder.DeathRecipient mDeathRecipient;
    private long mRegisterTime;

    /**
     * Replaces all six registration values in one locked step, so a single getter never sees a
     * half-written update.
     */
    synchronized void setClientApiProxy(IClientApi proxy, int pid, int uid,
                                        String processNamce, String[] packageNames, long registerTime) {
        mClientApiProxy = proxy;
        mPid = pid;
        mUid = uid;
        mProcessName = processNamce;
        mPackageNames = packageNames;
        mRegisterTime = registerTime;
    }

    synchronized void setDeathRecipient(IBinder.DeathRecipient deathRecipient) {
        mDeathRecipient = deathRecipient;
    }

    public synchronized IClientApi getClientApiProxy() {
        return mClientApiProxy;
    }

    public synchronized String getProcessName() {
        return mProcessName;
    }

    public synchronized long getRegisterTime() {
        return mRegisterTime;
    }
}
