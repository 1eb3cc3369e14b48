/*
 * Holds a result record with did, siid, aiid and miid identifiers, a code, start and duration
 * values, integer cost and timing counters, and a list of output strings, and carries it through
 * an Android Parcel. writeToParcel, the Parcel constructor used by CREATOR, and readFromParcel all
 * handle the fourteen fields in declaration order, with out written as a string list between
 * otlocalts and siid. The all-arguments constructor assigns every field directly, while setDid and
 * getDid map null to an empty string. toString prints each field's raw value.
 */
package com.gallanor.comres.rn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RnSpecEntity implements Parcelable {

    private int _oa_rpc_cost;
    private int aiid;
    private int code;
    private String did;
    private double duration;
    private int exe_time;
    private int miid;
    private int net_cost;
    private int oa_cost;
    private int ot_cost;
    private int otlocalts;
    /**
     * Null unless it is set, passed to the full constructor or read from a parcel; getOut and
     * setOut share the reference itself.
     */
    private List<String> out;
    private int siid;
    private double start;

    @Override
    public String toString() {
        // Prints did and out without null mapping, so an unset did appears as null here even
        // though getDid returns "".
        return "RnSpecEntity{" +
                "_oa_rpc_cost=" + _oa_rpc_cost +
                ", aiid=" + aiid +
                ", code=" + code +
                ", did='" + did + '\'' +
                ", duration=" + duration +
                ", exe_time=" + exe_time +
                ", miid=" + miid +
                ", net_cost=" + net_cost +
                ", oa_cost=" + oa_cost +
                ", ot_cost=" + ot_cost +
                ", otlocalts=" + otlocalts +
                ", out=" + out +
                ", siid=" + siid +
                ", start=" + start +
                '}';
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this._oa_rpc_cost = source.readInt();
        this.aiid = source.readInt();
        this.code = source.readInt();
        this.did = source.readString();
        this.duration = source.readDouble();
        this.exe_time = source.readInt();
        this.miid = source.readInt();
        this.net_cost = source.readInt();
        this.oa_cost = source.readInt();
        this.ot_cost = source.readInt();
        this.otlocalts = source.readInt();
        // Gives a new list, or null when writeStringList was given null.
        this.out = source.createStringArrayList();
        this.siid = source.readInt();
        this.start = source.readDouble();
    }

    public RnSpecEntity() {
    }

    /**
     * Reads must follow writeToParcel field for field; for example duration is the double in the
     * fifth slot, after three ints and the did string.
     */
    protected RnSpecEntity(Parcel in) {
        this._oa_rpc_cost = in.readInt();
        this.aiid = in.readInt();
        this.code = in.readInt();
        this.did = in.readString();
        this.duration = in.readDouble();
        this.exe_time = in.readInt();
        this.miid = in.readInt();
        this.net_cost = in.readInt();
        this.oa_cost = in.readInt();
        this.ot_cost = in.readInt();
        this.otlocalts = in.readInt();
        this.out = in.createStringArrayList();
        this.siid = in.readInt();
        this.start = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the constructor above and readFromParcel
        // read back.
        dest.writeInt(this._oa_rpc_cost);
        dest.writeInt(this.aiid);
        dest.writeInt(this.code);
        dest.writeString(this.did);
        dest.writeDouble(this.duration);
        dest.writeInt(this.exe_time);
        dest.writeInt(this.miid);
        dest.writeInt(this.net_cost);
        dest.writeInt(this.oa_cost);
        dest.writeInt(this.ot_cost);
        dest.writeInt(this.otlocalts);
        // A null list is written as a marker, so the reader gets null back and the siid and start
        // that follow still line up.
        dest.writeStringList(this.out);
        dest.writeInt(this.siid);
        dest.writeDouble(this.start);

    }

    /**
     * Assigns did directly, so a null did stays null until setDid is called; getDid still returns
     * "" for it.
     */
    public RnSpecEntity(int _oa_rpc_cost, int aiid, int code, String did, double duration, int exe_time, int miid, int net_cost, int oa_cost, int ot_cost, int otlocalts, List<String> out, int siid, double start) {
        this._oa_rpc_cost = _oa_rpc_cost;
        this.aiid = aiid;
        this.code = code;
        this.did = did;
        this.duration = duration;
        this.exe_time = exe_time;
        this.miid = miid;
        this.net_cost = net_cost;
        this.oa_cost = oa_cost;
        this.ot_cost = ot_cost;
        this.otlocalts = otlocalts;
        this.out = out;
        this.siid = siid;
        this.start = start;
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor and create typed arrays of
     * them.
     */
    public static final Parcelable.Creator<RnSpecEntity> CREATOR = new Parcelable.Creator<RnSpecEntity>() {
        @Override
        public RnSpecEntity createFromParcel(Parcel source) {
            return new RnSpecEntity(source);
        }

        @Override
        public RnSpecEntity[] newArray(int size) {
            return new RnSpecEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAiid() {
        return aiid;
    }

    public int getCode() {
        return code;
    }

    public String getDid() {
        // Null becomes "", whether it came from the default constructor, the full constructor or a
        // parcel.
        return did == null ? "" : did;
    }

    public double getDuration() {
        return duration;
    }

    public int getExe_time() {
        return exe_time;
    }

    public int getMiid() {
        return miid;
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

    public List<String> getOut() {
        return out;
    }

    public int getSiid() {
        return siid;
    }

    public double getStart() {
        return start;
    }

    public int get_oa_rpc_cost() {
        return _oa_rpc_cost;
    }

    public void setAiid(int aiid) {
        this.aiid = aiid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDid(String did) {
        // Null is stored as "", so a later parcel write carries an empty string.
        this.did = did == null ? "" : did;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setExe_time(int exe_time) {
        this.exe_time = exe_time;
    }

    public void setMiid(int miid) {
        this.miid = miid;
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

    public void setOut(List<String> out) {
        this.out = out;
    }

    public void setSiid(int siid) {
        this.siid = siid;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void set_oa_rpc_cost(int _oa_rpc_cost) {
        this._oa_rpc_cost = _oa_rpc_cost;
    }
}
