/*
 * Holds the same device fields as DeviceEntity, with each field mapped by Gson to a one-letter
 * JSON key, and uses the same seven-value Parcel layout in the same order. Instances come from
 * Gson through the no-argument constructor or from a Parcel; no setters exist, so fields change
 * only through those paths or readFromParcel. Getters return empty strings in place of null.
 */
package com.gallanor.mires.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GingerAbnormalDeviceEntity implements Parcelable {
    // 设备型号
    @SerializedName("a")
    private String deviceModel = "gallanor.printer.ginger";
    // 设备mac 地址
    @SerializedName("b")
    private String mac;
    // 旧的名字
    @SerializedName("c")
    private String name;
    // 新的名字第一个部分
    @SerializedName("d")
    private String firstName;
    // 新的名字第二个部分， mac地址，我们只显示后8位，如[12345678]
    @SerializedName("e")
    private String suffix;
    // 设备添加时间
    @SerializedName("f")
    private long addTime;
    // 是否被选中
    @SerializedName("g")
    private boolean isSelected;

    /**
     * Gson can use this constructor, so the deviceModel initializer applies and remains when the
     * JSON has no a key.
     */
    public GingerAbnormalDeviceEntity() {
    }


    public void readFromParcel(Parcel in) {
        this.deviceModel = in.readString();
        this.mac = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.suffix = in.readString();
        this.addTime = in.readLong();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match readFromParcel and the Parcel constructor: model, MAC, name, first
        // name, suffix, add time, then the flag as one byte.
        dest.writeString(this.deviceModel);
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.suffix);
        dest.writeLong(this.addTime);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }


    public static final Creator<GingerAbnormalDeviceEntity> CREATOR = new Creator<GingerAbnormalDeviceEntity>() {
        @Override
        public GingerAbnormalDeviceEntity createFromParcel(Parcel source) {
            return new GingerAbnormalDeviceEntity(source);
        }

        @Override
        public GingerAbnormalDeviceEntity[] newArray(int size) {
            return new GingerAbnormalDeviceEntity[size];
        }
    };

    /**
     * Called by CREATOR; any byte other than 0 reads back as selected.
     */
    protected GingerAbnormalDeviceEntity(Parcel in) {
        this.deviceModel = in.readString();
        this.mac = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.suffix = in.readString();
        this.addTime = in.readLong();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * 添加时间
     *
     * @return
     */
    public long getAddTime() {
        return addTime;
    }

    /**
     * 设备型号
     *
     * @return
     */
    public String getDeviceModel() {
        return deviceModel == null ? "" : deviceModel;
    }

    /**
     * 首名字，去掉后面的后缀
     *
     * @return
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    /**
     * 设备的mac地址
     *
     * @return
     */
    public String getMac() {
        // Returns the MAC as stored, with no change of case.
        return mac == null ? "" : mac;
    }

    /**
     * 名字
     *
     * @return
     */
    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * 后缀
     *
     * @return
     */
    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
