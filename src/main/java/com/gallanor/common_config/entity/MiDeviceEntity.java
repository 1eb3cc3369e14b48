package com.gallanor.common_config.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * Wraps either a MIOT AbstractDevice or a GallanorDevice. Each constructor sets only one of the two,
 * and iotType records which one.
 */
public class MiDeviceEntity implements Parcelable {

    /**
     * Same values as ConstantIdCardScan's IOT_TYPE_* constants.
     */
    public static int IOT_TYPE_MIOT = 1;
    public static int IOT_TYPE_LOCAL = 2;
    public static int IOT_TYPE_HIOT = 3;

    private AbstractDevice mAbstractDevice;

    private GallanorDevice mGallanorDevice;

    private String deviceModel;

    private String deviceName;

    public AbstractDevice getAbstractDevice() {
        return mAbstractDevice;
    }

    public GallanorDevice getGallanorDevice() {
        return mGallanorDevice;
    }

    private int iotType;

    public MiDeviceEntity(AbstractDevice abstractDevice) {
        mAbstractDevice = abstractDevice;
        deviceModel = abstractDevice.getDeviceModel();
        deviceName = abstractDevice.getName();
        iotType = IOT_TYPE_MIOT;
    }

    public MiDeviceEntity(GallanorDevice gallanorDevice) {
        this(gallanorDevice,IOT_TYPE_LOCAL);
    }

    public MiDeviceEntity(GallanorDevice gallanorDevice,int type) {
        mGallanorDevice = gallanorDevice;
        deviceModel = gallanorDevice.getModel();
        // The device name is preferred; getName is used when the device name is null or empty.
        if (!TextUtils.isEmpty(gallanorDevice.getDeviceName())) {
            deviceName = gallanorDevice.getDeviceName();
        } else {
            deviceName = gallanorDevice.getName();
        }
        iotType = type;
    }


    public String getDeviceModel() {
        // An empty cached model falls back to the wrapped device, using the Gallanor device whenever
        // there is no AbstractDevice.
        if(TextUtils.isEmpty(deviceModel)){
            if(mAbstractDevice!=null){
                return mAbstractDevice.getDeviceModel();
            }else {
                return mGallanorDevice.getModel();
            }

        }else {
            return deviceModel;
        }

    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIotType() {
        return iotType;
    }

    /**
     * Returns the MIOT device ID, else the Gallanor device's MAC, else an empty string when neither
     * device is set.
     */
    public String getDeviceId(){

        if(mAbstractDevice!=null){
            return mAbstractDevice.getDeviceId();
        }else if(mGallanorDevice!=null){
            return mGallanorDevice.getMac();
        }

        return "";
    }

    /**
     * Reads must follow writeToParcel's order exactly: AbstractDevice, GallanorDevice, model, name,
     * iotType.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAbstractDevice, flags);
        dest.writeParcelable(mGallanorDevice, flags);
        dest.writeString(deviceModel);
        dest.writeString(deviceName);
        dest.writeInt(iotType);
    }

    /**
     * Uses the same field order as writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        mAbstractDevice = source.readParcelable(AbstractDevice.class.getClassLoader());
        mGallanorDevice = source.readParcelable(GallanorDevice.class.getClassLoader());
        deviceModel = source.readString();
        deviceName = source.readString();
        iotType = source.readInt();
    }

    public static final Creator<MiDeviceEntity> CREATOR = new Creator<MiDeviceEntity>() {
        @Override
        public MiDeviceEntity createFromParcel(Parcel in) {
            return new MiDeviceEntity(in);
        }

        @Override
        public MiDeviceEntity[] newArray(int size) {
            return new MiDeviceEntity[size];
        }
    };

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
     * A null input gives null. LAN results parse getLanDevice JSON as a GallanorDevice of type
     * LOCAL, and all others parse getIotDevice JSON as an AbstractDevice of type MIOT.
     */
    public static MiDeviceEntity getMiDeviceEntityFromConnectDevice(ConnectDeviceResultEntity entity){
        if(entity!=null){
            if(entity.isLanDevice()){
                GallanorDevice gallanorDevice = new Gson().fromJson(entity.getLanDevice(),GallanorDevice.class);
                return new MiDeviceEntity(gallanorDevice);
            }else {
                AbstractDevice device = new Gson().fromJson(entity.getIotDevice(),AbstractDevice.class);
                return new MiDeviceEntity(device);
            }
        }
        return null;
     }
}
