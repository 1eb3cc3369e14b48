package com.mi.print.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallanor.miotservice.MiotOpenTask;
import com.gallanor.miotservice.constant.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.exception.MiotException;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cloudapi.CloudApi;

/**
 * A cloud printer on the account: the IoT SDK opened as the app opens it, the printer taken over
 * by the account (alone on it, online), and (with the cloud stand-in running) the devices' object
 * storage and the app's device RPC pointed at it.
 */
public final class CloudPrinters {
    private static final CompletionHandler IGNORED = new CompletionHandler() {
        @Override
        public void onSucceed() {
        }

        @Override
        public void onFailed(int code, String message) {
        }
    };

    private CloudPrinters() {
    }

    /** The account holds no cloud printer: those that earlier tests bound stay in the IoT stand-in otherwise. */
    public static void none() throws MiotException {
        new MiotOpenTask(RuntimeEnvironment.getApplication()).execute();
        AppProcess.idleUntil(MiotManager.getInstance()::isBound);
        List<AbstractDevice> earlier = new ArrayList<>();
        MiotManager.getDeviceManager().getRemoteAllDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> devices) {
                earlier.addAll(devices);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        for (AbstractDevice device : earlier) {
            MiotManager.getDeviceManager().disclaimOwnership(device, IGNORED);
        }
    }

    /** This printer alone on the account, switched on and online, reporting the firmware it runs. */
    public static AbstractDevice bind(String deviceId, String model) throws MiotException {
        none();
        JsonObject record = new JsonObject();
        record.addProperty("deviceId", deviceId);
        record.addProperty("deviceModel", model);
        record.addProperty("name", "Office");
        record.addProperty("online", true);
        JsonObject extra = new JsonObject();
        extra.addProperty("fw_version", "1.0.0"); // the firmware it runs: the newest, unless the host publishes a newer one
        record.add("extra", extra);
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson(record, Device.class));
        MiotManager.getDeviceManager().takeOwnership(printer, IGNORED);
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
