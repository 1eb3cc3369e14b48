/*
 * Holds one order line's commodity, membership, price, coupon, gift and combo fields and moves
 * them through an Android Parcel. Unlike the BelongBean subclasses beside it, it implements
 * Parcelable directly with no superclass. That means writeToParcel, the Parcel constructor and
 * readFromParcel handle every field themselves, starting with belong_page_type. The three share
 * one fixed sequence of twenty-two fields, and that sequence is the only link between a written
 * Parcel and the object read from it.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CancelOrderDetail implements Parcelable {

    /**
     * belong_page_type
     * order_id
     * commodity_code
     * commodity_name
     * commodity_number
     * member_type
     * member_rights_type
     * original_price
     * sale_price
     * has_coupon
     * coupon_id_list
     * coupon_name_list
     * coupon_price_list
     * gift_id_list
     * has_gift
     * gift_price_list
     * gift_name_list
     * is_combo
     * combo_id
     * combo_price
     * combo_name
     * commodity_actual_amount
     */
    private String belong_page_type;
    private String order_id;
    private String commodity_code;
    private String commodity_name;
    /**
     * Parceled as a 4-byte int, in the same slot in all three sequences.
     */
    private int commodity_number;
    private List<String> member_type; //会员类型。RELEVANCE: 关联商品。EXCLUSIVE:自研商品
    private List<String> member_rights_type;    //COUPON：优惠券。COMBO：套餐。GIFT：赠品
    /**
     * writeFloat and readFloat carry the value bit for bit, so parceling itself does no rounding.
     */
    private float original_price;    //商品原价(金额有两位小数)
    private float sale_price;    //商品售价(金额有两位小数)
    private boolean has_coupon;  //是否带有优惠券
    private List<String> coupon_id_list;   //优惠券ID集合
    private List<String> coupon_name_list;  //优惠券名称集合
    private List<String> coupon_price_list; //优惠券面额集合
    private List<String> gift_id_list;   //赠品id集合
    private boolean has_gift;  //是否带有赠品
    private List<String> gift_price_list;   //赠品价格集合，免费赠送为0
    private List<String> gift_name_list;    //赠品名称id
    private boolean is_combo;  //是否组合
    private String combo_id; //组合id
    /**
     * A float here, while CancelOrder keeps combo_price as an int. A parcel from one class cannot
     * be read by the other.
     */
    private float combo_price; //组合价格（金额有两位小数）
    private String combo_name; //组合名称
    /**
     * A String rather than a float like the other amounts, so it goes through writeString and
     * readString and can come back null.
     */
    private String commodity_actual_amount; //实付金额

    public CancelOrderDetail() {

    }

    public void readFromParcel(Parcel source) {
        this.belong_page_type = source.readString();
        this.order_id = source.readString();
        this.commodity_code = source.readString();
        this.commodity_name = source.readString();
        this.commodity_number = source.readInt();
        this.member_type = source.createStringArrayList();
        this.member_rights_type = source.createStringArrayList();
        this.original_price = source.readFloat();
        this.sale_price = source.readFloat();
        // Any nonzero byte becomes true. writeToParcel only ever writes 1 or 0.
        this.has_coupon = source.readByte() != 0;
        // A null list was written as length -1 and comes back as null. An empty list comes back as
        // an empty ArrayList.
        this.coupon_id_list = source.createStringArrayList();
        this.coupon_name_list = source.createStringArrayList();
        this.coupon_price_list = source.createStringArrayList();
        this.gift_id_list = source.createStringArrayList();
        this.has_gift = source.readByte() != 0;
        this.gift_price_list = source.createStringArrayList();
        this.gift_name_list = source.createStringArrayList();
        this.is_combo = source.readByte() != 0;
        this.combo_id = source.readString();
        this.combo_price = source.readFloat();
        this.combo_name = source.readString();
        this.commodity_actual_amount = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; none of the fields is a nested Parcelable that would consult it. Each write
     * must stay level with its read in the constructor and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_type);
        dest.writeString(this.order_id);
        dest.writeString(this.commodity_code);
        dest.writeString(this.commodity_name);
        dest.writeInt(this.commodity_number);
        dest.writeStringList(this.member_type);
        dest.writeStringList(this.member_rights_type);
        dest.writeFloat(this.original_price);
        dest.writeFloat(this.sale_price);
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
        dest.writeFloat(this.combo_price);
        dest.writeString(this.combo_name);
        dest.writeString(this.commodity_actual_amount);
    }

    /**
     * Called by CREATOR when Parcel rebuilds an object. No superclass state is read, because the
     * class has none.
     */
    protected CancelOrderDetail(Parcel in) {
        this.belong_page_type = in.readString();
        this.order_id = in.readString();
        this.commodity_code = in.readString();
        this.commodity_name = in.readString();
        this.commodity_number = in.readInt();
        this.member_type = in.createStringArrayList();
        this.member_rights_type = in.createStringArrayList();
        this.original_price = in.readFloat();
        this.sale_price = in.readFloat();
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
        this.combo_price = in.readFloat();
        this.combo_name = in.readString();
        this.commodity_actual_amount = in.readString();
    }

    /**
     * The field must be named CREATOR and be public static for Parcel to find it. newArray only
     * allocates null slots.
     */
    public static final Creator<CancelOrderDetail> CREATOR = new Creator<CancelOrderDetail>() {
        @Override
        public CancelOrderDetail createFromParcel(Parcel source) {
            return new CancelOrderDetail(source);
        }

        @Override
        public CancelOrderDetail[] newArray(int size) {
            return new CancelOrderDetail[size];
        }
    };
}
