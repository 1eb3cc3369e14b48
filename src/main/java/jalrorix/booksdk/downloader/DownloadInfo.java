/*
 * Holds the state of one download task (its source, local file, sizes, progress, speed and status)
 * and lets it pass between Android components as a Parcelable. CREATOR rebuilds an instance
 * through the protected Parcel constructor, which must read the fields in the same order that
 * writeToParcel writes them. Adding a field therefore means inserting it at the same position in
 * both methods. Identity rests on taskKey alone, so two snapshots of the same task at different
 * progress compare equal and collide in sets and maps.
 */
package jalrorix.booksdk.downloader;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {

    /**
     * Identity key of the task; equals and hashCode depend on it and nothing else.
     */
    public String taskKey;

    public String title;

    public String url;

    /**
     * 本地文件路径.
     */
    public String localPath;

    /**
     * 文件 MD5 值.
     */
    public String fileMd5;

    /**
     * 是否断点续传.
     */
    public boolean resumable;

    /**
     * 文件总大小.
     */
    public long totalSize;

    /**
     * 已下载文件大小.
     */
    public long downloadedSize;

    /**
     * 任务进度.
     */
    public int progress;

    /**
     * 下载状态更新时间.
     */
    public long updateTime;

    /**
     * 文件下载速度.
     */
    public float speed;

    /**
     * 下载状态.
     */
    public int state = 0;

    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 封面url
     */
    public String coverUrl;

    public String token;

    /**
     * 扩展字段
     */
    public String extraInfo;

    public String resourceId;

    /**
     * Each read consumes the next value in the parcel, so reading out of writeToParcel's order
     * shifts every later field.
     */
    protected DownloadInfo(Parcel in) {
        taskKey = in.readString();
        title = in.readString();
        url = in.readString();
        localPath = in.readString();
        fileMd5 = in.readString();
        resumable = in.readByte() != 0;
        totalSize = in.readLong();
        downloadedSize = in.readLong();
        progress = in.readInt();
        updateTime = in.readLong();
        speed = in.readFloat();
        state = in.readInt();
        errorCode = in.readInt();
        coverUrl = in.readString();
        token = in.readString();
        extraInfo = in.readString();
        resourceId = in.readString();
    }

    @Override
    public int hashCode() {
        // Hashes only taskKey so that it agrees with equals; taskKey must be non-null before the
        // object is used as a hash key.
        return taskKey.hashCode();
    }

    @Override
    public String toString() {
        return "[" + taskKey + ", state=" + state + ", progress=" + progress + ", state=" + state + ", errorCode=" + errorCode + ", url=" + url + "]";
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // DownloadInfo.
        if (getClass() != obj.getClass())
            return false;
        DownloadInfo info = (DownloadInfo) obj;
        return taskKey.equals(info.taskKey);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskKey);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(fileMd5);
        dest.writeInt(resumable ? 1 : 0);
        dest.writeLong(totalSize);
        dest.writeLong(downloadedSize);
        dest.writeInt(progress);
        dest.writeLong(updateTime);
        dest.writeFloat(speed);
        dest.writeInt(state);
        dest.writeInt(errorCode);
        dest.writeString(coverUrl);
        dest.writeString(token);
        dest.writeString(extraInfo);
        dest.writeString(resourceId);
    }
}
