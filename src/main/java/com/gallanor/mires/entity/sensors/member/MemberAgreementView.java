/*
 * Holds a commodity code and two membership lists, plus the inherited belong_page fields, and
 * moves them through an Android Parcel. Each of writeToParcel, readFromParcel and the Parcel
 * constructor handles the superclass first, then commodity_code, member_type and
 * member_rights_type, then the three belong_page fields. This shared sequence is the parcel
 * format, so all three must be changed together.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 *     弹出会员共享协议弹窗
 *     MemberAgreementView
 * commodity_code 商品code
 * member_type 会员类型。RELEVANCE: 关联商品。EXCLUSIVE:自研商品
 * member_rights_type COUPON：优惠券。COMBO：套餐。GIFT：赠品。
 * belong_page_url 所属页面url
 * belong_page 所属页面，中文格式
 * belong_page_type 所属页面编码
 *
 */
public class MemberAgreementView extends BelongBean {


    private String commodity_code;
    /**
     * A list rather than a single value, so one record can carry several entries. A null list
     * round-trips as null.
     */
    private List<String> member_type;
    private List<String> member_rights_type;


    public MemberAgreementView() {
    }

    /**
     * Reads in the order writeToParcel writes, starting with the superclass.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.commodity_code = source.readString();
        this.member_type = source.createStringArrayList();
        this.member_rights_type = source.createStringArrayList();
        // The inherited fields come last here, just as writeToParcel puts them after the two
        // lists.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.commodity_code);
        dest.writeStringList(this.member_type);
        dest.writeStringList(this.member_rights_type);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    /**
     * Called through CREATOR. It reads the same sequence as readFromParcel.
     */
    protected MemberAgreementView(Parcel in) {
        super(in);
        this.commodity_code = in.readString();
        this.member_type = in.createStringArrayList();
        this.member_rights_type = in.createStringArrayList();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by name on the concrete class, and newArray only allocates null
     * slots.
     */
    public static final Parcelable.Creator<MemberAgreementView> CREATOR = new Parcelable.Creator<MemberAgreementView>() {
        @Override
        public MemberAgreementView createFromParcel(Parcel source) {
            return new MemberAgreementView(source);
        }

        @Override
        public MemberAgreementView[] newArray(int size) {
            return new MemberAgreementView[size];
        }
    };
}
