/*
 * Holds six values (version, payParam, an int type, channel, order_type and extra) and moves them
 * through an Android Parcel. writeToParcel and both read paths handle the six fields in one fixed
 * order. The read paths are the protected constructor used by CREATOR and readFromParcel for an
 * existing instance. A field added or reordered must therefore change all three together. String
 * getters and setters replace null with an empty string.
 */
package com.gallanor.mibase.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Description：实体类</p>
 */
public class JsPayEntity implements Parcelable {

    private String version;
    private String payParam;
    /**
     * A primitive, so it defaults to 0 and gets no null guard like the strings do.
     */
    private int type;
    private String channel;
    private String order_type;
    private String extra;

    public JsPayEntity() {
    }

    public void readFromParcel(Parcel in) {
        this.version = in.readString();
        this.payParam = in.readString();
        // readInt sits third, matching writeInt in writeToParcel; reading it at any other position
        // would shift every later string into the wrong field.
        this.type = in.readInt();
        this.channel = in.readString();
        this.order_type = in.readString();
        this.extra = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.payParam);
        dest.writeInt(this.type);
        dest.writeString(this.channel);
        dest.writeString(this.order_type);
        dest.writeString(this.extra);
    }

    protected JsPayEntity(Parcel in) {
        this.version = in.readString();
        this.payParam = in.readString();
        this.type = in.readInt();
        this.channel = in.readString();
        this.order_type = in.readString();
        this.extra = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public String getExtra() {
        return extra == null ? "" : extra;
    }

    public String getOrder_type() {
        return order_type == null ? "" : order_type;
    }

    public String getPayParam() {
        return payParam == null ? "" : payParam;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type == null ? "" : order_type;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam == null ? "" : payParam;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version == null ? "" : version;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a field never set shows as null here even though its getter
        // returns an empty string.
        return "JsPayEntity{" +
                "version='" + version + '\'' +
                ", payParam='" + payParam + '\'' +
                ", type=" + type +
                ", channel='" + channel + '\'' +
                ", order_type='" + order_type + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Rebuilds an entity through the protected Parcel constructor; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Creator<JsPayEntity> CREATOR = new Creator<JsPayEntity>() {
        @Override
        public JsPayEntity createFromParcel(Parcel in) {
            return new JsPayEntity(in);
        }

        @Override
        public JsPayEntity[] newArray(int size) {
            return new JsPayEntity[size];
        }
    };
}
