/*
 * Runs on a background thread to ask one printer address whether the device is supported and, when
 * it is, which WiFi networks it sees, filling a shared DeviceData that becomes the task result.
 * doInBackground marks both request ids pending in a BitSet, queues the status check, then waits
 * on the DeviceData monitor until the set empties or the task is cancelled. As results arrive, the
 * status callback records the validation result and either queues the network query or clears
 * every pending bit, and the network callback stores the list and clears its own bit.
 * clearPendingRequest wakes the waiting thread once no bits remain.
 */
package com.hp.sdd.wifisetup.printerqueries;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.AbstractAsyncTask;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.library.charon.DeviceAtlas;
import com.hp.sdd.library.charon.RequestCallback;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;

import java.util.BitSet;
import java.util.Vector;

/**
 * This is an AsyncTask that does the work of communicating with a possible printer and
 * populating something that can tell the caller about the state of this IP address in terms of
 * whether it has wifi capability
 *
 */
public class FnQueryPrinterWifiNetworks_Task extends AbstractAsyncTask<String, Void, FnQueryPrinterWifiNetworks_Task.DeviceData> {

    private static final String TAG = "WIFI-SETUP";

    // Request ids tracked in the pending bitset; NUM_REQUESTS covers all of them.
    public enum NERDCommRequests {
        /**
         * Ordinals serve both as the request ids checked in each Message's what field and as bit
         * positions: DEVICE_SUPPORTED is 0 and WIFINETWORKS is 1.
         */
        DEVICE_SUPPORTED,
        WIFINETWORKS,
        /**
         * Not a request; its ordinal 2 is the exclusive upper bound that sets bits 0 and 1.
         */
        NUM_REQUESTS
    }

    /**
     *  Track the pending NERDComm requests
     */
    @NonNull
    private BitSet pendingRequests = new BitSet();

    private boolean nothingQueued = false;
    @Nullable
    Device mCurrentDevice;

    /**
     * A static class that we will use to populate this task's result, which is device
     * information retrieved during the async network operation.
     */
    public static class DeviceData {
        @Nullable public String ipAddress = null;
        /**
         * Stays COMMUNICATION_ERROR unless the status check returns OK with a Boolean.
         */
        @NonNull public ValidationResults validationResult = ValidationResults.COMMUNICATION_ERROR;

        @NonNull public Boolean supported = false;
        @Nullable public Vector<IoMgmt.WifiNetwork> wifiNetworks = null;

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(" wifiNetwork: ");
            sb.append(wifiNetworks != null ? wifiNetworks.toString() : "null");
            return sb.toString();
        }
    }

    /**
     * The result for this task that we will be returning.
     */
    @NonNull
    final DeviceData mDeviceData = new DeviceData();

    protected FnQueryPrinterWifiNetworks_Task(
                                               @Nullable Context context,
                                               @Nullable Device currentDevice) {
        super(context);

        mCurrentDevice = currentDevice;
    }

    /**
     * A negative value clears every bit and ends the wait at once; otherwise only that request's
     * bit is cleared. The change is made under the same mDeviceData lock the waiter holds, and
     * notifyAll fires only when the set is empty, so finishing one of two requests does not wake
     * it.
     */
    void clearPendingRequest(int which) {
        Fjord.sail(TAG).d("clearPendingRequest clear: %s  %s", which, pendingRequests);
        synchronized (mDeviceData) {
            Fjord.sail(TAG).d("clearPendingRequest pendingRequests: %s  clear: %s", pendingRequests, which);
            if (which < 0) {
                pendingRequests.clear();
            } else {
                pendingRequests.clear(which);
            }
            if (pendingRequests.isEmpty()) {
                Fjord.sail(TAG).d("clearPendingRequest pendingRequests.isEmpty() now notifyAll ");
                mDeviceData.notifyAll();
            }
        }
    }

    @Override
    @NonNull
    protected DeviceData doInBackground(@Nullable String... ip_addresses) {
        final String TASK_LOG_TAG="doInBackground";
        String ipAddress = null;

        if (mCurrentDevice != null) {
            mCurrentDevice.getHost();
            Fjord.sail(TAG).d("%s  getHost()", TASK_LOG_TAG);


        }

        nothingQueued = false;

        // only look at the first one in our async task
        if (ip_addresses != null) {
            // Only the first address is read; any others are ignored.
            ipAddress = ip_addresses[0];
        }

        Fjord.sail(TAG).d("%s ipaddr: %s", TASK_LOG_TAG, ipAddress);

        // A null or empty address skips every request and returns the default DeviceData, with a
        // null address and COMMUNICATION_ERROR.
        if (!TextUtils.isEmpty(ipAddress)) {

            mDeviceData.ipAddress = ipAddress;

            /*
              Establish the device and get it to start running.
             */
            synchronized (mDeviceData) {
                /*
                 * Account for all of our requests that might possible fail or timeout and queue them up so we know we
                 * have dealt with everything.
                 */
                pendingRequests.set(0, NERDCommRequests.NUM_REQUESTS.ordinal());
                Fjord.sail(TAG).d(" pendingRequests:%s", pendingRequests);
            }
            RequestCallback deviceCallback_WifiNetworks = new RequestCallback() {
                @Override
                public <T extends DeviceAtlas> void requestResult(T device, @NonNull  Message msg) {

                    if (msg != null) {
                        if (msg.what == NERDCommRequests.WIFINETWORKS.ordinal()) {

                            if (msg.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
                                Fjord.sail(TAG).d("WIFINETWORKS ");

                                // The object is cast without a type check, and only its networks
                                // vector is kept.
                                final IoMgmt.WifiNetworks gotWifiData = (IoMgmt.WifiNetworks) msg.obj;

                                if (gotWifiData != null) {
                                    mDeviceData.wifiNetworks = gotWifiData.networks;
                                    int numNets = mDeviceData.wifiNetworks.size();
                                    Fjord.sail(TAG).d(" wifiNetworks : %s", numNets);
                                    for (int xx = 0; xx < numNets; xx++) {
                                        Fjord.sail(TAG).d("\n %s", mDeviceData.wifiNetworks.get(xx));
                                    }
                                }

                            } else {
                                Fjord.sail(TAG).w("requestResult was not able to get Wifinetwork info  :%s", msg.arg1);
                            }
                            // The bit is cleared on failure too, so an error ends the wait instead
                            // of leaving the task blocked.
                            completeRequest(msg);
                        }
                    }
                }
            };

            RequestCallback deviceCallback_supported = new RequestCallback() {
                @Override
                public <T extends DeviceAtlas> void requestResult(T device, @NonNull  Message msg) {

                    if (msg != null) {
                        if (msg.what == NERDCommRequests.DEVICE_SUPPORTED.ordinal()) {
                            // Starts true so that any path that does not queue the network query
                            // clears all bits: an error code, a non-Boolean result, an unsupported
                            // device or no device.
                            boolean nothingQueuedToGo = true;
                            Fjord.sail(TAG).d("%s deviceCallback_supported NERDCommRequests.DEVICE_SUPPORTED: ", TASK_LOG_TAG);
                            if (msg.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
                                if (msg.obj instanceof Boolean){
                                    Boolean supported = (Boolean)msg.obj;
                                    mDeviceData.validationResult = ValidationResults.queryResult(supported);
                                    mDeviceData.supported = supported;

                                    Fjord.sail(TAG).d("requestResult  %s  supported? %s", mDeviceData.ipAddress, mDeviceData.supported);

                                    if (mCurrentDevice != null) {
                                        // Only a supported device gets the network query, tagged
                                        // with id 1, the value its callback checks in msg.what.
                                        if(supported){
                                            Fjord.sail(TAG).d("%s call WIFINETWORKS", TASK_LOG_TAG);
                                            IoMgmt.getWifiNetworks(mCurrentDevice, NERDCommRequests.WIFINETWORKS.ordinal(), deviceCallback_WifiNetworks);
                                            nothingQueuedToGo = false;
                                        }
                                    }
                                }
                            }
                            if (nothingQueuedToGo) {
                                clearPendingRequest(-1);
                            } else {
                                // Clears only bit 0; bit 1 stays set until the network callback
                                // completes, so the wait goes on.
                                completeRequest(msg);
                            }
                        }
                    }
                }
            };

            if (mCurrentDevice != null) {

                Device.checkAndQueueStatus(mCurrentDevice, NERDCommRequests.DEVICE_SUPPORTED.ordinal(), deviceCallback_supported);
            } else {
                Fjord.sail(TAG).d(" %s mCurrentDevice was null so cleared everything", TASK_LOG_TAG);
                // Without a device nothing is queued, so all bits are cleared and the wait below
                // ends at once.
                clearPendingRequest(-1);
            }
            /*
             Wait until every started request has completed.
             */
            synchronized (mDeviceData) {
                try {
                    // The condition is rechecked after each wake; if the set emptied before
                    // waiting began, the loop never waits.
                    while (!pendingRequests.isEmpty() && !isCancelled()) {
                        Fjord.sail(TAG).d("%s - calling wait:  thread: %s", TASK_LOG_TAG, Thread.currentThread().getId());
                        mDeviceData.wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt leaves the loop, and whatever data has arrived so far is
                    // returned.
                    Fjord.sail(TAG).e(e, "requestResult  Exception:  ");
                }
            }
            Fjord.sail(TAG).d("%s pendingRequests.isEmpty() now notifyAll: %s  %s", TASK_LOG_TAG, ipAddress, mDeviceData.validationResult.value);
        }
        // Returns the same object the callbacks wrote to, holding whatever results arrived before
        // the wait ended.
        return mDeviceData;
    }

    /**
     * Marks the request identified by the message's what field as done.
     *
     * @param msg the result message of the request
     */
    void completeRequest(@NonNull Message msg) {
        // msg.what carries the request ordinal, which is the bit to clear.
        clearPendingRequest(msg.what);
    }
}
