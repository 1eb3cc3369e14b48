/*
 * Carries one property value with its identifiers, a code, timing fields and an update time, and
 * moves it through an Android Parcel. writeToParcel writes nine fields in a fixed order, and both
 * the Parcel constructor behind CREATOR and readFromParcel read them back in that same order. The
 * reads are positional, so adding or reordering a field on one side only shifts every later value.
 * The did and value getters and setters map null to an empty string.
 */
package com.gallanor.comres.rn;

import android.os.Parcel;
import android.os.Parcelable;

public class RnPropertyEntity implements Parcelable {

    private int code;
    private String did;
    private double duration;
    private int exe_time;
    private int piid;
    private int siid;
    private double start;
    private long updateTime;

    /**
     * Held as a string whatever the property's type; getValue gives "" when it is unset.
     */
    private String value;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: int, string, double, three ints, double, long, string.
        dest.writeInt(this.code);
        dest.writeString(this.did);
        dest.writeDouble(this.duration);
        dest.writeInt(this.exe_time);
        dest.writeInt(this.piid);
        dest.writeInt(this.siid);
        dest.writeDouble(this.start);
        dest.writeLong(this.updateTime);
        dest.writeString(this.value);
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.code = source.readInt();
        this.did = source.readString();
        this.duration = source.readDouble();
        this.exe_time = source.readInt();
        this.piid = source.readInt();
        this.siid = source.readInt();
        this.start = source.readDouble();
        this.updateTime = source.readLong();
        this.value = source.readString();
    }

    public RnPropertyEntity() {
    }

    /**
     * Mirrors writeToParcel one for one; for example the long read here is the eighth value
     * written, updateTime.
     */
    protected RnPropertyEntity(Parcel in) {
        this.code = in.readInt();
        this.did = in.readString();
        this.duration = in.readDouble();
        this.exe_time = in.readInt();
        this.piid = in.readInt();
        this.siid = in.readInt();
        this.start = in.readDouble();
        this.updateTime = in.readLong();
        this.value = in.readString();
    }

    /**
     * Entry point the Parcel framework uses; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<RnPropertyEntity> CREATOR = new Parcelable.Creator<RnPropertyEntity>() {
        @Override
        public RnPropertyEntity createFromParcel(Parcel source) {
            return new RnPropertyEntity(source);
        }

        @Override
        public RnPropertyEntity[] newArray(int size) {
            return new RnPropertyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getDid() {
        // A fresh instance, or one read from a parcel with a null string, gives "" here rather
        // than null.
        return did == null ? "" : did;
    }

    public double getDuration() {
        return duration;
    }

    public int getExe_time() {
        return exe_time;
    }

    public int getPiid() {
        return piid;
    }

    public int getSiid() {
        return siid;
    }

    public double getStart() {
        return start;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDid(String did) {
        // Null becomes "", so a later writeToParcel writes an empty string instead of null.
        this.did = did == null ? "" : did;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setExe_time(int exe_time) {
        this.exe_time = exe_time;
    }

    public void setPiid(int piid) {
        this.piid = piid;
    }

    public void setSiid(int siid) {
        this.siid = siid;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
