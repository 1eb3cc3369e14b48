/*
 * Carries a file path to print, a share type and a job type, and passes them through a Parcel as
 * one string followed by two ints. The two-argument constructor leaves jobType at its default of 3
 * and the three-argument one sets it; the Parcel constructor and readFromParcel restore all three
 * in write order.
 */
package com.gallanor.mires.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 共享打印数据实体类
 */
public class SharePrintEntity implements Parcelable {
    /**
     * 需要打印的文件路径
     */
    private String filePath;

    /**
     * 共享的类型
     */
    private int shareType;

    /**
     * 打印类型
     */
    private int jobType = 3;


    /**
     * jobType stays 3 from its field initializer.
     */
    public SharePrintEntity(String filePath, int shareType) {
        this.filePath = filePath;
        this.shareType = shareType;
    }

    public SharePrintEntity(String filePath, int shareType, int jobType) {
        this.filePath = filePath;
        this.shareType = shareType;
        this.jobType = jobType;
    }

    /**
     * Called by CREATOR; the order string, int, int must match writeToParcel exactly or the ints
     * read back swapped or misaligned.
     */
    protected SharePrintEntity(Parcel in) {
        this.filePath = in.readString();
        this.shareType = in.readInt();
        this.jobType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.filePath = in.readString();
        this.shareType = in.readInt();
        this.jobType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeInt(this.shareType);
        dest.writeInt(this.jobType);

    }


    public static final Creator<SharePrintEntity> CREATOR = new Creator<SharePrintEntity>() {
        @Override
        public SharePrintEntity createFromParcel(Parcel source) {
            return new SharePrintEntity(source);
        }

        @Override
        public SharePrintEntity[] newArray(int size) {
            return new SharePrintEntity[size];
        }
    };

    /**
     * 路径
     *
     * @return
     */
    public String getFilePath() {
        // A null path, possible from the constructors, is returned as empty; setFilePath stores
        // empty for null.
        return filePath == null ? "" : filePath;
    }

    /**
     * 获取分享类型
     *
     * @return
     */
    public int getShareType() {
        return shareType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath == null ? "" : filePath;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getJobType() {
        return jobType;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    @Override
    public String toString() {
        return "SharePrintEntity{" +
                "filePath='" + filePath + '\'' +
                ", shareType=" + shareType +
                ", jobType=" + jobType +
                '}';
    }
}
