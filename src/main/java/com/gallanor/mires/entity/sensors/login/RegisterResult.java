/*
 * Extends BelongBean with a login method, an account string, a success flag and a failure reason,
 * and moves them through a Parcel after the superclass data. Its private fields can only be filled
 * by reading a Parcel. The no-argument constructor leaves them null and false. Each of the three
 * Parcel paths delegates to the superclass first, then handles the four own fields, then the
 * inherited page URL, page name and page type, in one shared order.
 */
package com.gallanor.mires.entity.sensors.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

public class RegisterResult extends BelongBean {
    /**
     * 登录方式
     */
    private String  login_method;
    /**
     * 拥有者小米账号
     */
    private String xiaomi_account;
    /**
     * 是否注册成功
     */
    private boolean is_success;
    /**
     * 失败原因
     */
    private String  fail_reason;

    /**
     * Leaves every own field at its default: null strings and false.
     */
    public RegisterResult() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reads the superclass part first, matching writeToParcel.
        super.readFromParcel(source);
        this.login_method = source.readString();
        this.xiaomi_account = source.readString();
        // A nonzero byte means success.
        this.is_success = source.readByte() != 0;
        this.fail_reason = source.readString();
        // These reads replace whatever the superclass assigned to the same inherited fields.
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first; readFromParcel and the Parcel constructor read it in
        // that position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.login_method);
        dest.writeString(this.xiaomi_account);
        // true is written as 1 and false as 0.
        dest.writeByte(this.is_success ? (byte) 1 : (byte) 0);
        dest.writeString(this.fail_reason);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    protected RegisterResult(Parcel in) {
        super(in);
        this.login_method = in.readString();
        this.xiaomi_account = in.readString();
        this.is_success = in.readByte() != 0;
        this.fail_reason = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    /**
     * Rebuilds RegisterResult objects through the protected Parcel constructor; newArray allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<RegisterResult> CREATOR = new Parcelable.Creator<RegisterResult>() {
        @Override
        public RegisterResult createFromParcel(Parcel source) {
            return new RegisterResult(source);
        }

        @Override
        public RegisterResult[] newArray(int size) {
            return new RegisterResult[size];
        }
    };
}
