package com.gallanor.ginger.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描配置实体类
 * <p>
 * 这个类封装了扫描所需的各种配置信息，包括图片路径列表、文件名、分辨率、
 * 自动裁剪设置和页数等。现在以实现 Parcelable 接口，支持在 Activity 之间
 * 传递数据。
 * <p>
 */
public class ScanConfigEntity implements Parcelable {
    // 图片绝对路径列表
    private List<String> imagePaths;
    // 文件名
    private String scanName;
    // 分辨率
    private int resolution;
    // 是否自动裁剪边缘
    private boolean autoCrop;
    // 页数
    private int pageCount;

    // 默认构造函数
    public ScanConfigEntity() {
    }

    // 从 Parcel 中读取数据的构造函数
    // 它会按照  writeToParcel 方法中写入的顺序读取数据。
    // 注意 autoCrop 的读取方式，因为 boolean 没有对应的 readBoolean() 方法，所以我们读取一个 byte 然后将其转换为 boolean。
    protected ScanConfigEntity(Parcel in) {
        imagePaths = in.createStringArrayList();
        scanName = in.readString();
        resolution = in.readInt();
        autoCrop = in.readByte() != 0;
        pageCount = in.readInt();
    }

    // 获取扫描文件名（若为空，默认为空字符串）
    public String getScanName() {
        return scanName == null? "": scanName;
    }

    public int getPageCount() {
        return pageCount;
    }

    // 获取图片列表（若为空，默认为空列表）
    public List<String> getImagePaths() {
        // When the field is null, each call returns a new empty list, and items added to it are
        // not kept.
        return imagePaths == null? new ArrayList<>(): imagePaths;
    }

    // 获取分辨率值
    public int getResolution() {
        return resolution;
    }

    // 检查是否自动裁剪边缘
    public boolean isAutoCrop() {
        return autoCrop;
    }

    // Setter方法
    public void setScanName(String scanName) {
        // Null is turned into "" here, but the Parcel constructor can still leave scanName null.
        // The getter covers that case.
        this.scanName = scanName == null? "": scanName;
    }

    public void setPageCount(int pageCount) {
        // Stored as given, with no check against the size of imagePaths.
        this.pageCount = pageCount;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up here.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setAutoCrop(boolean autoCrop) {
        this.autoCrop = autoCrop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 将对象数据写入 Parcel 中。它会按照 readParcel 构造函数中读取的顺序写入这些数据
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imagePaths);
        dest.writeString(scanName);
        dest.writeInt(resolution);
        dest.writeByte((byte) (autoCrop? 1: 0));
        dest.writeInt(pageCount);
    }

    // 这是另一个 Parcelable 静态字段，它定义了如何从 Parcel 创建 ScanConfigEntity 的实例和数组。它实现了两个方法：
    //createFromParcel(Parcel in)：创建 ScanConfigEntity 实例
    //newArray(int size)：创建 ScanConfigEntity 实例数组
    public static final Parcelable.Creator<ScanConfigEntity> CREATOR = new Parcelable.Creator<ScanConfigEntity>() {
        @Override
        public ScanConfigEntity createFromParcel(Parcel in) {
            return new ScanConfigEntity(in);
        }

        @Override
        public ScanConfigEntity[] newArray(int size) {
            return new ScanConfigEntity[size];
        }
    };
}
