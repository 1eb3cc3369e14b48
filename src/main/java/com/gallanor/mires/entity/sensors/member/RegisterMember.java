/*
 * Holds the member types, the rights and the current and referring pages of a member purchase or
 * registration as a Parcelable. The class is declared without public, so only code in this package
 * can name it. writeToParcel writes the two string lists first and then six page strings. The
 * Parcel constructor behind CREATOR and readFromParcel read them back in that order.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购买/注册成为会员（打印节点会员/经销商会员）
 */
class RegisterMember implements Parcelable {

    /**
     * 会员类型
     */
    private List<String> member_type;

    /**
     * 购买/转化/自然过期时会员的具体会员权益（如有）
     */
    private List<String> member_rights_type;


    /**
     * 当前页面 URL
     */
    private String belong_page_url;
    /**
     * 当前页面名称，即用户当前打开页面的名称
     */
    private String belong_page;
    /**
     * 当前页面类型
     */
    private String belong_page_type;
    /**
     * 用户从哪一页进入当前页
     */
    private String refer_page;
    /**
     * 表示用户从哪一页进入当前页面的类型
     */
    private String refer_page_type;
    /**
     * 用户从哪一页进入当前页的页面 URL
     */
    private String refer_page_url;



    public RegisterMember() {

    }


    /**
     * Overwrites the fields of an existing instance, reading the two lists and then the six
     * strings in write order. A null list or string comes back as null.
     */
    public void readFromParcel(Parcel _reply) {


        member_type = _reply.createStringArrayList();
        member_rights_type = _reply.createStringArrayList();
        belong_page_url = _reply.readString();
        belong_page = _reply.readString();
        belong_page_type = _reply.readString();
        refer_page = _reply.readString();
        refer_page_type = _reply.readString();
        refer_page_url = _reply.readString();
    }

    /**
     * CREATOR passes the parcel to the protected constructor, which reads the same eight values as
     * readFromParcel.
     */
    public static final Creator<RegisterMember> CREATOR = new Creator<RegisterMember>() {
        @Override
        public RegisterMember createFromParcel(Parcel in) {
            return new RegisterMember(in);
        }

        @Override
        public RegisterMember[] newArray(int size) {
            return new RegisterMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The lists go first, then the belong_* strings, then refer_page, refer_page_type and
        // refer_page_url. The refer order differs from the declaration order, and the readers
        // follow this written order.
        dest.writeStringList(member_type);
        dest.writeStringList(member_rights_type);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
        dest.writeString(refer_page);
        dest.writeString(refer_page_type);
        dest.writeString(refer_page_url);
    }


    /**
     * Must read in exactly the order writeToParcel writes; a mismatch would silently swap page
     * names and URLs.
     */
    protected RegisterMember(Parcel in) {

        member_type = in.createStringArrayList();
        member_rights_type = in.createStringArrayList();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
        refer_page = in.readString();
        refer_page_type = in.readString();
        refer_page_url = in.readString();
    }
}
