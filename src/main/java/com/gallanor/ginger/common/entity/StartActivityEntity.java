package com.gallanor.ginger.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动Activity的实体类
 * <p>
 * 这个类封装了通过Intent启动另一个Activity所需的基本信息，包括包名、类名和请求码。
 * 现在以实现 Parcelable 接口，支持在 Activity 之间传递数据。
 * <p>
 */
public class StartActivityEntity implements Parcelable {
    // 类名
    private String className;
    // 包名
    private String packageName;
    // 请求码
    private int requestCode;

    /**
     * 从 Parcel 中读取数据的构造函数
     */
    protected StartActivityEntity(Parcel in) {
        // Reads className, packageName and then an int requestCode, matching writeToParcel.
        // Changing the order on one side only shifts every field.
        className = in.readString();
        packageName = in.readString();
        requestCode = in.readInt();
    }

    /**
     * 构造函数
     *
     * @param clsName 类名
     * @param pkgName 包名
     */
    public StartActivityEntity(String clsName, String pkgName) {
        // Names are stored as given, so null stays null in the field, but the getters return ""
        // for it. requestCode stays 0.
        this.className = clsName;
        this.packageName = pkgName;
    }

    /**
     * 完整参数构造函数
     * 也包含请求码，适用于需要获取启动结果的场景
     *
     * @param clsName   类名
     * @param pkgName   包名
     * @param reqCode 请求码
     */
    public StartActivityEntity(String clsName, String pkgName, int reqCode) {
        this.className = clsName;
        this.packageName = pkgName;
        this.requestCode = reqCode;
    }

    /**
     * 获取包名
     *
     * @return 包名，如果未设置则返回空字符串
     */
    public String getPackageName() {
        return packageName == null? "": packageName;
    }

    /**
     * 获取类名
     *
     * @return 类名，如果未设置则返回空字符串
     */
    public String getClassName() {
        return className == null? "": className;
    }

    /**
     * 获取请求码
     *
     * @return 请求码，默认为0
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * 设置包名
     *
     * @param packageName 要设置的包名
     */
    public void setPackageName(String packageName) {
        // Unlike the constructors, the setters replace null with "" before storing.
        this.packageName = packageName == null? "": packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 设置类名
     *
     * @param className 要设置的类名
     */
    public void setClassName(String className) {
        this.className = className == null? "": className;
    }

    /**
     * 设置请求码
     *
     * @param requestCode 要设置的请求码
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(packageName);
        dest.writeInt(requestCode);
    }

    /**
     * Required by Parcelable. With no no-argument constructor, unparcelling builds instances
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<StartActivityEntity> CREATOR = new Parcelable.Creator<StartActivityEntity>() {
        @Override
        public StartActivityEntity createFromParcel(Parcel in) {
            return new StartActivityEntity(in);
        }

        @Override
        public StartActivityEntity[] newArray(int size) {
            return new StartActivityEntity[size];
        }
    };
}
