/*
 * Carries a document job's result between components as a Parcelable: a file path, a file name, a
 * job type and a deprecated saved flag. Constructors either take the name as given or derive it
 * from the path through FileUtils.getFileName. jobType keeps its default of 3 unless a constructor
 * or setter supplies one. The Parcel constructor, readFromParcel and writeToParcel all use the
 * order path, saved flag, name, job type.
 */
package com.gallanor.comres.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.foundation.file.FileUtils;

public class DocModuleResultEntity implements Parcelable {
    private String filePath;
    @Deprecated
    private boolean isSaved;
    private String filename;
    /**
     * Default job type; the Parcel constructor overwrites it with the stored value.
     */
    private int jobType = 3;//默认的任务类型

    /**
     * Fields must be read in the same order that writeToParcel writes them, or values land in the
     * wrong fields.
     */
    protected DocModuleResultEntity(Parcel in) {
        filePath = in.readString();
        isSaved = in.readByte() != 0;
        filename = in.readString();
        jobType = in.readInt();
    }

    public static final Creator<DocModuleResultEntity> CREATOR = new Creator<DocModuleResultEntity>() {
        @Override
        public DocModuleResultEntity createFromParcel(Parcel in) {
            return new DocModuleResultEntity(in);
        }

        @Override
        public DocModuleResultEntity[] newArray(int size) {
            return new DocModuleResultEntity[size];
        }
    };

    public void readFromParcel(Parcel in){
        filePath = in.readString();
        isSaved = in.readByte() != 0;
        filename = in.readString();
        jobType = in.readInt();
    }

    public DocModuleResultEntity(String filePath, String filename) {
        this.filePath = filePath;
        this.filename = filename;
    }

    /**
     * The name is derived from the path, while jobType stays 3 and isSaved stays false.
     */
    public DocModuleResultEntity(String filePath) {
        this.filePath = filePath;
        this.filename = FileUtils.getFileName(filePath);
    }

    /**
     * DocModuleResultEntity 构造器
     * @param filePath 路径
     * @param isSaved 是否保存
     */
    @Deprecated
    public DocModuleResultEntity(String filePath, boolean isSaved) {
        this.filePath = filePath;
        this.filename = FileUtils.getFileName(filePath);
        this.isSaved = isSaved;
    }

    /**
     * DocModuleResultEntity 构造器
     * @param filePath 路径
     * @param isSaved 是否保存
     * @param jobType 任务类型
     */
    @Deprecated
    public DocModuleResultEntity(String filePath, boolean isSaved, int jobType) {
        this.filePath = filePath;
        this.filename = FileUtils.getFileName(filePath);
        this.isSaved = isSaved;
        this.jobType = jobType;
    }

    /**
     * Takes the name and job type as given; isSaved stays false.
     */
    public DocModuleResultEntity(String filePath, String filename, int jobType) {
        this.filePath = filePath;
        this.filename = filename;
        this.jobType = jobType;
    }

    /**
     * A null path is reported as "", but getFilename below can still return null.
     */
    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath == null ? "" : filePath;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    @Override
    public String toString() {
        return "DocModuleResultEntity{" +
                "filePath='" + filePath + '\'' +
                ", filename='" + filename + '\'' +
                ", isSaved=" + isSaved +
                ", jobType=" + jobType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The saved flag travels as one byte, 1 for true and 0 for false.
        parcel.writeString(filePath);
        parcel.writeByte((byte) (isSaved ? 1 : 0));
        parcel.writeString(filename);
        parcel.writeInt(jobType);
    }
}
