/*
 * Parcelable holder for a key code plus primary and backup key flags, written to a Parcel in a
 * fixed order and read back through the CREATOR, the Parcel constructor or readFromParcel.
 */
package com.gallanor.connectdevice.jiyin.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HasKeyBean implements Parcelable {

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<HasKeyBean> CREATOR = new Creator<HasKeyBean>() {
        @Override
        public HasKeyBean createFromParcel(Parcel in) {
            return new HasKeyBean(in);
        }

        @Override
        public HasKeyBean[] newArray(int size) {
            return new HasKeyBean[size];
        }
    };

    private String keyCode;
    private boolean primaryKey;
    private boolean backupKey;

    public HasKeyBean() {
    }

    protected HasKeyBean(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly: primary byte, backup byte,
        // then the key code; any byte other than 0 becomes true.
        primaryKey = in.readByte() != 0;
        backupKey = in.readByte() != 0;
        keyCode = in.readString();
    }

    public String getKeyCode() {
        return keyCode;
    }

    public boolean isBackupKey() {
        return backupKey;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setBackupKey(boolean backupKey) {
        this.backupKey = backupKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        primaryKey = in.readByte() != 0;
        backupKey = in.readByte() != 0;
        keyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (primaryKey ? 1 : 0));
        dest.writeByte((byte) (backupKey ? 1 : 0));
        dest.writeString(keyCode);
    }
}
