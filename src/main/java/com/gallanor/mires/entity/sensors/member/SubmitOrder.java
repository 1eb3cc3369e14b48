/*
 * Packs a submitted-order tracking record (page reference, order and buyer details, coupon, gift
 * and combo data, and two order amounts) into an Android Parcel and restores it. writeToParcel,
 * readFromParcel and the Parcel constructor each handle the same fields in the same order: the
 * superclass part first, then this class's fields, then the three inherited belong fields last.
 * Parcel data carries no field names, so all three methods must keep that order to stay in step.
 * The CREATOR builds new instances through the Parcel constructor; readFromParcel refills an
 * existing one.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

public class SubmitOrder extends BelongBean {

    private String refer_page; // 页面名称
    private String refer_page_url; // 页面URL
    private String refer_page_type; // 页面类型
    private String order_id; // 订单号
    private String buyer_name; // 购买人姓名
    private String contact_phone; // 联系电话
    private boolean has_coupon; // 是否使用优惠券
    /**
     * Coupon ids, names and prices are kept as three separate string lists, prices included, and
     * each list is written and read as a whole.
     */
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
    private int order_amount;
    private int order_actual_amount;

    public SubmitOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The superclass reads first because its writeToParcel also runs first, so its data sits
        // at the front of the parcel.
        super.readFromParcel(source);
        refer_page = source.readString();
        refer_page_url = source.readString();
        refer_page_type = source.readString();
        order_id = source.readString();
        buyer_name = source.readString();
        contact_phone = source.readString();
        // Flags travel as one byte. True is written as 1 and read back as 1 != 0, which is true,
        // so any nonzero byte counts as true.
        has_coupon = source.readByte() != 0;
        // A null list written by writeStringList comes back as null from createStringArrayList, so
        // readers of these lists must allow for null.
        coupon_id_list = source.createStringArrayList();
        coupon_name_list = source.createStringArrayList();
        coupon_price_list = source.createStringArrayList();
        // gift_id_list comes before has_gift here, and gift_price_list before gift_name_list,
        // which differs from the field declarations. This order must stay the same as in
        // writeToParcel and the Parcel constructor.
        gift_id_list = source.createStringArrayList();
        has_gift = source.readByte() != 0;
        gift_price_list = source.createStringArrayList();
        gift_name_list = source.createStringArrayList();
        is_combo = source.readByte() != 0;
        combo_id = source.readString();
        combo_price = source.readInt();
        combo_name = source.readString();
        order_amount = source.readInt();
        order_actual_amount = source.readInt();
        // The inherited belong fields are read after all of this class's fields, matching where
        // writeToParcel puts them.
        belong_page_url = source.readString();
        belong_page = source.readString();
        belong_page_type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first so that both readers can call super before reading this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(refer_page);
        dest.writeString(refer_page_url);
        dest.writeString(refer_page_type);
        dest.writeString(order_id);
        dest.writeString(buyer_name);
        dest.writeString(contact_phone);
        dest.writeByte((byte) (has_coupon ? 1 : 0));
        dest.writeStringList(coupon_id_list);
        dest.writeStringList(coupon_name_list);
        dest.writeStringList(coupon_price_list);
        dest.writeStringList(gift_id_list);
        dest.writeByte((byte) (has_gift ? 1 : 0));
        dest.writeStringList(gift_price_list);
        dest.writeStringList(gift_name_list);
        dest.writeByte((byte) (is_combo ? 1 : 0));
        dest.writeString(combo_id);
        dest.writeInt(combo_price);
        dest.writeString(combo_name);
        dest.writeInt(order_amount);
        dest.writeInt(order_actual_amount);
        // The three inherited belong fields go last. Moving them shifts every later read.
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }

    /**
     * Used by CREATOR. It repeats readFromParcel step for step, so a field added to one of the
     * three methods must be added to the other two at the same position.
     */
    protected SubmitOrder(Parcel in) {
        super(in);
        refer_page = in.readString();
        refer_page_url = in.readString();
        refer_page_type = in.readString();
        order_id = in.readString();
        buyer_name = in.readString();
        contact_phone = in.readString();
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
        order_amount = in.readInt();
        order_actual_amount = in.readInt();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    public static final Parcelable.Creator<SubmitOrder> CREATOR = new Parcelable.Creator<SubmitOrder>() {
        @Override
        public SubmitOrder createFromParcel(Parcel source) {
            return new SubmitOrder(source);
        }

        @Override
        public SubmitOrder[] newArray(int size) {
            return new SubmitOrder[size];
        }
    };
}
