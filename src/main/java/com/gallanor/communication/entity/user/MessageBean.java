/*
 * Message record that can be passed as a Parcelable. status is its only mutable field, and the
 * other fields are fixed once read. Its one constructor reads from a Parcel in the order
 * writeToParcel writes: six strings from id to status, then create_time as a long.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the user's message centre. msg_type tells how it opens: "page", "url" or "note";
 * create_time is in seconds.
 */
public class MessageBean implements Parcelable {
    private String id;
    private String msg_type;
    private String title;
    private String description;
    private String url;
    private String status;
    /**
     * Multiply this by 1000 before handing it to APIs that take milliseconds; for example, 1500
     * becomes 1500000.
     */
    private long create_time;

    public String getId() {
        return id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this copy; a copy parceled earlier keeps the status it had when it was written.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    protected MessageBean(Parcel in) {
        id = in.readString();
        msg_type = in.readString();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        status = in.readString();
        create_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msg_type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(status);
        dest.writeLong(create_time);
    }

    /**
     * Returns 0 because no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
