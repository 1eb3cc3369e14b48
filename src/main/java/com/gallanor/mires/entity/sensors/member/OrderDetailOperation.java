/*
 * Holds three strings, a page type, an order id and an operation type, and moves them through an
 * Android Parcel. It implements Parcelable directly with no superclass, and writeToParcel,
 * readFromParcel and the Parcel constructor all use the same order of belong_page_type, order_id
 * and operate_type.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *     订单详情页 打印文件上传、二维码赋权、获取最新权益、提货、取消订单按钮点击
 *     PrintDetailClick
 * belong_page_type 所属页面编码
 * order_id 订单号
 * operate_type 操作类型
 *
 */
public class OrderDetailOperation implements Parcelable {

    private String belong_page_type;
    private String order_id;
    private String operate_type;


    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.belong_page_type = source.readString();
        this.order_id = source.readString();
        this.operate_type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three strings may be null; writeString keeps null so readString returns null.
        dest.writeString(this.belong_page_type);
        dest.writeString(this.order_id);
        dest.writeString(this.operate_type);
    }

    public OrderDetailOperation() {
    }

    /**
     * Called by CREATOR and reads the same three-string sequence as readFromParcel.
     */
    protected OrderDetailOperation(Parcel in) {
        this.belong_page_type = in.readString();
        this.order_id = in.readString();
        this.operate_type = in.readString();
    }

    /**
     * Parcel looks up this public static field by name, and newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<OrderDetailOperation> CREATOR = new Parcelable.Creator<OrderDetailOperation>() {
        @Override
        public OrderDetailOperation createFromParcel(Parcel source) {
            return new OrderDetailOperation(source);
        }

        @Override
        public OrderDetailOperation[] newArray(int size) {
            return new OrderDetailOperation[size];
        }
    };
}
