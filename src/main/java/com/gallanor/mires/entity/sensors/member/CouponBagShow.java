/*
 * Holds three coupon lists and a coupon-bag id, plus the inherited belong_page fields, and moves
 * them through an Android Parcel. The superclass is handled first, then the three lists and the
 * id, then belong_page_url, belong_page and belong_page_type. writeToParcel, readFromParcel and
 * the Parcel constructor follow this same sequence, so a change to one must be mirrored in the
 * other two.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 *     优惠券礼包内容展示
 *     CouponBagRewardPreview
 * coupon_price_list 优惠券金额
 * coupon_id_list 优惠券id
 * coupon_name_list 优惠券名
 * coupon_bag_id 如果为空传 'NONE'
 *
 */
public class CouponBagShow extends BelongBean {

    /**
     * Each list is written as a length followed by its strings, or -1 when null, which reads back
     * as null.
     */
    private List<String> coupon_price_list;
    private List<String> coupon_id_list;
    private List<String> coupon_name_list;
    private String coupon_bag_id;

    public CouponBagShow() {
    }

    /**
     * Calls the superclass read first so the Parcel position matches where writeToParcel's own
     * writes began.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.coupon_price_list = source.createStringArrayList();
        this.coupon_id_list = source.createStringArrayList();
        this.coupon_name_list = source.createStringArrayList();
        this.coupon_bag_id = source.readString();
        // Read after coupon_bag_id to match the tail of writeToParcel.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.coupon_price_list);
        dest.writeStringList(this.coupon_id_list);
        dest.writeStringList(this.coupon_name_list);
        dest.writeString(this.coupon_bag_id);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    /**
     * Used by CREATOR. super(in) must consume the superclass data before the lists are read.
     */
    protected CouponBagShow(Parcel in) {
        super(in);
        this.coupon_price_list = in.createStringArrayList();
        this.coupon_id_list = in.createStringArrayList();
        this.coupon_name_list = in.createStringArrayList();
        this.coupon_bag_id = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so Parcel rebuilds a CouponBagShow, not a BelongBean.
     */
    public static final Parcelable.Creator<CouponBagShow> CREATOR = new Parcelable.Creator<CouponBagShow>() {
        @Override
        public CouponBagShow createFromParcel(Parcel source) {
            return new CouponBagShow(source);
        }

        @Override
        public CouponBagShow[] newArray(int size) {
            return new CouponBagShow[size];
        }
    };
}
