/*
 * Parcelable carrier for a reward result: a count, a title, a level string and an all-right flag.
 * Outside code can only read the flag and set the level; the other fields are filled only when an
 * instance is rebuilt from a parcel through CREATOR.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CorrectRewardEntity implements Parcelable {

    private int times;
    private String title;
    private String level;
    private boolean allright;

    public boolean isAllright() {
        return allright;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public CorrectRewardEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.times);
        dest.writeString(this.title);
        dest.writeString(this.level);
        // Stores the flag as a byte, 1 for true and 0 for false; the parcel constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.allright ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, string, string, byte. A mismatch
     * shifts every later field.
     */
    protected CorrectRewardEntity(Parcel in) {
        this.times = in.readInt();
        this.title = in.readString();
        this.level = in.readString();
        this.allright = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<CorrectRewardEntity> CREATOR = new Creator<CorrectRewardEntity>() {
        @Override
        public CorrectRewardEntity createFromParcel(Parcel source) {
            return new CorrectRewardEntity(source);
        }

        @Override
        public CorrectRewardEntity[] newArray(int size) {
            return new CorrectRewardEntity[size];
        }
    };
}
