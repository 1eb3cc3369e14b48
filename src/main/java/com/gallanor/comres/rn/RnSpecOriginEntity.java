/*
 * Holds aid and oid identifiers, a status, a list of output strings and integer cost and timing
 * counters, and carries them through an Android Parcel. The parcel order differs from the
 * declaration order: aid, oid, status, out, cloud_id, exe_time, net_cost, ot_cost, otlocalts,
 * oa_cost, then _oa_rpc_cost. writeToParcel, the Parcel constructor and readFromParcel all follow
 * that order. aid and oid get null-to-empty mapping in their getters and setters, while out is
 * stored and returned as the same reference.
 */
package com.gallanor.comres.rn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 方法执行结果返回实体类
 */

public class RnSpecOriginEntity implements Parcelable {

    private String aid;
    private String oid;
    /**
     * Declared third but placed last, in the eleventh slot of the parcel layout.
     */
    private int _oa_rpc_cost;
    private int status;
    private List<String> out;
    /**
     * Declared before cloud_id but written and read tenth, after otlocalts.
     */
    private int oa_cost;
    private int cloud_id;
    private int exe_time;
    private int net_cost;
    private int ot_cost;
    private int otlocalts;

    /**
     * Refills this instance in place with the same sequence the Parcel constructor uses.
     */
    public void readFromParcel(Parcel source) {
        this.aid = source.readString();
        this.oid = source.readString();
        this.status = source.readInt();
        this.out = source.createStringArrayList();
        this.cloud_id = source.readInt();
        this.exe_time = source.readInt();
        this.net_cost = source.readInt();
        this.ot_cost = source.readInt();
        this.otlocalts = source.readInt();
        this.oa_cost = source.readInt();
        this._oa_rpc_cost = source.readInt();
    }

    public RnSpecOriginEntity() {
    }

    /**
     * Reads in write order, not field order; for example the tenth value written lands in oa_cost
     * and the eleventh in _oa_rpc_cost.
     */
    protected RnSpecOriginEntity(Parcel in) {
        this.aid = in.readString();
        this.oid = in.readString();
        this.status = in.readInt();
        this.out = in.createStringArrayList();
        this.cloud_id = in.readInt();
        this.exe_time = in.readInt();
        this.net_cost = in.readInt();
        this.ot_cost = in.readInt();
        this.otlocalts = in.readInt();
        this.oa_cost = in.readInt();
        this._oa_rpc_cost = in.readInt();
    }

    /**
     * Entry point the Parcel framework uses; createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Creator<RnSpecOriginEntity> CREATOR = new Creator<RnSpecOriginEntity>() {
        @Override
        public RnSpecOriginEntity createFromParcel(Parcel source) {
            return new RnSpecOriginEntity(source);
        }

        @Override
        public RnSpecOriginEntity[] newArray(int size) {
            return new RnSpecOriginEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order needs the same change in the constructor and readFromParcel, or
        // later ints are assigned to the wrong counters.
        dest.writeString(this.aid);
        dest.writeString(this.oid);
        dest.writeInt(this.status);
        // A null out is written as a marker, so the reader gets null back and the ints after it
        // stay aligned.
        dest.writeStringList(this.out);
        dest.writeInt(this.cloud_id);
        dest.writeInt(this.exe_time);
        dest.writeInt(this.net_cost);
        dest.writeInt(this.ot_cost);
        dest.writeInt(this.otlocalts);
        dest.writeInt(this.oa_cost);
        dest.writeInt(this._oa_rpc_cost);
    }

    public String getAid() {
        // Returns "" for an aid that was never set or was read as null; setAid also stores "" for
        // null.
        return aid == null ? "" : aid;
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

    public String getOid() {
        return oid == null ? "" : oid;
    }

    public int getOt_cost() {
        return ot_cost;
    }

    public int getOtlocalts() {
        return otlocalts;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getOut() {
        return out;
    }

    public int getStatus() {
        return status;
    }

    public int get_oa_rpc_cost() {
        return _oa_rpc_cost;
    }

    public void setAid(String aid) {
        this.aid = aid == null ? "" : aid;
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

    public void setOid(String oid) {
        this.oid = oid == null ? "" : oid;
    }

    public void setOt_cost(int ot_cost) {
        this.ot_cost = ot_cost;
    }

    public void setOtlocalts(int otlocalts) {
        this.otlocalts = otlocalts;
    }

    public void setOut(List<String> out) {
        this.out = out;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void set_oa_rpc_cost(int _oa_rpc_cost) {
        this._oa_rpc_cost = _oa_rpc_cost;
    }

    @Override
    public String toString() {
        // Prints aid and oid raw, so they can show as null here while their getters return "".
        return "RnSpecOriginEntity{" +
                "aid='" + aid + '\'' +
                ", oid='" + oid + '\'' +
                ", status=" + status +
                ", out=" + out +
                ", cloud_id=" + cloud_id +
                ", exe_time=" + exe_time +
                ", net_cost=" + net_cost +
                ", ot_cost=" + ot_cost +
                ", otlocalts=" + otlocalts +
                ", oa_cost=" + oa_cost +
                ", _oa_rpc_cost=" + _oa_rpc_cost +
                '}';
    }
}
