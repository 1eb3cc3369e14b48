// Stand-in for the IoT SDK's public profile of an account (outside SDK that no registry serves).
// A Mi ID of "-1" stands for an account that was not found.
package com.lanvirel.common.people;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private final String miId;
    private final String nickName;
    private final String icon;

    public UserInfo(String miId, String nickName, String icon) {
        this.miId = miId;
        this.nickName = nickName;
        this.icon = icon;
    }

    public String getMiId() {
        return miId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(miId);
        out.writeString(nickName);
        out.writeString(icon);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
