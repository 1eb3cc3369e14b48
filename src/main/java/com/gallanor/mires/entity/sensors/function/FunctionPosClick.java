/*
 * Carries the five values of one click on a ranked module and flattens them into an Android Parcel
 * and back, so the object can be passed wherever a Parcelable is expected. The public constructor
 * fills every field. writeToParcel writes the fields in a fixed order, and both the Parcel
 * constructor and readFromParcel read them back in that same order. Adding, removing or moving a
 * field means changing all three in step, or later values are read from the wrong slots.
 */
package com.gallanor.mires.entity.sensors.function;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionPosClick implements Parcelable {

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
    /**
     * 点击后跳转的页面地址
     */
    private String destination_page_url;

    public FunctionPosClick(String belong_page_url, String zone_type, int module_rank, String module_name, String destination_page_url) {
        this.belong_page_url = belong_page_url;
        this.zone_type = zone_type;
        this.module_rank = module_rank;
        this.module_name = module_name;
        this.destination_page_url = destination_page_url;
    }

    /**
     * Refills an existing instance using the same read sequence as the Parcel constructor. A rank
     * of 3 written third with writeInt comes back as 3 only while both sides keep that position.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.zone_type = source.readString();
        this.module_rank = source.readInt();
        this.module_name = source.readString();
        this.destination_page_url = source.readString();
    }

    /**
     * No field holds a file descriptor, so there are no special contents to report.
     */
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
        dest.writeString(this.destination_page_url);
    }

    protected FunctionPosClick(Parcel in) {
        this.belong_page_url = in.readString();
        this.zone_type = in.readString();
        this.module_rank = in.readInt();
        this.module_name = in.readString();
        this.destination_page_url = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor. newArray only allocates
     * an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<FunctionPosClick> CREATOR = new Parcelable.Creator<FunctionPosClick>() {
        @Override
        public FunctionPosClick createFromParcel(Parcel source) {
            return new FunctionPosClick(source);
        }

        @Override
        public FunctionPosClick[] newArray(int size) {
            return new FunctionPosClick[size];
        }
    };
}
