/*
 * Holds the outcome of a coupon-bag claim, namely the coupon lists, bag id, a success flag and a
 * failure reason, and moves it through an Android Parcel. It implements Parcelable directly with
 * no superclass, so belong_page_type is its own field and is parceled first. writeToParcel, the
 * Parcel constructor and readFromParcel share one sequence of seven fields, which must change
 * together.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *     优惠券礼包领取结果
 *     CouponBagResult
 * belong_page_type 所属页面编码
 * coupon_price_list 优惠券金额
 * coupon_id_list 优惠券id
 * coupon_name_list 优惠券名称
 * coupon_bag_id 优惠券礼包id
 * is_success 是否领取成功
 * fail_reason 领取失败原因
 *
 */
public class CouponBagResult implements Parcelable {

    private String belong_page_type;
    /**
     * The three coupon lists are parceled independently. Nothing here keeps them the same length
     * or aligned by index.
     */
    private List<String> coupon_price_list;
    private List<String> coupon_id_list;
    private List<String> coupon_name_list;
    private String coupon_bag_id;
    /**
     * Parceled as one byte, 1 for true and 0 for false. Any nonzero byte reads back as true.
     */
    private boolean is_success;
    /**
     * Can be null; writeString and readString carry null through unchanged.
     */
    private String fail_reason;

    public CouponBagResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.belong_page_type = source.readString();
        this.coupon_price_list = source.createStringArrayList();
        this.coupon_id_list = source.createStringArrayList();
        this.coupon_name_list = source.createStringArrayList();
        this.coupon_bag_id = source.readString();
        this.is_success = source.readByte() != 0;
        this.fail_reason = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_type);
        dest.writeStringList(this.coupon_price_list);
        dest.writeStringList(this.coupon_id_list);
        dest.writeStringList(this.coupon_name_list);
        dest.writeString(this.coupon_bag_id);
        dest.writeByte(this.is_success ? (byte) 1 : (byte) 0);
        dest.writeString(this.fail_reason);
    }

    protected CouponBagResult(Parcel in) {
        this.belong_page_type = in.readString();
        this.coupon_price_list = in.createStringArrayList();
        this.coupon_id_list = in.createStringArrayList();
        this.coupon_name_list = in.createStringArrayList();
        this.coupon_bag_id = in.readString();
        this.is_success = in.readByte() != 0;
        this.fail_reason = in.readString();
    }

    /**
     * Parcel finds this public static field by name to rebuild instances, and newArray returns
     * null-filled arrays.
     */
    public static final Creator<CouponBagResult> CREATOR = new Creator<CouponBagResult>() {
        @Override
        public CouponBagResult createFromParcel(Parcel source) {
            return new CouponBagResult(source);
        }

        @Override
        public CouponBagResult[] newArray(int size) {
            return new CouponBagResult[size];
        }
    };
}
