/*
 * Holds commodity, membership, price, flag and coupon fields for one commodity, plus the inherited
 * belong_page fields, and moves them through an Android Parcel. writeToParcel lets the superclass
 * write first, then writes fifteen own fields, then belong_page_url, belong_page and
 * belong_page_type. The Parcel constructor, used by CREATOR, and readFromParcel, which refills an
 * existing instance, read in exactly that order. Since a Parcel carries no field names, any edit
 * to one of the three sequences must be repeated in the other two.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 *     会员权益商品详情页浏览事件
 *     TVMemberDetailPageView
 * refer_page 录入当前页面的前一个页面
 * refer_page_url
 * refer_page_type
 * commodity_code 商品code
 * commodity_name 商品名称
 * member_type 会员类型。RELEVANCE: 关联商品。EXCLUSIVE:自研商品
 * member_rights_type 会员权益类型COUPON：优惠券。COMBO：套餐。GIFT：赠品
 * original_price 商品原价，单位分
 * sale_price 商品售价，单位分
 * has_gift 是否带有赠品，true：赠品。false：无赠品
 * is_combo  是否组合
 * has_coupon 是否带有优惠券
 * coupon_id_list 优惠券ID集合
 * coupon_name_list 优惠券名称集合
 * coupon_price_list 优惠券面额集合，单位分
 * belong_page_url 所属页面url
 * belong_page 所属页面，中文格式
 * belong_page_type 所属页面编码
 *
 */
public class MemberDetailPageView extends BelongBean {
    private String refer_page;//refer_page
    private String refer_page_url;//refer_page_url
    private String refer_page_type;//refer_page_type
    private String commodity_code;//commodity_code
    private String commodity_name;//commodity_name
    private List<String> member_type;//member_type
    private List<String> member_rights_type;//member_rights_type
    /**
     * Parceled as a 4-byte int with writeInt and readInt. sale_price takes the next 4 bytes, so
     * changing either to float or long means changing all three sequences.
     */
    private int original_price;//original_price
    private int sale_price;//sale_price
    /**
     * The three flags go out in the order has_gift, is_combo, has_coupon, which differs from
     * CancelOrder, where has_coupon comes first. Each class reads only its own order.
     */
    private boolean has_gift;
    private boolean is_combo;
    private boolean has_coupon;
    /**
     * The coupon lists are parceled independently, with no check that their lengths match.
     */
    private List<String> coupon_id_list;//coupon_id_list
    private List<String> coupon_name_list;
    private List<String> coupon_price_list;

    public MemberDetailPageView() {
    }
    /**
     * Overrides the superclass method and calls it first so that the superclass's data is consumed
     * before the own fields.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.refer_page = source.readString();
        this.refer_page_url = source.readString();
        this.refer_page_type = source.readString();
        this.commodity_code = source.readString();
        this.commodity_name = source.readString();
        this.member_type = source.createStringArrayList();
        this.member_rights_type = source.createStringArrayList();
        // Reading with readInt matches writeInt in writeToParcel. For example, a sale_price of
        // 1990 written as an int reads back as 1990.
        this.original_price = source.readInt();
        this.sale_price = source.readInt();
        // Each flag is one byte. 1 becomes true and 0 becomes false, and any nonzero byte also
        // reads as true.
        this.has_gift = source.readByte() != 0;
        this.is_combo = source.readByte() != 0;
        this.has_coupon = source.readByte() != 0;
        this.coupon_id_list = source.createStringArrayList();
        this.coupon_name_list = source.createStringArrayList();
        this.coupon_price_list = source.createStringArrayList();
        // The inherited fields are read last, mirroring where writeToParcel places them.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }
    /**
     * The order of these writes defines the format. flags is only passed to the superclass.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.refer_page);
        dest.writeString(this.refer_page_url);
        dest.writeString(this.refer_page_type);
        dest.writeString(this.commodity_code);
        dest.writeString(this.commodity_name);
        dest.writeStringList(this.member_type);
        dest.writeStringList(this.member_rights_type);
        dest.writeInt(this.original_price);
        dest.writeInt(this.sale_price);
        dest.writeByte(this.has_gift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_combo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_coupon ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.coupon_id_list);
        dest.writeStringList(this.coupon_name_list);
        dest.writeStringList(this.coupon_price_list);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }
    /**
     * Used by CREATOR.createFromParcel. super(in) has to run before any own field is read.
     */
    protected MemberDetailPageView(Parcel in) {
        super(in);
        this.refer_page = in.readString();
        this.refer_page_url = in.readString();
        this.refer_page_type = in.readString();
        this.commodity_code = in.readString();
        this.commodity_name = in.readString();
        this.member_type = in.createStringArrayList();
        this.member_rights_type = in.createStringArrayList();
        this.original_price = in.readInt();
        this.sale_price = in.readInt();
        this.has_gift = in.readByte() != 0;
        this.is_combo = in.readByte() != 0;
        this.has_coupon = in.readByte() != 0;
        this.coupon_id_list = in.createStringArrayList();
        this.coupon_name_list = in.createStringArrayList();
        this.coupon_price_list = in.createStringArrayList();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }
    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Declared on this class so Parcel rebuilds a MemberDetailPageView rather than a superclass
     * instance.
     */
    public static final Parcelable.Creator<MemberDetailPageView> CREATOR = new Parcelable.Creator<MemberDetailPageView>() {
        @Override
        public MemberDetailPageView createFromParcel(Parcel source) {
            return new MemberDetailPageView(source);
        }

        @Override
        public MemberDetailPageView[] newArray(int size) {
            return new MemberDetailPageView[size];
        }
    };
}
