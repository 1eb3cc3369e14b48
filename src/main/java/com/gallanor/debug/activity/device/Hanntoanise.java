/*
 * Wraps a generic Device as a typed device that exposes one service object, and lets it be passed
 * around as a Parcelable. createFromDevice accepts only devices whose type name matches, then init
 * binds the device's matching service into the service field. Parcelling writes only the wrapped
 * Device, and reading it back rebuilds the binding through the same init.
 */
package com.gallanor.debug.activity.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.Service;

public class Hanntoanise extends AbstractDevice {
    private final static String DEVICE_TYPE_NAME = "hanntoanise";
    private static final String TAG = "Hanntoanise";
    public static final Parcelable.Creator<Hanntoanise> CREATOR = new Parcelable.Creator<Hanntoanise>() {
        @Override
        public Hanntoanise createFromParcel(Parcel source) {
            return new Hanntoanise(source);
        }

        @Override
        public Hanntoanise[] newArray(int size) {
            return new Hanntoanise[size];
        }
    };

    public static final String SERVICE_hanntoaniseService = "urn:schemas-mi-com:service:gallanor:aniseService:1";
    public hanntoaniseService service;
    private Hanntoanise() {
        super();
        service = new hanntoaniseService(this);
    }

    /**
     * Chains to this() first so the service field exists before readFromParcel calls init on it.
     */
    private Hanntoanise(Parcel source) {
        this();
        readFromParcel(source);
    }

    /**
     * Returns null both when the type name differs and when the device lacks the service.
     */
    public synchronized static Hanntoanise createFromDevice(Device device) {
        Log.d(TAG, "create");
        if (device.getType().getName().equals(DEVICE_TYPE_NAME)) {
            Hanntoanise hanntoanise = new Hanntoanise();
            boolean ret = hanntoanise.init(device);
            return ret ? hanntoanise : null;
        }
        return null;
    }

    /**
     * Binds the service before recording the device. A null device or a missing service leaves
     * both unset and returns false.
     */
    private boolean init(Device device) {
        if (null != device) {
            Service hanntoaniseServiceService = device.getService(SERVICE_hanntoaniseService);
            if (null != hanntoaniseServiceService) {
                service.setService(hanntoaniseServiceService);
                setDevice(device);
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // A failed init here is only logged, so the unparcelled object can end up holding no
        // device.
        if (!init((Device) source.readParcelable(Device.class.getClassLoader()))) {
            Log.d(TAG, "init from device failed!");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.getDevice(), flags);
    }

}
