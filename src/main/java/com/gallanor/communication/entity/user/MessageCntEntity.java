/*
 * Holds a single count and parcels it as one int; instances come either from the count constructor
 * or from a Parcel through CREATOR.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCntEntity implements Parcelable {
    private int count;

    public MessageCntEntity(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    /**
     * Reads the one int written by writeToParcel. The class has no no-argument constructor, so
     * every instance starts from an explicit count or a Parcel.
     */
    protected MessageCntEntity(Parcel in) {
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<MessageCntEntity> CREATOR = new Parcelable.Creator<MessageCntEntity>() {
        @Override
        public MessageCntEntity createFromParcel(Parcel source) {
            return new MessageCntEntity(source);
        }

        @Override
        public MessageCntEntity[] newArray(int size) {
            return new MessageCntEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
