/*
 * Packs a target package name, class name and integer flags for starting a component, and passes
 * them between components as a Parcelable. Only the class name and flags have getters, and the
 * class name getter turns null into an empty string.
 */
package com.gallanor.common.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：StartActivityEntity
 * 功能描述：Intent Parameters Entity
 **/
public class StartActivityEntity implements Parcelable {
    /**
     * 包名
     */
    private String packageName;

    /**
     * 类名
     */
    private String className;

    public String getClassName() {
        return className == null ? "" : className;
    }

    /**
     * Flags
     */
    private int flags;

    public int getFlags() {
        return flags;
    }

    /**
     * 构造 无Flags
     * @param packageName 包名
     * @param className 类名
     */
    public StartActivityEntity(String packageName, String className){
        // Without a flags argument the flags field stays 0.
        this.packageName = packageName;
        this.className = className;
    }

    /**
     * 构造 有Flags
     * @param packageName 包名
     * @param className 类名
     */
    public StartActivityEntity(String packageName, String className, int flags){
        this.packageName = packageName;
        this.className = className;
        this.flags = flags;
    }

    /**
     * 反序列化
     */
    protected StartActivityEntity(Parcel in) {
        this.packageName = in.readString();
        this.className = in.readString();
        this.flags = in.readInt();
    }

    /**
     * 序列化
     */
    public static final Creator<StartActivityEntity> CREATOR = new Creator<StartActivityEntity>() {
        @Override
        public StartActivityEntity createFromParcel(Parcel in) {
            return new StartActivityEntity(in);
        }

        @Override
        public StartActivityEntity[] newArray(int size) {
            return new StartActivityEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(className);
        // Uses this.flags because the parameter named flags, which holds the Parcel write flags,
        // hides the field; writing the parameter would store the wrong value. The flags go third,
        // after the two strings, as the Parcel constructor reads them.
        dest.writeInt(this.flags);
    }
}
