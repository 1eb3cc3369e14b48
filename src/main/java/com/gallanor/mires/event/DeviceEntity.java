/*
 * Models a saved device: its model, lowercased MAC, add time, selection flag and a display name
 * built from a user-given first part and a bracketed suffix taken from the MAC. The four-argument
 * constructor derives the suffix and name, setFirstName rebuilds the name from the kept suffix,
 * and the getters turn null strings into empty ones. Parceling writes seven values in one order
 * that readFromParcel and the Parcel constructor repeat, with the flag stored as one byte.
 */
package com.gallanor.mires.event;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceEntity implements Parcelable {
    // 设备型号
    private String deviceModel = "gallanor.printer.ginger";
    // 设备mac 地址
    private String mac;
    // 旧的名字
    private String name;
    // 新的名字第一个部分
    private String firstName;
    // 新的名字第二个部分， mac地址，我们只显示后8位，如[12345678]
    private String suffix;
    // 设备添加时间
    private long addTime;
    // 是否被选中
    private boolean isSelected;


    /**
     * mac must be non-null and at least 8 characters long, or toLowerCase or substring throws. The
     * suffix comes from the MAC as passed, not the lowercased copy; for example, name Printer and
     * mac aa:bb:cc:dd:ee:ff give suffix [DD:EE:FF] and name Printer[DD:EE:FF].
     */
    public DeviceEntity(String deviceModel, String mac, String name, long addTime) {
        this.deviceModel = deviceModel;
        this.mac = mac.toLowerCase();
        this.firstName = name;
        this.addTime = addTime;
        this.suffix = getSuffix(mac);
        this.name = name + suffix;
    }

    private String getSuffix(String mac) {
        return "[" + mac.substring(mac.length() - 8).toUpperCase() + "]";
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

    /**
     * A null first name becomes empty, and name is rebuilt so it stays first name plus the current
     * suffix; setName, in contrast, overwrites name alone and can break that link.
     */
    public void setFirstName(String firstName) {
        if (firstName == null) {
            firstName = "";
        }
        this.firstName = firstName;
        this.name = firstName + suffix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceModel);
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.suffix);
        dest.writeLong(this.addTime);
        // isSelected travels as byte 1 or 0; the read side treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }


    /**
     * Differs from the private getSuffix(String) overload: this one returns the stored suffix,
     * empty when null.
     */
    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel source) {
            return new DeviceEntity(source);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };

    protected DeviceEntity(Parcel in) {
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
        // Lowercases on every read, since setMac stores its argument as given.
        return mac == null ? "" : mac.toLowerCase();
    }

    /**
     * 名字
     *
     * @return
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel == null ? "" : deviceModel;
    }


    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public String toString() {
        return "DeviceEntity{" +
                "deviceModel='" + deviceModel + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", firstName='" + firstName + '\'' +
                ", suffix='" + suffix + '\'' +
                ", addTime=" + addTime +
                ", isSelected=" + isSelected +
                '}';
    }
}
