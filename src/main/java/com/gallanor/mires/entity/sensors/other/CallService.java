/*
 * Carries one service-call outcome across an Android Parcel: the page URL, a success flag and a
 * failure reason. The flag is packed as a single byte between the two strings.
 */
package com.gallanor.mires.entity.sensors.other;

import android.os.Parcel;
import android.os.Parcelable;

public class CallService implements Parcelable {

    private String belong_page_url;
    /**
     * Nothing links is_success to fail_reason, so a record can hold both a success and a reason.
     */
    private boolean is_success;
    private String fail_reason;

    public CallService(String belong_page_url, boolean is_success, String fail_reason) {
        this.belong_page_url = belong_page_url;
        this.is_success = is_success;
        this.fail_reason = fail_reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_url);
        // True is written as 1 and false as 0. Both readers take any nonzero byte as true.
        dest.writeByte((byte) (this.is_success ? 1 : 0));
        dest.writeString(this.fail_reason);
    }

    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.is_success = source.readByte() != 0;
        this.fail_reason = source.readString();
    }

    /**
     * Used by CREATOR. It reads the URL, the flag byte and then the reason, the same order the
     * fields were written.
     */
    protected CallService(Parcel in) {
        this.belong_page_url = in.readString();
        this.is_success = in.readByte() != 0;
        this.fail_reason = in.readString();
    }

    public static final Parcelable.Creator<CallService> CREATOR = new Parcelable.Creator<CallService>() {
        @Override
        public CallService createFromParcel(Parcel source) {
            return new CallService(source);
        }

        @Override
        public CallService[] newArray(int size) {
            return new CallService[size];
        }
    };
}
