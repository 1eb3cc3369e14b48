package com.mi.print.host;

import com.gallanor.miotservice.MiotOpenTask;
import com.gallanor.miotservice.constant.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.exception.MiotException;

import org.robolectric.RuntimeEnvironment;

import cloudapi.CloudApi;

/**
 * A cloud printer on the account: the IoT SDK opened as the app opens it, the printer taken over
 * by the account, and (with the cloud stand-in running) the devices' object storage and the app's
 * device RPC pointed at it.
 */
public final class CloudPrinters {
    private CloudPrinters() {
    }

    public static AbstractDevice bind(String deviceId, String model) throws MiotException {
        new MiotOpenTask(RuntimeEnvironment.getApplication()).execute();
        AppProcess.idleUntil(MiotManager.getInstance()::isBound);
        JsonObject record = new JsonObject();
        record.addProperty("deviceId", deviceId);
        record.addProperty("deviceModel", model);
        record.addProperty("name", "Office");
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson(record, Device.class));
        MiotManager.getDeviceManager().takeOwnership(printer, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        if (CloudApi.get() != null) {
            SpecPrinter.setStorage(CloudApi.get().url() + "/fds");
            AppConfig.openAppUrl = CloudApi.get().url() + "/openapp"; // the IoT cloud's device RPC
        }
        return printer;
    }

    /** The printer behind a bound device. */
    public static SpecPrinter printer(AbstractDevice device) {
        return MiotManager.getControllerManager().getPrinter(device.getDeviceId());
    }
}
