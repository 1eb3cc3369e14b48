/*
 * Carries a task id and an output path string across Parcel boundaries. writeToParcel writes the
 * int and then the string. The Parcel constructor used by CREATOR and readFromParcel both read
 * them back in that same order, so any new field must sit at the same position in all three.
 */
package com.gallanor.orion.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageEraseTaskBean implements Parcelable {
    public void readFromParcel(Parcel parcel) {
        taskId = parcel.readInt();
        outPath = parcel.readString();
    }

    public static final Creator<ImageEraseTaskBean> CREATOR = new Creator<ImageEraseTaskBean>() {
        @Override
        public ImageEraseTaskBean createFromParcel(Parcel source) {
            return new ImageEraseTaskBean(source);
        }

        @Override
        public ImageEraseTaskBean[] newArray(int size) {
            return new ImageEraseTaskBean[size];
        }
    };

    private int taskId;
    private String outPath;

    public ImageEraseTaskBean(int taskId, String outPath) {
        this.taskId = taskId;
        // Unlike setOutPath, the constructor keeps null, so writeToParcel may write a null string
        // while getOutPath still returns an empty string.
        this.outPath = outPath;
    }

    protected ImageEraseTaskBean(Parcel in) {
        taskId = in.readInt();
        outPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOutPath() {
        return outPath == null ? "" : outPath;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath == null ? "" : outPath;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeString(this.outPath);
    }
}
