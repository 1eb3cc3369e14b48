/*
 * Wraps a single int, the type of the flow to start, so it can travel between Android components
 * as a Parcelable. writeToParcel writes that int. The Parcel constructor reads it back into a new
 * instance, and readFromParcel reads it into an existing one.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail: OOBE 入参实体类
 */
public class OobeEntity implements Parcelable {
    private int oobeType;//oobe 业务线类型

    /**
     * Leaves oobeType at 0.
     */
    public OobeEntity() {
    }

    public OobeEntity(int oobeType) {
        this.oobeType = oobeType;
    }

    protected OobeEntity(Parcel in) {
        oobeType = in.readInt();
    }

    public static final Creator<OobeEntity> CREATOR = new Creator<OobeEntity>() {
        @Override
        public OobeEntity createFromParcel(Parcel in) {
            return new OobeEntity(in);
        }

        @Override
        public OobeEntity[] newArray(int size) {
            return new OobeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOobeType() {
        return oobeType;
    }

    public void readFromParcel(Parcel source) {
        oobeType = source.readInt();
    }

    public void setOobeType(int oobeType) {
        this.oobeType = oobeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(oobeType);
    }
}
