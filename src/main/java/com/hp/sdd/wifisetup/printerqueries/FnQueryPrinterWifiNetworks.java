package com.hp.sdd.wifisetup.printerqueries;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.AbstractAsyncTask;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;
import com.hp.sdd.nerdcomm.devcom2.NetApps;
import com.hp.sdd.nerdcomm.devcom2.NetworkUtilities;
import com.hp.sdd.nerdcomm.devcom2.ProductConfig;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FnQueryPrinterWifiNetworks implements AbstractAsyncTask.AsyncTaskCompleteCallback<FnQueryPrinterWifiNetworks_Task.DeviceData> {
    private static final String TAG = "WIFI-SETUP";

    @Nullable
    FnQueryPrinterWifiNetworks_Task mQueryPrinterWifiNetworks_task = null;
    @Nullable
    queryPrinterCallback mCallback = null;
    @Nullable
    private Context mAppContext;
    Device mCurrentDevice;

    // for measuring task time
    private long start_time;

    /**
     * An interface through which you can receive callbacks when the async task completes
     * and gives us some information about the ipaddress passed in.
     */
    public interface queryPrinterCallback {
        /**
         * Callback that will get called when the background task has completed.
         *
         * @param deviceData the deviceData discovered about the ipaddress passed in.
         */
        void onWifiNetworksReceived(@NonNull FnQueryPrinterWifiNetworks_Task.DeviceData deviceData);
    }

    public FnQueryPrinterWifiNetworks(@Nullable Context ctx) {
        Fjord.sail(TAG).d("FnQueryPrinterWifiNetworks constructor");
        mAppContext = ctx;
    }

    private void attachTask() {
        if (mQueryPrinterWifiNetworks_task != null) {
            mQueryPrinterWifiNetworks_task.attach(this);
        }
    }

    /**
     * Cancel the currently running task and clears the reference to it.
     */
    public void cancelTask() {
        if (mQueryPrinterWifiNetworks_task != null) {
            AbstractAsyncTask innerTask = mQueryPrinterWifiNetworks_task.detach();
            innerTask.cancel(true);
            mQueryPrinterWifiNetworks_task = null;
        }
    }

    /**
     * Detach from the internal task but allow it to keep running. Note that calling {@link
     * #cancelTask()} when the task is detached will still cancel it, and set the internal task
     * reference to null.
     */
    public void detachTask() {
        if (mQueryPrinterWifiNetworks_task != null) {
            mQueryPrinterWifiNetworks_task.detach();
        }
    }

    /**
     * When the task completes, this callback runs.
     *
     * @param task the task that requested
     * @param data the device discovered about the printer.
     * @param success    status of this task's completion.
     */
    @Override
    public void onReceiveTaskResult(@NonNull AbstractAsyncTask<?, ?, ?> task, @NonNull FnQueryPrinterWifiNetworks_Task.DeviceData data, boolean success) {

        // for measuring task time
        long task_end = System.currentTimeMillis();
        long duration = task_end - start_time;
        String durationTimeStr = String.format(Locale.US, "%d sec", TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

        Fjord.sail(TAG).d(" onReceiveTaskResult: supported? %s", data.validationResult);
        Fjord.sail(TAG).d(" onReceiveTaskResult: **  time: %s WifiNetworks %s", durationTimeStr, data);

        if (mCallback != null) {
            Fjord.sail(TAG).d("onReceiveTaskResult ** getting wifinetworks took: %s", durationTimeStr);
            mCallback.onWifiNetworksReceived(data);
        } else {
            Fjord.sail(TAG).d(" onReceiveTaskResult: OPPS!!!!!  mCallback == null ");
        }

        cancelTask();
    }

    /**
     * Send in a printer hostname or IP address and get the wifi networks seen by the printer
     * at that address through the callback.
     *
     * @param ctx  A context
     * @param currentDevice the device to use, or null to create one for the address
     * @param addr the hostname or IP address string to receive information on.
     * @param cb   the callback through which we return the result
     * @return the device from through which we can communicate
     */
    @Nullable
    public Device queryPrinterWifiNetworks(@Nullable Context ctx, @Nullable Device currentDevice, @Nullable String addr,  @Nullable queryPrinterCallback cb) {

        Fjord.sail(TAG).d("queryPrinterWifiNetworks entry: ipAddress: %s", addr);

        mCallback = cb; // hang onto the callback we got in so we can do an appropriate callback later
        mCurrentDevice = currentDevice;

        if (NetworkUtilities.isWifiConnected(ctx) && !TextUtils.isEmpty(addr)) {

            // -------------------------------------------------------------------------------------------
            // access the network here via async
            // create device to talk with

            new FnQueryPrinterHelperSetup();

            if (mCurrentDevice == null) {
                Fjord.sail(TAG).d("queryPrinterWifiNetworks - currentDevice not passed in, set up a device");
                mCurrentDevice = createDevice(ctx, addr);
            }

            if (mCurrentDevice != null) {

                /*
                 *  There should only be one task running at a time
                 */
                if (mQueryPrinterWifiNetworks_task != null) {
                    Fjord.sail(TAG).d("mQueryPrinterWifiNetworks_task: shutting down previous mQueryPrinterWifiNetworks_task");
                    AbstractAsyncTask aTask = mQueryPrinterWifiNetworks_task.detach();
                    aTask.cancel(true);
                    mQueryPrinterWifiNetworks_task = null;
                }

                if (mQueryPrinterWifiNetworks_task == null) {
                    // for measuring task time
                    start_time = System.currentTimeMillis();
                    mQueryPrinterWifiNetworks_task = new FnQueryPrinterWifiNetworks_Task(ctx, mCurrentDevice);
                    mQueryPrinterWifiNetworks_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, addr);
                    attachTask();
                }
            }
        }
        return mCurrentDevice;
    }

    @Nullable
    public Device createDevice(@Nullable Context ctx, @Nullable String host) {

        Device currentDevice = null;

        if (!TextUtils.isEmpty(host)) {

            ArrayList includeHandlers = new ArrayList<>();
            // remove what we are not using
            ArrayList excludeHandlers = new ArrayList<>();
            excludeHandlers.addAll(Arrays.asList(Device.DEFAULT_HANDLER_CLASSES));
            excludeHandlers.addAll(Arrays.asList(Device.EMPTY_CLASSES));

            includeHandlers.add(ProductConfig.class);
            includeHandlers.add(NetApps.class);
            includeHandlers.add(IoMgmt.class);

            for (Object includeClass : includeHandlers) {
                excludeHandlers.remove(includeClass);
            }

            Device.Builder builder = new Device.Builder(ctx).setHost(host).setAutoTrust(true).setSocketFactory(WifiUtils.getWifiSocketFactory(ctx));

            currentDevice = builder
                    .includeHandlers(includeHandlers)
                    .excludeHandlers(excludeHandlers)
                    .build();
        }
        return currentDevice;
    }

    public void resumeTask() {
        attachTask();
    }
}
