/*
 * Collects the properties of an order-submission event, covering coupons, gifts, combo product,
 * amounts and payment outcome, and flattens them through a Parcel on top of BelongBean.
 * writeToParcel lets the superclass write first. It then writes this class's values, with each
 * boolean as one byte, and ends with the three inherited belong_* strings. The Parcel constructor
 * behind CREATOR and readFromParcel read the identical sequence. The stream order is not the
 * declaration order, so the write and read methods, not the field list, define the layout.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 * 用户提交订单离开页面时触发参数
 *
 */
public class OrderPaid extends BelongBean {

    /**
     * 用户从哪一页进入当前页
     */
    private String refer_page;
    /**
     * 用户从哪一页进入当前页的页面 URL
     */
    private String refer_page_url;
    /**
     * 表示用户从哪一页进入当前页面的页面类型
     */
    private String refer_page_type;

    /**
     * 订单编号
     */
    private String order_id;

    /**
     * 订单购买者会员ID
     */
    private String buyer_name;

    /**
     * 联系者或自提人手机号
     */
    private String contact_phone;

    /**
     * 是否使用了优惠券
     */
    private boolean has_coupon;

    /**
     * 具体的优惠券id
     */
    private List<String> coupon_id_list;

    /**
     * 具体的优惠券名称
     */
    private List<String> coupon_name_list;
    /**
     * 具体的优惠券金额
     */
    private List<String> coupon_price_list;

    /**
     * 是否使用了赠品券
     */
    private boolean has_gift;

    /**
     * 具体的赠品券id
     */
    private List<String> gift_id_list;

    /**
     * 具体的赠品名称
     */
    private List<String> gift_name_list;

    /**
     * 具体的赠品金额
     */
    private List<String> gift_price_list;

    /**
     * 是否使用了组合商品
     */
    private boolean is_combo;

    /**
     * 组合商品id，未使用则字段无值
     */
    private String combo_id;

    /**
     * 组合商品总价格
     */
    private int combo_price;

    /**
     * 组合商品名称
     */
    private String combo_name;

    /**
     * 商品总金额
     */
    private int order_amount;

    /**
     * 实际支付金额
     */
    private int order_actual_amount;

    /**
     * 支付方式
     */
    private String pay_method;

    /**
     * 支付结果
     */
    private boolean is_success;

    /**
     * 未成功原因
     */
    private String fail_reason;


    public OrderPaid() {

    }


    @Override
    public void readFromParcel(Parcel _reply) {
        // Superclass data comes first in the stream, so it is consumed before the fields below.
        // The rest of this method must match writeToParcel value for value.
        super.readFromParcel(_reply);
        refer_page = _reply.readString();
        refer_page_url = _reply.readString();
        refer_page_type = _reply.readString();
        order_id = _reply.readString();
        buyer_name = _reply.readString();
        contact_phone = _reply.readString();
        // A boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        has_coupon = _reply.readByte() != 0;
        coupon_id_list = _reply.createStringArrayList();
        coupon_name_list = _reply.createStringArrayList();
        coupon_price_list = _reply.createStringArrayList();
        // The gift values use their own stream order: gift_id_list, then the has_gift byte, then
        // prices before names. If price and name were swapped on one side only, the names would
        // land in gift_price_list.
        gift_id_list = _reply.createStringArrayList();
        has_gift = _reply.readByte() != 0;
        gift_price_list = _reply.createStringArrayList();
        gift_name_list = _reply.createStringArrayList();
        is_combo = _reply.readByte() != 0;
        // The combo id, price and name are read whether or not is_combo is true, because
        // writeToParcel always writes them. This keeps every later slot at a fixed position.
        combo_id = _reply.readString();
        combo_price = _reply.readInt();
        combo_name = _reply.readString();
        order_amount = _reply.readInt();
        order_actual_amount = _reply.readInt();
        pay_method = _reply.readString();
        is_success = _reply.readByte() != 0;
        fail_reason = _reply.readString();
        // The three inherited belong_* fields close the stream, after fail_reason.
        belong_page_url = _reply.readString();
        belong_page = _reply.readString();
        belong_page_type = _reply.readString();
    }

    public static final Parcelable.Creator<OrderPaid> CREATOR = new Parcelable.Creator<OrderPaid>() {
        @Override
        public OrderPaid createFromParcel(Parcel in) {
            return new OrderPaid(in);
        }

        @Override
        public OrderPaid[] newArray(int size) {
            return new OrderPaid[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and both readers rely on that by reading the
        // superclass part before anything else.
        super.writeToParcel(dest,flags);
        dest.writeString(refer_page);
        dest.writeString(refer_page_url);
        dest.writeString(refer_page_type);
        dest.writeString(order_id);
        dest.writeString(buyer_name);
        dest.writeString(contact_phone);
        // Writes 1 or 0 as a single byte, which the readers turn back into a boolean by testing
        // for nonzero.
        dest.writeByte((byte) (has_coupon ? 1 : 0));
        dest.writeStringList(coupon_id_list);
        dest.writeStringList(coupon_name_list);
        dest.writeStringList(coupon_price_list);
        dest.writeStringList(gift_id_list);
        dest.writeByte((byte) (has_gift ? 1 : 0));
        dest.writeStringList(gift_price_list);
        dest.writeStringList(gift_name_list);
        // The combo values are written even when is_combo is false, so the layout never depends on
        // a flag. For example, with no combo a null combo_id and 0 price still take their slots.
        dest.writeByte((byte) (is_combo ? 1 : 0));
        dest.writeString(combo_id);
        dest.writeInt(combo_price);
        dest.writeString(combo_name);
        // Both amounts are plain 4-byte ints and are written after combo_name.
        dest.writeInt(order_amount);
        dest.writeInt(order_actual_amount);
        dest.writeString(pay_method);
        dest.writeByte((byte) (is_success ? 1 : 0));
        dest.writeString(fail_reason);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }


    protected OrderPaid(Parcel in) {
        // Reads the superclass part, then the same sequence as readFromParcel, which itself
        // mirrors writeToParcel.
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
        pay_method = in.readString();
        is_success = in.readByte() != 0;
        fail_reason = in.readString();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }
}
