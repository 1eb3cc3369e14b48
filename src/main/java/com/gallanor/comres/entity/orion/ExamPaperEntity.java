/*
 * Models one answer-book record returned by the server, with Gson mapping snake_case JSON keys
 * onto the fields, including its list of page entities and its image URLs. The same object is
 * passed between Android components as a Parcelable. writeToParcel writes each persisted field in
 * a fixed order, and both the Parcel constructor and readFromParcel read them back in that order,
 * delegating pages to ExamPaperPageEntity's CREATOR. A transient check flag holds selection state
 * that neither Gson nor the parcel carries. Most string getters and setters turn null into an
 * empty string.
 */
package com.gallanor.comres.entity.orion;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 答案册详情
 */
public class ExamPaperEntity implements Parcelable {

    @SerializedName("create_time")
    private long createTime;
    @SerializedName("data")
    private List<ExamPaperPageEntity> data;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("target_pdf")
    private String targetPdf;
    @SerializedName("user_id")
    private String userId;
    /**
     * The default of 0 here, like the false default for isNew, stays in place when the JSON lacks
     * the key, because Gson builds the object through the public no-arg constructor before filling
     * fields.
     */
    @SerializedName("folder_id")
    private int folderId = 0;
    @SerializedName("grade")
    private int grade = 0;
    @SerializedName("id")
    private String id;
    @SerializedName("paper_name")
    private String paperName;
    @SerializedName("term")
    private int term = 0;
    /**
     * Known values for clientType; nothing in this class checks clientType against them.
     */
    public final static String CLIENT_TYPE_PRINTER = "fw";
    public final static String CLIENT_TYPE_WECHAT = "wechat";
    @SerializedName("client_type")
    private String clientType;
    @SerializedName("image_count")
    private int imageCount;
    @SerializedName("status")
    private String status;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("is_new")
    private boolean isNew = false;
    /**
     * transient keeps this flag out of Gson serialization, and writeToParcel skips it too, so a
     * parceled copy always comes back unchecked.
     */
    private transient boolean isCheck = false;

    public static final Creator<ExamPaperEntity> CREATOR = new Creator<ExamPaperEntity>() {
        @Override
        public ExamPaperEntity createFromParcel(Parcel in) {
            return new ExamPaperEntity(in);
        }

        @Override
        public ExamPaperEntity[] newArray(int size) {
            return new ExamPaperEntity[size];
        }
    };

    /**
     * Overwrites every parceled field in the same order writeToParcel uses. Adding a field means
     * changing writeToParcel, this method and the Parcel constructor together; otherwise later
     * fields are read from the wrong place.
     */
    public void readFromParcel(Parcel in) {
        createTime = in.readLong();
        // Builds a new list through the page CREATOR, which depends on ExamPaperPageEntity writing
        // and reading its own fields in matching order.
        data = in.createTypedArrayList(ExamPaperPageEntity.CREATOR);
        images = in.createStringArrayList();
        targetPdf = in.readString();
        userId = in.readString();
        folderId = in.readInt();
        grade = in.readInt();
        id = in.readString();
        paperName = in.readString();
        term = in.readInt();
        clientType = in.readString();
        imageCount = in.readInt();
        status = in.readString();
        taskId = in.readString();
        updateTime = in.readLong();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isNew = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeTypedList(data);
        dest.writeStringList(images);
        dest.writeString(targetPdf);
        dest.writeString(userId);
        dest.writeInt(folderId);
        dest.writeInt(grade);
        dest.writeString(id);
        dest.writeString(paperName);
        dest.writeInt(term);
        dest.writeString(clientType);
        dest.writeInt(imageCount);
        dest.writeString(status);
        dest.writeString(taskId);
        dest.writeLong(updateTime);
        dest.writeByte((byte) (isNew ? 1 : 0));
    }

    /**
     * Called by CREATOR; uses the same read order as readFromParcel.
     */
    protected ExamPaperEntity(Parcel in) {
        createTime = in.readLong();
        data = in.createTypedArrayList(ExamPaperPageEntity.CREATOR);
        images = in.createStringArrayList();
        targetPdf = in.readString();
        userId = in.readString();
        folderId = in.readInt();
        grade = in.readInt();
        id = in.readString();
        paperName = in.readString();
        term = in.readInt();
        clientType = in.readString();
        imageCount = in.readInt();
        status = in.readString();
        taskId = in.readString();
        updateTime = in.readLong();
        isNew = in.readByte() != 0;
    }

    /**
     * Used by Gson and by callers that fill the entity through setters; it leaves every field at
     * its declared default.
     */
    public ExamPaperEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientType() {
        return clientType == null ? "" : clientType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ExamPaperPageEntity> getData() {
        return data;
    }

    public int getFolderId() {
        return folderId;
    }

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no images key; getData
     * behaves the same way for pages.
     */
    public List<String> getImages() {
        return images;
    }

    public String getPaperName() {
        return paperName == null ? "" : paperName;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTargetPdf() {
        return targetPdf == null ? "" : targetPdf;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public int getTerm() {
        return term;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * True only when the raw id is neither null nor empty. An entity from the no-arg constructor
     * has a null id and returns false, and setId("p1") makes it true. setId(null) stores an empty
     * string, which still returns false.
     */
    public boolean isExamPaper() {
        return !TextUtils.isEmpty(this.id);
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType == null ? "" : clientType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(List<ExamPaperPageEntity> data) {
        this.data = data;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName == null ? "" : paperName;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public void setTargetPdf(String targetPdf) {
        this.targetPdf = targetPdf == null ? "" : targetPdf;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /**
     * Includes the transient isCheck flag and prints raw fields, so nulls appear where the getters
     * would return empty strings.
     */
    @Override
    public String toString() {
        return "ExamPaperEntity{" +
                "createTime=" + createTime +
                ", data=" + data +
                ", images=" + images +
                ", targetPdf='" + targetPdf + '\'' +
                ", userId='" + userId + '\'' +
                ", folderId=" + folderId +
                ", grade=" + grade +
                ", term=" + term +
                ", id='" + id + '\'' +
                ", paperName='" + paperName + '\'' +
                ", clientType='" + clientType + '\'' +
                ", imageCount=" + imageCount +
                ", status='" + status + '\'' +
                ", taskId='" + taskId + '\'' +
                ", updateTime=" + updateTime +
                ", isNew=" + isNew +
                ", isCheck=" + isCheck +
                '}';
    }
}
