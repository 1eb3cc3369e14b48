/*
 * Represents one cell of the photo grid: a real photo, a section header with text, or a camera
 * tile, depending on which constructor built it. A photo carries its Uri, id, path, size,
 * dimensions, modification time and selection flag, plus print details such as copies, upload
 * progress and print URL. It extends the adapter library's section entity so a section adapter can
 * call isHeader() to choose a layout. It implements Parcelable so beans can be passed between
 * Android components, which requires writeToParcel and the Parcel constructor to stay in step.
 */
package com.gallanor.photopick.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class PhotoBean extends JSectionEntity implements Parcelable {
    private Uri imageUri;


    /** 图片id值 */
    private String imageId;

    /** 图片路径 */
    private String imagePath;

    /** 是否被选择 */
    private boolean isSelected = false;

    /** 图片大小 */
    private int size;

    /** 图片宽 */
    private int width;

    /** 图片高 */
    private int height;

    /** 最后修改时间 */
    private long mLastModifyTimeStampt;
    /**
     * The only public field, so it can be changed directly as well as through setCounts.
     */
    public int counts;
    private String time;
    private int position;

    /**
     * Defaults to true and is not written to the Parcel, so a bean rebuilt from a Parcel reads
     * true again whatever it held before.
     */
    private boolean mLoadSuccess = true;

    /**
     * 默认打印一份
     */
    private int copies = 1;

    /**
     * 上传进度
     */
    private int uploadProgress;

    private String printUrl;

    /**
     * 是否 为 相机view
     */
    private boolean isCameraView = false;

    /**
     * 是否header
     */
    private boolean isHeader;

    /**
     * Header text
     */
    private String headerText = null;

    /**
     * Photo constructor: only the Uri is set, and every other field keeps its default (not
     * selected, one copy, not a header, not a camera tile) until the setters fill it in.
     */
    public PhotoBean(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageId);
        dest.writeString(this.imagePath);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.mLastModifyTimeStampt);
        dest.writeInt(this.counts);
        dest.writeString(this.time);
        dest.writeInt(this.position);
        dest.writeInt(this.copies);
        dest.writeInt(this.uploadProgress);
        dest.writeString(this.printUrl);
        dest.writeByte(this.isCameraView ? (byte) 1 : (byte) 0);
        // The Uri goes in as a nested Parcelable with flags 0 and is read back with Uri's class
        // loader.
        dest.writeParcelable(this.imageUri, 0);
        dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.headerText);
    }

    /**
     * Section header constructor: imageUri stays null and only the header flag and text are set.
     */
    public PhotoBean(boolean isHeader, String headerText) {
        this.isHeader = isHeader;
        this.headerText = headerText;
    }

    /**
     * Camera tile constructor: no image, no header text, only the camera flag.
     */
    public PhotoBean(boolean isCameraView) {
        this.isCameraView = isCameraView;
    }

    /**
     * Mirrors writeToParcel read for read; booleans come back from single bytes, where any nonzero
     * value means true.
     */
    protected PhotoBean(Parcel in) {
        this.imageId = in.readString();
        this.imagePath = in.readString();
        this.isSelected = in.readByte() != 0;
        this.size = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mLastModifyTimeStampt = in.readLong();
        this.counts = in.readInt();
        this.time = in.readString();
        this.position = in.readInt();
        this.copies = in.readInt();
        this.uploadProgress = in.readInt();
        this.printUrl = in.readString();
        this.isCameraView = in.readByte() != 0;
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.isHeader = in.readByte() != 0;
        this.headerText = in.readString();
    }

    /**
     * Android calls this to rebuild beans from a Parcel, for example when they arrive through an
     * Intent or Bundle.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCopies() {
        return copies;
    }

    public int getCounts() {
        return counts;
    }

    public String getHeaderText() {
        return headerText;
    }

    public int getHeight() {
        return height;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getPosition() {
        return position;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public int getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public int getWidth() {
        return width;
    }

    public long getmLastModifyTimeStampt() {
        return mLastModifyTimeStampt;
    }

    public boolean isCameraView() {
        return isCameraView;
    }

    /**
     * Section adapter hook: true only for beans built as headers with true, false for photo and
     * camera beans because the field defaults to false.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public boolean isLoadSuccess() {
        return mLoadSuccess;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCameraView(boolean cameraView) {
        isCameraView = cameraView;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setLoadSuccess(boolean mLoadSuccess) {
        this.mLoadSuccess = mLoadSuccess;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setmLastModifyTimeStampt(long mLastModifyTimeStampt) {
        this.mLastModifyTimeStampt = mLastModifyTimeStampt;
    }
}
