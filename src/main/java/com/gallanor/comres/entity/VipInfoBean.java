/*
 * Carries a user's membership record as plain fields and moves it between Android components
 * through a Parcel. writeToParcel writes the seven fields in the order int, string, int, string,
 * string, string, int. Both the Parcel constructor and readFromParcel read them back in that same
 * order, so adding or moving a field means changing all three together. String getters and setters
 * map null to an empty string, but a string read from a Parcel is stored as it comes.
 */
package com.gallanor.comres.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfoBean implements Parcelable {

    private int end_time;
    private String icon;
    private int is_vip;
    private String name;
    private String type;
    private String vip_type;
    private int weight;

    public VipInfoBean() {
    }

    /**
     * Refills an existing instance from a Parcel instead of building a new one, overwriting every
     * field. The Parcel's read position must be at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        end_time = source.readInt();
        icon = source.readString();
        is_vip = source.readInt();
        name = source.readString();
        type = source.readString();
        vip_type = source.readString();
        weight = source.readInt();
    }


    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to create typed arrays of a given size.
     */
    public static final Parcelable.Creator<VipInfoBean> CREATOR = new Parcelable.Creator<VipInfoBean>() {
        public VipInfoBean createFromParcel(Parcel source) {
            return new VipInfoBean(source);
        }

        public VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells the framework the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.end_time);
        dest.writeString(this.icon);
        dest.writeInt(this.is_vip);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.vip_type);
        dest.writeInt(this.weight);
    }

    protected VipInfoBean(Parcel in) {
        this.end_time = in.readInt();
        this.icon = in.readString();
        this.is_vip = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.vip_type = in.readString();
        this.weight = in.readInt();
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getVip_type() {
        return vip_type == null ? "" : vip_type;
    }

    public int getWeight() {
        return weight;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type == null ? "" : vip_type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null string shows here as "null" even though its getter
        // returns "".
        return "VipInfoBean{" +
                "end_time=" + end_time +
                ", icon='" + icon + '\'' +
                ", is_vip=" + is_vip +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", vip_type='" + vip_type + '\'' +
                ", weight=" + weight +
                '}';
    }
}
