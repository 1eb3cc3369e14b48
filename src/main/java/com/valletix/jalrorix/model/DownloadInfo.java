/*
 * Describes one download and its live progress, and travels between components as a Parcelable
 * extra of the download broadcasts. Identity rests on key alone: equals and hashCode compare only
 * the key, so list removal and lookups treat two instances with the same key as one download. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. The task
 * reference is never written, so a copy rebuilt from a parcel always has a null task.
 */
package com.valletix.jalrorix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valletix.jalrorix.download.DownloadTask;

public class DownloadInfo implements Parcelable {

    /**
     * States set by DownloadTask: wait when queued, download while reading, then success or error.
     * None is the starting value and also the state after a cancel.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAIT = 1;
    public static final int STATE_DOWNLOAD = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_ERROR = 4;

    public String key;
    public String name;
    public String url;
    public String filePath;
    /**
     * Bytes written so far, counting any resumed .tmp data, and the expected full size; progress
     * is current*100/total.
     */
    public long current;
    public long total;

    public int progress;
    public long startTime;
    /**
     * Bytes per second for the current session only; resumed bytes are not counted.
     */
    public float speed;

    public int state = STATE_NONE;
    /**
     * The HTTP status of a failed response, or -1 when an exception stopped the download.
     */
    public int errorCode;
    public String errorMsg;
    /**
     * DownloadTask sets this to null when it finishes or is cancelled.
     */
    public DownloadTask task;

    public String mediaType;
    public String playurl;
    public String thumburl;
    public String size;
    public String duration;
    public String itemid;
    public String title;
    public String subtitle;
    public String parentid;
    public String parenttitle;
    public String parentthumb;
    public String token;
    public String buyurl;
    public String complete;

    public DownloadInfo(String key, String url) {
        this.key = key;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a DownloadInfo with
        // the same key.
        if (o == null || getClass() != o.getClass()) return false;

        DownloadInfo that = (DownloadInfo) o;

        // Only the key decides equality; progress, state and every other field are ignored.
        return key.equals(that.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "[" + key + ", state=" + state + "]";
    }


    /**
     * Leaves key null, so set the key before the instance is compared, hashed or stored in the
     * task list.
     */
    public DownloadInfo() {
    }

    /**
     * The read order must match writeToParcel field for field, so a new field must be added at the
     * same position in both.
     */
    protected DownloadInfo(Parcel in) {
        key = in.readString();
        name = in.readString();
        url = in.readString();
        filePath = in.readString();
        current = in.readLong();
        total = in.readLong();
        progress = in.readInt();
        startTime = in.readLong();
        speed = in.readFloat();
        state = in.readInt();
        errorCode = in.readInt();
        errorMsg = in.readString();
        mediaType = in.readString();
        playurl = in.readString();
        thumburl = in.readString();
        size = in.readString();
        duration = in.readString();
        itemid = in.readString();
        title = in.readString();
        subtitle = in.readString();
        parentid = in.readString();
        parenttitle = in.readString();
        parentthumb = in.readString();
        token = in.readString();
        buyurl = in.readString();
        complete = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeLong(current);
        dest.writeLong(total);
        dest.writeInt(progress);
        dest.writeLong(startTime);
        dest.writeFloat(speed);
        dest.writeInt(state);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(mediaType);
        dest.writeString(playurl);
        dest.writeString(thumburl);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeString(itemid);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(parentid);
        dest.writeString(parenttitle);
        dest.writeString(parentthumb);
        dest.writeString(token);
        dest.writeString(buyurl);
        dest.writeString(complete);
    }

    /**
     * Parcelable requires this field so receivers can rebuild the info from the broadcast intent.
     */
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
}
