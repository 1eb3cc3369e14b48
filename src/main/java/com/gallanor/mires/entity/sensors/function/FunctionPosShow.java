/*
 * Holds the four values of one display of a ranked module and moves them through a Parcel. It has
 * the same layout as the click record minus the destination address: three strings with the int
 * rank in third position. writeToParcel, readFromParcel and the Parcel constructor must all keep
 * that one order.
 */
package com.gallanor.mires.entity.sensors.function;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionPosShow implements Parcelable {
    /**
     * 属于哪个功能计划的地址
     */
    private String belong_page_url;
    /**
     * 专区的类型
     */
    private String zone_type;
    /**
     * 精选资源位的排序
     */
    private int    module_rank;
    /**
     * 功能计划名称
     */
    private String module_name;

    public FunctionPosShow(String belong_page_url, String zone_type, int module_rank, String module_name) {
        this.belong_page_url = belong_page_url;
        this.zone_type = zone_type;
        this.module_rank = module_rank;
        this.module_name = module_name;
    }

    /**
     * Overwrites every field of an existing instance, reading in the order writeToParcel wrote
     * them.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.zone_type = source.readString();
        this.module_rank = source.readInt();
        this.module_name = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_url);
        dest.writeString(this.zone_type);
        dest.writeInt(this.module_rank);
        dest.writeString(this.module_name);
    }

    protected FunctionPosShow(Parcel in) {
        this.belong_page_url = in.readString();
        this.zone_type = in.readString();
        this.module_rank = in.readInt();
        this.module_name = in.readString();
    }

    /**
     * Turns a Parcel back into a FunctionPosShow; newArray returns an array whose slots are all
     * null.
     */
    public static final Parcelable.Creator<FunctionPosShow> CREATOR = new Parcelable.Creator<FunctionPosShow>() {
        @Override
        public FunctionPosShow createFromParcel(Parcel source) {
            return new FunctionPosShow(source);
        }

        @Override
        public FunctionPosShow[] newArray(int size) {
            return new FunctionPosShow[size];
        }
    };
}
