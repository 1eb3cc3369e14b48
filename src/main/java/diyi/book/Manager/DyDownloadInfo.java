/*
 * Holds the state of one download task, such as where it comes from, where it is saved, its
 * progress, speed, status and four free extra strings, and carries it across Android Parcels. The
 * Parcel constructor and writeToParcel must walk the fields in the same order, and CREATOR is how
 * the framework rebuilds an instance from a Parcel. Identity for equals and hashCode is the taskId
 * alone.
 */
package diyi.book.Manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载任务信息类
 */
public class DyDownloadInfo implements Parcelable {

    /** 任务ID */
    public String taskId;

    /** 文件保存路径 */
    public String filePath;

    /** 下载地址 */
    public String url;

    /** 文件名 */
    public String fileName;
    
    /** 文件MD5 */
    public String fileMd5;

    /** 是否暂停 */
    public boolean isPaused;

    /** 下载开始时间 */
    public long startTime;
    
    /** 下载结束时间 */
    public long endTime;
    
    /** 下载进度 */
    public int progress;
    
    /** 总大小 */
    public long totalSize;
    
    /** 下载速度 */
    public float speed;
    
    /** 下载状态 */
    public int state = 0;

    /** 错误码 */
    public int errorCode;

    /** 扩展字段1 */
    public String extra1;

    /** 扩展字段2 */
    public String extra2;

    /** 扩展字段3 */
    public String extra3;

    /** 扩展字段4 */
    public String extra4;

    /**
     * Rebuilds the object by reading fields in the exact sequence writeToParcel writes them, so a
     * new field must be added at the same position in both methods or every later value shifts.
     */
    protected DyDownloadInfo(Parcel in) {
        taskId = in.readString();
        filePath = in.readString();
        url = in.readString();
        fileName = in.readString();
        fileMd5 = in.readString();
        isPaused = in.readByte() != 0;
        startTime = in.readLong();
        endTime = in.readLong();
        progress = in.readInt();
        totalSize = in.readLong();
        speed = in.readFloat();
        state = in.readInt();
        errorCode = in.readInt();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        extra4 = in.readString();
    }

    /**
     * Used by the Parcelable machinery; createFromParcel delegates to the protected constructor
     * and newArray gives an empty typed array of the requested size.
     */
    public static final Creator<DyDownloadInfo> CREATOR = new Creator<DyDownloadInfo>() {
        @Override
        public DyDownloadInfo createFromParcel(Parcel in) {
            return new DyDownloadInfo(in);
        }

        @Override
        public DyDownloadInfo[] newArray(int size) {
            return new DyDownloadInfo[size];
        }
    };

    /**
     * Two infos count as equal when their taskId strings match, whatever their progress or state,
     * so collections treat updates of the same task as one entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DyDownloadInfo other = (DyDownloadInfo) obj;

        return this.taskId.equals(other.taskId);
    }

    /**
     * Kept consistent with equals by hashing only taskId.
     */
    @Override
    public int hashCode() {
        return taskId.hashCode();
    }

    @Override
    public String toString() {
        return "[" + taskId +
                ", state=" + state +
                ", progress=" + progress +
                ", state=" + state +
                ", errorCode=" + errorCode +
                ", url=" + url +
                "]";
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout the constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(filePath);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(fileMd5);
        dest.writeInt(isPaused ? 1 : 0);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(progress);
        dest.writeLong(totalSize);
        dest.writeFloat(speed);
        dest.writeInt(state);
        dest.writeInt(errorCode);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeString(extra4);
    }
}
