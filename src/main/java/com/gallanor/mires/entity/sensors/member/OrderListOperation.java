/*
 * Holds the four string properties of a cancel or delete action on the order list as a Parcelable.
 * writeToParcel writes the four strings in one order. The Parcel constructor used by CREATOR and
 * readFromParcel, which fills an existing instance, both read them back in that order. The
 * sequence is the only framing the parcel has, so all three methods must change together.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户在订单列表中操作取消/删除订单时触发
 *
 */
public class OrderListOperation implements Parcelable {

    /**
     * 当前页面类型
     */
    private String belong_page_type;


    /**
     * 操作类型
     */
    private String operate_type;

    /**
     * 订单编号
     */
    private String order_id;

    /**
     * 订单状态
     */
    private String order_status;

    public OrderListOperation() {

    }

    /**
     * Reads the four strings in write order, replacing whatever the instance held before. Nulls
     * round-trip as null.
     */
    public void readFromParcel(Parcel _reply) {
        belong_page_type = _reply.readString();
        operate_type = _reply.readString();
        order_id = _reply.readString();
        order_status = _reply.readString();
    }

    public static final Creator<OrderListOperation> CREATOR = new Creator<OrderListOperation>() {
        @Override
        public OrderListOperation createFromParcel(Parcel in) {
            return new OrderListOperation(in);
        }

        @Override
        public OrderListOperation[] newArray(int size) {
            return new OrderListOperation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is belong_page_type, operate_type, order_id, order_status, which both
        // readers repeat exactly.
        dest.writeString(belong_page_type);
        dest.writeString(operate_type);
        dest.writeString(order_id);
        dest.writeString(order_status);
    }

    protected OrderListOperation(Parcel in) {
        belong_page_type = in.readString();
        operate_type = in.readString();
        order_id = in.readString();
        order_status = in.readString();
    }
}
