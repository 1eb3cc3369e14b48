/*
 * Carries a result path, a share path, an integer job type and a tips text between Android
 * components as a Parcelable. The parcel layout is three strings and one int in the order written
 * by writeToParcel, and both the Parcel constructor behind CREATOR and readFromParcel read them
 * back in that order. The string getters turn null into "".
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanFinishArgumentsEntity implements Parcelable {

    private String resultPath;

    private String sharePath;

    /**
     * Stays 3 when the two-argument constructor is used; only the four-argument constructor and
     * setJobType change it.
     */
    private int jobType = 3;

    private String saveTips;

    /**
     * This constructor stores its arguments unchanged, so null paths stay null in the fields and
     * are parcelled as null. The getters still hide that null from callers.
     */
    public ScanFinishArgumentsEntity(String resultPath, String sharePath) {
        this.resultPath = resultPath;
        this.sharePath = sharePath;
    }

    public ScanFinishArgumentsEntity(String resultPath, String sharePath, int jobType, String tips) {
        this.resultPath = resultPath;
        this.sharePath = sharePath;
        this.jobType = jobType;
        this.saveTips = tips;
    }

    /**
     * Reads must match writeToParcel: string, string, int, string.
     */
    protected ScanFinishArgumentsEntity(Parcel in) {
        resultPath = in.readString();
        sharePath = in.readString();
        jobType = in.readInt();
        saveTips = in.readString();
    }

    public static final Creator<ScanFinishArgumentsEntity> CREATOR = new Creator<ScanFinishArgumentsEntity>() {
        @Override
        public ScanFinishArgumentsEntity createFromParcel(Parcel in) {
            return new ScanFinishArgumentsEntity(in);
        }

        @Override
        public ScanFinishArgumentsEntity[] newArray(int size) {
            return new ScanFinishArgumentsEntity[size];
        }
    };

    public String getResultPath() {
        return resultPath == null ? "" : resultPath;
    }

    public void setResultPath(String path) {
        this.resultPath = path == null ? "" : path;
    }

    public String getSharePath() {
        return sharePath == null ? "" : sharePath;
    }

    public void setSharePath(String path) {
        this.sharePath = path == null ? "" : path;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    /**
     * After the two-argument constructor saveTips is still null, so this returns "" until
     * setSaveTips or the four-argument constructor supplies a value.
     */
    public String getSaveTips() {return saveTips == null ? "" : saveTips;}

    public void setSaveTips(String path) {this.saveTips = path == null ? "" : path;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultPath);
        dest.writeString(sharePath);
        dest.writeInt(jobType);
        dest.writeString(saveTips);
    }

    public void readFromParcel(Parcel in) {
        resultPath = in.readString();
        sharePath = in.readString();
        jobType = in.readInt();
        saveTips = in.readString();
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null shows here as null even though the getters return "".
        return "ScanFinishArgumentsEntity{" + "resultPath='" + resultPath + '\''
            + ", sharePath='" + sharePath + '\''
            + ", jobType=" + jobType + ", saveTips='" + saveTips + '\'' + '}';
    }
}
