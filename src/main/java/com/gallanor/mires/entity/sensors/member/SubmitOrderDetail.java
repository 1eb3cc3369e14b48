/*
 * Packs a per-item tracking record for a submitted order (item code, name and count, member type
 * lists, two int prices, coupon, gift and combo data, and an actual amount) into an Android Parcel
 * and restores it. It implements Parcelable directly rather than through a shared base class, so
 * it declares its own belong_page_type and writes it first. writeToParcel, readFromParcel and the
 * Parcel constructor must all keep one field order, because the parcel carries no field names.
 * CREATOR builds instances through the constructor, while readFromParcel overwrites an existing
 * instance in place.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubmitOrderDetail implements Parcelable {

    private String belong_page_type;
    private String order_id;
    private String commodity_code;
    private String commodity_name;
    private int commodity_number;
    /**
     * Member type and rights type are string lists. A null list round-trips as null.
     */
    private List<String> member_type;
    private List<String> member_rights_type;

    private int original_price;
    private int sale_price;
    private boolean has_coupon; // 是否使用优惠券
    private List<String> coupon_id_list;
    private List<String> coupon_name_list;
    private List<String> coupon_price_list;
    private boolean has_gift; // 有无赠品
    private List<String> gift_id_list;
    private List<String> gift_name_list;
    private List<String> gift_price_list;
    private boolean is_combo; // 有无组合商品
    private String combo_id;
    private String combo_name;
    private int combo_price;
    /**
     * Unlike original_price, sale_price and combo_price, which are ints, this amount is a String.
     * It is written with writeString, so switching its type means changing all three methods
     * together.
     */
    private String commodity_actual_amount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With no superclass state to write, the parcel starts directly with belong_page_type.
        dest.writeString(this.belong_page_type);
        dest.writeString(this.order_id);
        dest.writeString(this.commodity_code);
        dest.writeString(this.commodity_name);
        dest.writeInt(this.commodity_number);
        dest.writeStringList(this.member_type);
        dest.writeStringList(this.member_rights_type);
        dest.writeInt(this.original_price);
        dest.writeInt(this.sale_price);
        // Each flag is one byte, 1 or 0. The readers treat any nonzero byte as true.
        dest.writeByte((byte) (has_coupon ? 1 : 0));
        dest.writeStringList(coupon_id_list);
        dest.writeStringList(coupon_name_list);
        dest.writeStringList(coupon_price_list);
        // gift_id_list is written before has_gift, and gift_price_list before gift_name_list,
        // against the declaration order. Both readers follow this exact order.
        dest.writeStringList(gift_id_list);
        dest.writeByte((byte) (has_gift ? 1 : 0));
        dest.writeStringList(gift_price_list);
        dest.writeStringList(gift_name_list);
        dest.writeByte((byte) (is_combo ? 1 : 0));
        dest.writeString(combo_id);
        // combo_price, an int, comes between the two combo strings. Reading combo_name first would
        // take the int's slot as a string and misalign everything after it.
        dest.writeInt(combo_price);
        dest.writeString(combo_name);
        dest.writeString(this.commodity_actual_amount);
    }

    public void readFromParcel(Parcel source) {
        this.belong_page_type = source.readString();
        this.order_id = source.readString();
        this.commodity_code = source.readString();
        this.commodity_name = source.readString();
        this.commodity_number = source.readInt();
        this.member_type = source.createStringArrayList();
        this.member_rights_type = source.createStringArrayList();
        this.original_price = source.readInt();
        this.sale_price = source.readInt();
        has_coupon = source.readByte() != 0;
        coupon_id_list = source.createStringArrayList();
        coupon_name_list = source.createStringArrayList();
        coupon_price_list = source.createStringArrayList();
        gift_id_list = source.createStringArrayList();
        has_gift = source.readByte() != 0;
        gift_price_list = source.createStringArrayList();
        gift_name_list = source.createStringArrayList();
        is_combo = source.readByte() != 0;
        combo_id = source.readString();
        combo_price = source.readInt();
        combo_name = source.readString();
        commodity_actual_amount = source.readString();
    }

    public SubmitOrderDetail() {
    }

    /**
     * Used by CREATOR. Its steps copy readFromParcel exactly, so the two must be edited together.
     */
    protected SubmitOrderDetail(Parcel in) {
        this.belong_page_type = in.readString();
        this.order_id = in.readString();
        this.commodity_code = in.readString();
        this.commodity_name = in.readString();
        this.commodity_number = in.readInt();
        this.member_type = in.createStringArrayList();
        this.member_rights_type = in.createStringArrayList();
        this.original_price = in.readInt();
        this.sale_price = in.readInt();
        has_coupon = in.readByte() != 0;
        coupon_id_list = in.createStringArrayList();
        coupon_name_list = in.createStringArrayList();
        coupon_price_list = in.createStringArrayList();
        gift_id_list = in.createStringArrayList();
        has_gift = in.readByte() != 0;
        gift_price_list = in.createStringArrayList();
        gift_name_list = in.createStringArrayList();
        is_combo = in.readByte() != 0;
        combo_id = in.readString();
        combo_price = in.readInt();
        combo_name = in.readString();
        this.commodity_actual_amount = in.readString();
    }

    public static final Creator<SubmitOrderDetail> CREATOR = new Creator<SubmitOrderDetail>() {
        @Override
        public SubmitOrderDetail createFromParcel(Parcel source) {
            return new SubmitOrderDetail(source);
        }

        @Override
        public SubmitOrderDetail[] newArray(int size) {
            return new SubmitOrderDetail[size];
        }
    };
}
