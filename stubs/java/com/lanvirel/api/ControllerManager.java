// Part of the IoT SDK stand-in (outside SDK that no registry serves): spec-level access to the
// account's devices. It lists the devices the DeviceManager holds, keeps the property values
// written through it and answers reads from them; actions need the device itself and fail.
package com.lanvirel.api;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.ModifyPropertyHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerManager {
    public static final int ERROR_NO_ANSWER = -5;
    public static final int ERROR_REFUSED = -6;

    private final DeviceManager deviceManager;
    /** Device id, then "siid.piid", to the value last written. */
    private final Map<String, Map<String, Object>> values = new HashMap<>();
    private final Map<String, SpecPrinter> printers = new HashMap<>();

    ControllerManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    private static void checkBound() throws IotException {
        if (!MiotManager.getInstance().isBound()) {
            throw new IotException(-1, "service not bound");
        }
    }

    /** The printer behind an account's device, or null when the device is none or no printer. */
    public synchronized SpecPrinter getPrinter(String deviceId) {
        for (AbstractDevice device : deviceManager.devices()) {
            String model = device.getDeviceModel();
            if (device.getDeviceId().equals(deviceId) && model != null && model.contains(".printer.")) {
                return printers.computeIfAbsent(deviceId, id -> new SpecPrinter(id));
            }
        }
        return null;
    }

    /** The id of the account's printer of this model whose serial number is this one, in any case; null when none is. */
    public synchronized String findPrinter(String model, String serial) {
        for (AbstractDevice device : deviceManager.devices()) {
            SpecPrinter printer = getPrinter(device.getDeviceId());
            if (printer != null && device.getDeviceModel().equals(model) && printer.getSerial().equalsIgnoreCase(serial)) {
                return device.getDeviceId();
            }
        }
        return null;
    }

    public void getDeviceListV2Ext(CommonHandler<List<Device>> handler) throws IotException {
        checkBound();
        List<Device> list = new ArrayList<>();
        for (AbstractDevice device : deviceManager.devices()) {
            Device spec = new Device(device.getDeviceId(), device.getName());
            if (getPrinter(device.getDeviceId()) != null) {
                SpecPrinter.describe(spec);
            }
            list.add(spec);
        }
        MainThread.post(() -> handler.onSucceed(list));
    }

    public synchronized void getPropertiesV2(Device device, List<Property> properties,
                                             CommonHandler<List<Property>> handler) throws IotException {
        checkBound();
        Map<String, Object> known = values.get(device.getDeviceId());
        SpecPrinter printer = getPrinter(device.getDeviceId());
        for (Property property : properties) {
            Object value = printer == null ? null : printer.property(property.getDefinition().getDescription());
            if (value == null && known != null) {
                value = known.get(property.getKey());
            }
            if (value != null) {
                property.setValue(value);
            }
        }
        MainThread.post(() -> handler.onSucceed(properties));
    }

    public synchronized void setPropertiesV2(Device device, List<Property> properties,
                                             ModifyPropertyHandler handler) throws IotException {
        checkBound();
        Map<String, Object> known = values.get(device.getDeviceId());
        if (known == null) {
            known = new HashMap<>();
            values.put(device.getDeviceId(), known);
        }
        for (Property property : properties) {
            known.put(property.getKey(), property.getValue());
        }
        MainThread.post(() -> handler.onModifySuccess(properties));
    }

    public void invokeActionV2(Device device, Action action, CommonHandler<Action> handler) throws IotException {
        checkBound();
        SpecPrinter printer = getPrinter(device.getDeviceId());
        if (printer == null) {
            MainThread.post(() -> handler.onFailed(new IotError(ERROR_NO_ANSWER, "device did not answer")));
            return;
        }
        try {
            Action answer = printer.invoke(action);
            MainThread.post(() -> handler.onSucceed(answer));
        } catch (RuntimeException refused) {
            MainThread.post(() -> handler.onFailed(new IotError(ERROR_REFUSED, refused.getMessage())));
        }
    }
}
