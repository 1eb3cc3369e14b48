/*
 * Holds the properties of a click on a combo product, gift or coupon on the order-submission page
 * as a standalone Parcelable. writeToParcel flattens 24 values in a fixed order: strings, ints,
 * string lists and booleans packed as single bytes. The Parcel constructor used by CREATOR and
 * readFromParcel read that same order back. Because nothing in the stream marks which value is
 * which, any change to one method's sequence must be copied into the other two.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户在订单提交页面点击组合商品/赠品/优惠券时触发参数
 *
 */

public class OrderPaidDetail implements Parcelable {

    /**
     * 当前页面类型
     */
    private String belong_page_type;

    /**
     * 订单编号
     */
    private String order_id;

    /**
     * 商品编号
     */
    private String commodity_code;

    /**
     * 商品名称
     */
    private String commodity_name;

    /**
     * 商品数量
     */
    private int commodity_number;

    /**
     * 经销商会员类型
     * (如有)
     */
    private List<String> member_type;

    /**
     * 经销商会员权益信息
     * (如有)
     */
    private List<String> member_rights_type;

    /**
     * 商品原价金额
     * （如有）
     */
    private int original_price;

    /**
     * 商品现价金额
     */
    private int sale_price;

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
     * 商品实付金额
     */
    private String commodity_actual_amount;

    /**
     * 支付结果
     */
    private boolean is_success;

    /**
     * 未成功原因
     */
    private String fail_reason;

    public OrderPaidDetail() {

    }



    /**
     * Refills an existing instance from a parcel, reading the same 24 values in the same order as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel _reply) {
        belong_page_type = _reply.readString();
        order_id = _reply.readString();
        commodity_code = _reply.readString();
        commodity_name = _reply.readString();
        commodity_number = _reply.readInt();
        // The two member lists can be null. A null list written out comes back as null, not as an
        // empty list.
        member_type = _reply.createStringArrayList();
        member_rights_type = _reply.createStringArrayList();
        original_price = _reply.readInt();
        sale_price = _reply.readInt();
        // A boolean is stored as a byte, and any nonzero value reads as true.
        has_coupon = _reply.readByte() != 0;
        coupon_id_list = _reply.createStringArrayList();
        coupon_name_list = _reply.createStringArrayList();
        coupon_price_list = _reply.createStringArrayList();
        // As in writeToParcel, gift_id_list comes before the has_gift byte, and prices come before
        // names, unlike the declaration order.
        gift_id_list = _reply.createStringArrayList();
        has_gift = _reply.readByte() != 0;
        gift_price_list = _reply.createStringArrayList();
        gift_name_list = _reply.createStringArrayList();
        is_combo = _reply.readByte() != 0;
        combo_id = _reply.readString();
        combo_price = _reply.readInt();
        combo_name = _reply.readString();
        // This amount is a string, unlike the int prices, so it pairs with writeString. Changing
        // its type means changing all three methods.
        commodity_actual_amount = _reply.readString();
        is_success = _reply.readByte() != 0;
        fail_reason = _reply.readString();
    }

    public static final Creator<OrderPaidDetail> CREATOR = new Creator<OrderPaidDetail>() {
        @Override
        public OrderPaidDetail createFromParcel(Parcel in) {
            return new OrderPaidDetail(in);
        }

        @Override
        public OrderPaidDetail[] newArray(int size) {
            return new OrderPaidDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the values in the sequence the readers expect. Conditional values such as the
        // combo fields are written every time, so positions never shift.
        dest.writeString(belong_page_type);
        dest.writeString(order_id);
        dest.writeString(commodity_code);
        dest.writeString(commodity_name);
        dest.writeInt(commodity_number);
        dest.writeStringList(member_type);
        dest.writeStringList(member_rights_type);
        dest.writeInt(original_price);
        dest.writeInt(sale_price);
        dest.writeByte((byte) (has_coupon ? 1 : 0));
        dest.writeStringList(coupon_id_list);
        dest.writeStringList(coupon_name_list);
        dest.writeStringList(coupon_price_list);
        dest.writeStringList(gift_id_list);
        dest.writeByte((byte) (has_gift ? 1 : 0));
        dest.writeStringList(gift_price_list);
        dest.writeStringList(gift_name_list);
        // The combo flag, id, price and name are all written even when no combo is used, keeping
        // the later values at fixed positions.
        dest.writeByte((byte) (is_combo ? 1 : 0));
        dest.writeString(combo_id);
        dest.writeInt(combo_price);
        dest.writeString(combo_name);
        dest.writeString(commodity_actual_amount);
        dest.writeByte((byte) (is_success ? 1 : 0));
        dest.writeString(fail_reason);
    }



    protected OrderPaidDetail(Parcel in) {
        // Same read sequence as readFromParcel, so the two must be edited together.
        belong_page_type = in.readString();
        order_id = in.readString();
        commodity_code = in.readString();
        commodity_name = in.readString();
        commodity_number = in.readInt();
        member_type = in.createStringArrayList();
        member_rights_type = in.createStringArrayList();
        original_price = in.readInt();
        sale_price = in.readInt();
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
        commodity_actual_amount = in.readString();
        is_success = in.readByte() != 0;
        fail_reason = in.readString();
    }
}
