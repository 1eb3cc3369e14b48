/*
 * Carries the properties of an order-detail display event as a Parcelable, so they can be passed
 * through an Android Parcel. writeToParcel flattens the eleven fields in one fixed order: nine
 * strings, then two ints. The Parcel constructor (reached through CREATOR) and readFromParcel read
 * them back in that same order. The parcel holds no field names, only this sequence, so adding,
 * removing or reordering a field means changing all three methods together.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户发生订单详情展现时触发
 *
 */
public class OrderDetailShow implements Parcelable {

    /**
     * 用户从哪一页进入当前页
     */
    private String refer_page;
    /**
     * 用户从哪一页进入当前页的页面 URL
     */
    private String refer_page_url;
    /**
     * 表示用户从哪一页进入当前页面的页面类型
     */
    private String refer_page_type;
    /**
     * 当前页面名称，即用户当前打开页面的名称
     */
    private String belong_page;
    /**
     * 当前页面 URL
     */
    private String belong_page_url;
    /**
     * 当前页面类型
     */
    private String belong_page_type;
    /**
     * 订单编号
     */
    private String order_id;
    /**
     * 订单所处始末
     */
    private String order_status;
    /**
     * 订单生成时间
     */
    private String order_time;
    /**
     * 订单金额
     */
    private int order_amount;
    /**
     * 应付金额
     */
    private int order_actual_amount;

    public OrderDetailShow(){

    }



    /**
     * Refills an existing instance in place, reading exactly the sequence the Parcel constructor
     * reads and overwriting every field. A null string written by writeToParcel comes back as
     * null.
     */
    public void readFromParcel(Parcel _reply) {
        refer_page = _reply.readString();
        refer_page_url = _reply.readString();
        refer_page_type = _reply.readString();
        belong_page = _reply.readString();
        belong_page_url = _reply.readString();
        belong_page_type = _reply.readString();
        order_id = _reply.readString();
        order_status = _reply.readString();
        order_time = _reply.readString();
        order_amount = _reply.readInt();
        order_actual_amount = _reply.readInt();
    }

    /**
     * The framework finds this static field by its name to rebuild instances. createFromParcel
     * hands the parcel to the protected constructor, and newArray only allocates a typed array of
     * nulls of the given size.
     */
    public static final Creator<OrderDetailShow> CREATOR = new Creator<OrderDetailShow>() {
        @Override
        public OrderDetailShow createFromParcel(Parcel in) {
            return new OrderDetailShow(in);
        }

        @Override
        public OrderDetailShow[] newArray(int size) {
            return new OrderDetailShow[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the flattened values is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refer_page);
        dest.writeString(refer_page_url);
        dest.writeString(refer_page_type);
        dest.writeString(belong_page);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page_type);
        dest.writeString(order_id);
        dest.writeString(order_status);
        dest.writeString(order_time);
        // Both amounts go out as 4-byte ints after the nine strings, and the readers must take
        // them with readInt in the same two slots.
        dest.writeInt(order_amount);
        dest.writeInt(order_actual_amount);
    }

    protected OrderDetailShow(Parcel in) {
        refer_page = in.readString();
        refer_page_url = in.readString();
        refer_page_type = in.readString();
        belong_page = in.readString();
        belong_page_url = in.readString();
        belong_page_type = in.readString();
        order_id = in.readString();
        order_status = in.readString();
        order_time = in.readString();
        order_amount = in.readInt();
        order_actual_amount = in.readInt();
    }
}
