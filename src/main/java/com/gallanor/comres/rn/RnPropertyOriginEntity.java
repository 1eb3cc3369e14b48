/*
 * Holds one raw property record, a pid, a string value, a status, an int update time and several
 * integer cost and timing counters, and carries it through an Android Parcel, where
 * RnGetPropResultOriginEntity stores it as a typed list element. writeToParcel starts with
 * _oa_rpc_cost and then follows the remaining fields in declaration order. The Parcel constructor
 * and readFromParcel read in exactly that order, so a new field has to be added at the same
 * position in all three. Only pid gets null-to-empty mapping; value is stored and returned as it
 * is.
 */
package com.gallanor.comres.rn;

import android.os.Parcel;
import android.os.Parcelable;

public class RnPropertyOriginEntity implements Parcelable {


    private int cloud_id;
    private int exe_time;
    private int net_cost;
    private int oa_cost;
    private int ot_cost;
    private int otlocalts;
    private String pid;
    private int status;
    private int updateTime;
    private String value;
    /**
     * Declared last but written and read first in the parcel.
     */
    private int _oa_rpc_cost;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match the first read in the constructor and in readFromParcel.
        dest.writeInt(this._oa_rpc_cost);
        dest.writeInt(this.cloud_id);
        dest.writeInt(this.exe_time);
        dest.writeInt(this.net_cost);
        dest.writeInt(this.oa_cost);
        dest.writeInt(this.ot_cost);
        dest.writeInt(this.otlocalts);
        dest.writeString(this.pid);
        dest.writeInt(this.status);
        dest.writeInt(this.updateTime);
        dest.writeString(this.value);
    }

    /**
     * Refills this instance in place with the same sequence the Parcel constructor uses.
     */
    public void readFromParcel(Parcel source) {
        this._oa_rpc_cost = source.readInt();
        this.cloud_id = source.readInt();
        this.exe_time = source.readInt();
        this.net_cost = source.readInt();
        this.oa_cost = source.readInt();
        this.ot_cost = source.readInt();
        this.otlocalts = source.readInt();
        this.pid = source.readString();
        this.status = source.readInt();
        this.updateTime = source.readInt();
        this.value = source.readString();
    }

    public RnPropertyOriginEntity() {
    }

    /**
     * Each read takes the next slot, so this sequence has to match writeToParcel exactly; for
     * example pid is read from the eighth value written, after seven ints.
     */
    protected RnPropertyOriginEntity(Parcel in) {
        this._oa_rpc_cost = in.readInt();
        this.cloud_id = in.readInt();
        this.exe_time = in.readInt();
        this.net_cost = in.readInt();
        this.oa_cost = in.readInt();
        this.ot_cost = in.readInt();
        this.otlocalts = in.readInt();
        this.pid = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readInt();
        this.value = in.readString();
    }

    /**
     * Used by createTypedArrayList in RnGetPropResultOriginEntity to build each element of its
     * list.
     */
    public static final Parcelable.Creator<RnPropertyOriginEntity> CREATOR = new Parcelable.Creator<RnPropertyOriginEntity>() {
        @Override
        public RnPropertyOriginEntity createFromParcel(Parcel source) {
            return new RnPropertyOriginEntity(source);
        }

        @Override
        public RnPropertyOriginEntity[] newArray(int size) {
            return new RnPropertyOriginEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public int getExe_time() {
        return exe_time;
    }

    public int getNet_cost() {
        return net_cost;
    }

    public int getOa_cost() {
        return oa_cost;
    }

    public int getOt_cost() {
        return ot_cost;
    }

    public int getOtlocalts() {
        return otlocalts;
    }

    public String getPid() {
        // Returns "" when pid was never set or was read as null; setPid also maps null to "".
        return pid == null ? "" : pid;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        // Unlike getPid, returns the stored value unchanged, so it can be null.
        return value;
    }

    public int get_oa_rpc_cost() {
        return _oa_rpc_cost;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public void setExe_time(int exe_time) {
        this.exe_time = exe_time;
    }

    public void setNet_cost(int net_cost) {
        this.net_cost = net_cost;
    }

    public void setOa_cost(int oa_cost) {
        this.oa_cost = oa_cost;
    }

    public void setOt_cost(int ot_cost) {
        this.ot_cost = ot_cost;
    }

    public void setOtlocalts(int otlocalts) {
        this.otlocalts = otlocalts;
    }

    public void setPid(String pid) {
        this.pid = pid == null ? "" : pid;

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        // Stores null as given; there is no empty-string mapping here.
        this.value = value;
    }

    public void set_oa_rpc_cost(int _oa_rpc_cost) {
        this._oa_rpc_cost = _oa_rpc_cost;
    }

}
