/*
 * Holds a flat record of order, buyer, coupon, gift, combo, payment and cancellation fields and
 * moves it through an Android Parcel. writeToParcel lets the BelongBean superclass write first,
 * then writes this class's own fields in a fixed sequence, and ends with the three inherited
 * belong_page fields. The Parcel constructor, which CREATOR calls, and readFromParcel, which
 * refills an existing instance, read back in exactly that sequence. A Parcel stores no field
 * names, so these three sequences are the only contract between writer and reader. Any field
 * added, removed, reordered or retyped in one of them must change the same way in the other two.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 * The class declares no accessors, so its fields are filled by readFromParcel or the Parcel
 * constructor.
 */
class CancelOrder extends BelongBean implements Parcelable {

    private String refer_page;//refer_page
    private String refer_page_url;//refer_page_url
    private String refer_page_type;//refer_page_type
    private String order_id;//order_id
    private String buyer_name;//buyer_name
    private String mobile;//mobile
    /**
     * Stored in the Parcel as one byte, 1 for true and 0 for false. Readers treat any nonzero byte
     * as true.
     */
    private boolean has_coupon;//has_coupon
    /**
     * writeStringList records the list length before the elements, or -1 for a null list. A null
     * list therefore reads back as null, not as an empty list.
     */
    private List<String> coupon_id_list;//coupon_id_list
    private List<String> coupon_name_list;//coupon_name_list
    private List<String> coupon_price_list;//coupon_price_list
    private List<String> gift_id_list;//gift_id_list
    private boolean has_gift;//has_gift
    private List<String> gift_price_list;//gift_price_list
    private List<String> gift_name_list;//gift_name_list
    private boolean is_combo;//is_combo
    private String combo_id;//combo_id
    /**
     * Parceled as a 4-byte int with writeInt and readInt. Turning it into a float means changing
     * all three sequences together, because readFloat on int bits yields a different number.
     */
    private int combo_price;//combo_price
    private String combo_name;//combo_name
    private float order_amount;//order_amount
    private float order_actual_amount;//order_actual_amount
    private String pay_method;//pay_method
    private String cancel_reason;//cancel_reason
    /**
     * A long takes 8 bytes in the Parcel, so mixing it up with readInt would misalign every later
     * field.
     */
    private long cancel_time;//cancel_time
    private String cancel_platform;//cancel_platform

    public CancelOrder() {
    }


    /**
     * Expects the Parcel to be positioned where writeToParcel began writing. It repeats the Parcel
     * constructor step for step, so both must be edited together.
     */
    @Override
    public void readFromParcel(Parcel source) {
        // Comes first because writeToParcel also lets the superclass write first. Swapping the
        // order would shift every read that follows.
        super.readFromParcel(source);
        this.refer_page = source.readString();
        this.refer_page_url = source.readString();
        this.refer_page_type = source.readString();
        this.order_id = source.readString();
        this.buyer_name = source.readString();
        this.mobile = source.readString();
        // For example, has_coupon true is written as byte 1, read back as 1 != 0, and so becomes
        // true again.
        this.has_coupon = source.readByte() != 0;
        this.coupon_id_list = source.createStringArrayList();
        this.coupon_name_list = source.createStringArrayList();
        this.coupon_price_list = source.createStringArrayList();
        this.gift_id_list = source.createStringArrayList();
        this.has_gift = source.readByte() != 0;
        this.gift_price_list = source.createStringArrayList();
        this.gift_name_list = source.createStringArrayList();
        this.is_combo = source.readByte() != 0;
        this.combo_id = source.readString();
        this.combo_price = source.readInt();
        this.combo_name = source.readString();
        this.order_amount = source.readFloat();
        this.order_actual_amount = source.readFloat();
        this.pay_method = source.readString();
        this.cancel_reason = source.readString();
        this.cancel_time = source.readLong();
        this.cancel_platform = source.readString();
        // The inherited belong_page fields are read last, after the superclass's own read, to
        // match the tail of writeToParcel.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    /**
     * Its field order defines the parcel format. flags is only handed on to the superclass; none
     * of the writes here depend on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.refer_page);
        dest.writeString(this.refer_page_url);
        dest.writeString(this.refer_page_type);
        dest.writeString(this.order_id);
        dest.writeString(this.buyer_name);
        dest.writeString(this.mobile);
        dest.writeByte(this.has_coupon ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.coupon_id_list);
        dest.writeStringList(this.coupon_name_list);
        dest.writeStringList(this.coupon_price_list);
        dest.writeStringList(this.gift_id_list);
        dest.writeByte(this.has_gift ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.gift_price_list);
        dest.writeStringList(this.gift_name_list);
        dest.writeByte(this.is_combo ? (byte) 1 : (byte) 0);
        dest.writeString(this.combo_id);
        dest.writeInt(this.combo_price);
        dest.writeString(this.combo_name);
        dest.writeFloat(this.order_amount);
        dest.writeFloat(this.order_actual_amount);
        dest.writeString(this.pay_method);
        dest.writeString(this.cancel_reason);
        dest.writeLong(this.cancel_time);
        dest.writeString(this.cancel_platform);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    /**
     * Used by CREATOR.createFromParcel to build a new instance. It reads the same sequence as
     * readFromParcel.
     */
    protected CancelOrder(Parcel in) {
        super(in);
        this.refer_page = in.readString();
        this.refer_page_url = in.readString();
        this.refer_page_type = in.readString();
        this.order_id = in.readString();
        this.buyer_name = in.readString();
        this.mobile = in.readString();
        this.has_coupon = in.readByte() != 0;
        this.coupon_id_list = in.createStringArrayList();
        this.coupon_name_list = in.createStringArrayList();
        this.coupon_price_list = in.createStringArrayList();
        this.gift_id_list = in.createStringArrayList();
        this.has_gift = in.readByte() != 0;
        this.gift_price_list = in.createStringArrayList();
        this.gift_name_list = in.createStringArrayList();
        this.is_combo = in.readByte() != 0;
        this.combo_id = in.readString();
        this.combo_price = in.readInt();
        this.combo_name = in.readString();
        this.order_amount = in.readFloat();
        this.order_actual_amount = in.readFloat();
        this.pay_method = in.readString();
        this.cancel_reason = in.readString();
        this.cancel_time = in.readLong();
        this.cancel_platform = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written; the CONTENTS_FILE_DESCRIPTOR bit would
     * announce them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field by name on the concrete class to rebuild instances.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CancelOrder> CREATOR = new Parcelable.Creator<CancelOrder>() {
        @Override
        public CancelOrder createFromParcel(Parcel source) {
            return new CancelOrder(source);
        }

        @Override
        public CancelOrder[] newArray(int size) {
            return new CancelOrder[size];
        }
    };
}
