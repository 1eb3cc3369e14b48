/*
 * Extends BelongBean with a login method, a success flag and a failure reason, and writes them
 * into the Parcel after whatever the superclass writes. writeToParcel, readFromParcel and the
 * Parcel constructor each first delegate to the superclass, then handle this class's three fields,
 * then the inherited page URL, page name and page type. All three paths must keep that exact
 * order.
 */
package com.gallanor.mires.entity.sensors.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

public class LoginResult extends BelongBean {
    /**
     * 登录方式
     */
    private String  login_method;
    /**
     * 是否登录成功
     */
    private boolean is_success;
    /**
     * 登录失败的原因
     */
    private String  fail_reason;

    /**
     * Sets only the inherited page URL; the page name and page type are not assigned here.
     */
    public LoginResult(String belong_page_url, String login_method, boolean is_success, String fail_reason) {
        this.belong_page_url = belong_page_url;
        this.login_method = login_method;
        this.is_success = is_success;
        this.fail_reason = fail_reason;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Must come first, because writeToParcel puts the superclass data at the start of the
        // stream.
        super.readFromParcel(source);
        this.login_method = source.readString();
        // The success flag is one byte, 1 or 0 on write, and any nonzero byte reads as true.
        this.is_success = source.readByte() != 0;
        this.fail_reason = source.readString();
        // Any values the superclass read into these three inherited fields are replaced by the
        // ones read here.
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
        // The superclass part is written before this class's fields; the readers depend on that
        // position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.login_method);
        dest.writeByte(this.is_success ? (byte) 1 : (byte) 0);
        dest.writeString(this.fail_reason);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    /**
     * Mirrors readFromParcel, with super(in) consuming the superclass part first.
     */
    protected LoginResult(Parcel in) {
        super(in);
        this.login_method = in.readString();
        this.is_success = in.readByte() != 0;
        this.fail_reason = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    /**
     * Android looks up CREATOR on the concrete class, so this field is what turns a Parcel back
     * into a LoginResult.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
