/*
 * Wraps either an AbstractDevice or a GallanorDevice behind one Parcelable type. It copies the
 * model and name at construction and sets iotType to MIOT or LOCAL to show which kind it holds.
 * getDeviceModel falls back to the wrapped device when the copied model is empty. Parcelling
 * writes both device slots, then the model, name and type, in one fixed order that both read paths
 * follow.
 */
package com.gallanor.mibase.entity.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.mibase.constant.ConstantMiBase;
import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * Exactly one of mAbstractDevice and mGallanorDevice is set by the public constructors. The other
 * stays null.
 */
public class MiDeviceEntity implements Parcelable {
    // 米家设备
    private AbstractDevice mAbstractDevice;
    // WiFi直连设备
    private GallanorDevice mGallanorDevice;

    // 设备型号
    private String deviceModel;
    // 设备名称
    private String deviceName;

    // 设备类型
    private int iotType;

    /**
     * abstractDevice must not be null, because it is read right away. mGallanorDevice stays null
     * here.
     */
    public MiDeviceEntity(AbstractDevice abstractDevice) {
        mAbstractDevice = abstractDevice;
        // 获取设备型号
        deviceModel = abstractDevice.getDeviceModel();
        // 获取设备名称
        deviceName = abstractDevice.getName();
        // 设备类型
        iotType = ConstantMiBase.IOT_TYPE_MIOT;
    }

    /**
     * gallanorDevice must not be null. mAbstractDevice stays null here.
     */
    public MiDeviceEntity(GallanorDevice gallanorDevice) {
        mGallanorDevice = gallanorDevice;
        // 获取设备型号
        deviceModel = gallanorDevice.getModel();
        // 获取设备名称
        deviceName = gallanorDevice.getDeviceName();
        // 设备类型
        iotType = ConstantMiBase.IOT_TYPE_LOCAL;
    }

    public AbstractDevice getAbstractDevice() {
        return mAbstractDevice;
    }

    /**
     * The AbstractDevice id takes precedence. A GallanorDevice is identified by its MAC. If neither
     * device is set, which can happen after unparcelling, this returns "".
     */
    public String getDeviceId() {
        if (mAbstractDevice != null) {
            return mAbstractDevice.getDeviceId();
        } else if (mGallanorDevice != null) {
            return mGallanorDevice.getMac();
        }

        return "";
    }

    /**
     * A null or empty cached model falls back to the wrapped device. The else branch runs whenever
     * mAbstractDevice is null, so it needs mGallanorDevice to be set.
     */
    public String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            if (mAbstractDevice != null) {
                return mAbstractDevice.getDeviceModel();
            } else {
                return mGallanorDevice.getModel();
            }
        }
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public GallanorDevice getGallanorDevice() {
        return mGallanorDevice;
    }

    /**
     * MIOT marks an AbstractDevice and LOCAL a GallanorDevice, as the constructors set them. After
     * unparcelling, it holds whatever value was written.
     */
    public int getIotType() {
        return iotType;
    }

    /**
     * MiDeviceEntity -> String
     */
    @Override
    public String toString() {
        return "MiDeviceEntity{" +
                "mAbstractDevice=" + mAbstractDevice +
                ", mGallanorDevice=" + mGallanorDevice +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", iotType=" + iotType +
                '}';
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other shifts every later value; for example, deviceName would receive the model string.
     */
    protected MiDeviceEntity(Parcel in) {
        mAbstractDevice = in.readParcelable(AbstractDevice.class.getClassLoader());
        mGallanorDevice = in.readParcelable(GallanorDevice.class.getClassLoader());
        deviceModel = in.readString();
        deviceName = in.readString();
        iotType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a parcel, using the same read order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        mAbstractDevice = in.readParcelable(AbstractDevice.class.getClassLoader());
        mGallanorDevice = in.readParcelable(GallanorDevice.class.getClassLoader());
        deviceModel = in.readString();
        deviceName = in.readString();
        iotType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records it, so the unset device slot comes back as null
        // on read.
        dest.writeParcelable(mAbstractDevice, flags);
        dest.writeParcelable(mGallanorDevice, flags);
        dest.writeString(deviceModel);
        dest.writeString(deviceName);
        dest.writeInt(iotType);
    }

    /**
     * The Android framework uses this creator to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<MiDeviceEntity> CREATOR = new Creator<MiDeviceEntity>() {
        @Override
        public MiDeviceEntity createFromParcel(Parcel in) {
            return new MiDeviceEntity(in);
        }

        @Override
        public MiDeviceEntity[] newArray(int size) {
            return new MiDeviceEntity[size];
        }
    };
}
