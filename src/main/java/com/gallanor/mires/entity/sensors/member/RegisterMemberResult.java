/*
 * Carries the outcome of a node-member purchase or registration: member id, types, rights, expiry,
 * days, prices and payment result. It is flattened through a Parcel on top of BelongBean.
 * writeToParcel lets the superclass write first, then writes this class's fields, and ends with
 * the three inherited belong_* strings. The Parcel constructor used by CREATOR and readFromParcel
 * consume the same sequence. Every value has a fixed slot, so changes must be mirrored across all
 * three methods.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 * 购买/注册节点会员结果
 */

public class RegisterMemberResult extends BelongBean {

    /**
     * 会员 ID
     */
    private String member_id;

    /**
     * 购买到的会员类型
     */
    private List<String> member_type;

    /**
     * 所含的具体会员权益
     */
    private List<String> member_rights_type;

    /**
     * 会员到期时间时间戳
     */
    private long expire_time;

    /**
     * 购买天数
     */
    private int vip_days;

    /**
     * 会员原价金额
     */
    private int original_price;

    /**
     * 会员现价金额
     */
    private int sale_price;

    /**
     * 支付结果
     */
    private boolean is_success;

    /**
     * 未成功原因
     */
    private String fail_reason;





    public RegisterMemberResult() {

    }


    @Override
    public void readFromParcel(Parcel _reply) {
        // Reads the superclass part before this class's fields because writeToParcel wrote it
        // first.
        super.readFromParcel(_reply);
        member_id = _reply.readString();
        member_type = _reply.createStringArrayList();
        member_rights_type = _reply.createStringArrayList();
        // The expiry is an 8-byte long and must pair with writeLong. Reading it as an int would
        // shift every later value by 4 bytes.
        expire_time = _reply.readLong();
        vip_days = _reply.readInt();
        original_price = _reply.readInt();
        sale_price = _reply.readInt();
        // The payment result travels as a byte, and any nonzero byte counts as success.
        is_success = _reply.readByte() != 0;
        fail_reason = _reply.readString();
        // The inherited belong_* fields come last, after fail_reason.
        belong_page_url = _reply.readString();
        belong_page = _reply.readString();
        belong_page_type = _reply.readString();
    }

    public static final Parcelable.Creator<RegisterMemberResult> CREATOR = new Parcelable.Creator<RegisterMemberResult>() {
        @Override
        public RegisterMemberResult createFromParcel(Parcel in) {
            return new RegisterMemberResult(in);
        }

        @Override
        public RegisterMemberResult[] newArray(int size) {
            return new RegisterMemberResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and both readers start by consuming that part.
        super.writeToParcel(dest,flags);
        dest.writeString(member_id);
        dest.writeStringList(member_type);
        dest.writeStringList(member_rights_type);
        // The expiry timestamp is written as a long, and the day count and prices as ints, in that
        // order.
        dest.writeLong(expire_time);
        dest.writeInt(vip_days);
        dest.writeInt(original_price);
        dest.writeInt(sale_price);
        dest.writeByte((byte) (is_success ? 1 : 0));
        dest.writeString(fail_reason);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }


    protected RegisterMemberResult(Parcel in) {
        // Reads the superclass part first, then the same sequence as readFromParcel.
        super(in);
        member_id = in.readString();
        member_type = in.createStringArrayList();
        member_rights_type = in.createStringArrayList();
        expire_time = in.readLong();
        vip_days = in.readInt();
        original_price = in.readInt();
        sale_price = in.readInt();
        is_success = in.readByte() != 0;
        fail_reason = in.readString();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }
}
