/*
 * Holds a button name and a coupon-bag id, plus the inherited belong_page fields, and moves them
 * through an Android Parcel. The superclass reads or writes first, then the two own strings, then
 * belong_page_url, belong_page and belong_page_type. writeToParcel, readFromParcel and the Parcel
 * constructor must keep this one sequence.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

/**
 *     优惠券礼包领取按钮点击
 *     CouponBagReceiveButton
 * button_name 按钮名称
 * coupon_bag_id 如果为空传 'NONE'
 *
 */
public class CouponBagClick extends BelongBean {

    private String button_name;
    private String coupon_bag_id;

    public CouponBagClick() {
    }

    /**
     * Overrides the BelongBean method and calls it before reading anything, matching
     * writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.button_name = source.readString();
        this.coupon_bag_id = source.readString();
        // These inherited fields are read after the own strings because writeToParcel writes them
        // there.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.button_name);
        dest.writeString(this.coupon_bag_id);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    /**
     * Calls super(in) first so the superclass consumes its part of the Parcel before the two own
     * strings are read.
     */
    protected CouponBagClick(Parcel in) {
        super(in);
        this.button_name = in.readString();
        this.coupon_bag_id = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared on this class so that Parcel builds a CouponBagClick rather than a superclass
     * instance.
     */
    public static final Parcelable.Creator<CouponBagClick> CREATOR = new Parcelable.Creator<CouponBagClick>() {
        @Override
        public CouponBagClick createFromParcel(Parcel source) {
            return new CouponBagClick(source);
        }

        @Override
        public CouponBagClick[] newArray(int size) {
            return new CouponBagClick[size];
        }
    };
}
