/*
 * Tracks one page image as it is edited within a task: the original, cropped and final image, each
 * as a remote URL and a local path, plus crop points, rotation and a processing state. A page
 * starts either from a local path, still in the processing state, or from server URLs, already
 * successful. Setting a target path or URL marks it successful. getDisplayImage picks which of the
 * four image sources to show. The entity travels between Android components as a Parcelable, whose
 * write order and read order must match.
 */
package com.gallanor.comres.entity.orion;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gallanor.comres.itf.SortItemInterface;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperEditEntity implements Parcelable, SortItemInterface {
    public static final int STATE_FAILED = -1;
    public static final int STATE_PROCESS = 0;
    public static final int STATE_SUCCESS = 1;
    private int taskId;
    //状态(-1: 失败  0: 处理中  1: 处理完成)
    private int state;
    private String originUrl;
    private String cropUrl;
    /**
     * Crop points are stored as a list of coordinate lists and parceled with writeList/readList,
     * so each inner list must hold values Parcel can write, as Float does.
     */
    private List<List<Float>> cropPoints;
    private String targetUrl;
    private int rotateDegrees;
    private String originPath;
    private String cropPath;
    private String targetPath;

    /**
     * Starts a locally picked image: the same path fills the origin, crop and target paths. The
     * URLs stay null, and state stays at its default 0, STATE_PROCESS, until a target is set.
     */
    public ExamPaperEditEntity(int taskId, String path) {
        this.taskId = taskId;
        this.originPath = path;
        this.cropPath = path;
        this.targetPath = path;
    }

    /**
     * Builds a page already processed on the server, so state is STATE_SUCCESS and the local paths
     * stay null.
     */
    public ExamPaperEditEntity(int taskId, String originUrl, String cropUrl, List<List<Float>> cropPoints, String targetUrl, int rotateDegrees) {
        this.taskId = taskId;
        this.originUrl = originUrl;
        this.cropUrl = cropUrl;
        this.cropPoints = cropPoints;
        this.targetUrl = targetUrl;
        this.rotateDegrees = rotateDegrees;
        this.state = STATE_SUCCESS;
    }

    /**
     * Chooses the first non-empty source in the order target URL, target path, origin URL, origin
     * path. For example, a page built from path /a.jpg with no URLs returns /a.jpg through the
     * target path; once setTargetUrl gets a non-empty URL, that URL wins. Setters store null input
     * as an empty string, which also counts as absent here. The last branch has no check, so the
     * result can be null or empty.
     */
    public String getDisplayImage() {
        if (!TextUtils.isEmpty(targetUrl)) {
            return targetUrl;
        } else if (!TextUtils.isEmpty(targetPath)) {
            return targetPath;
        } else if (!TextUtils.isEmpty(originUrl)) {
            return originUrl;
        } else {
            return originPath;
        }
    }

    /**
     * Stores null as an empty string and marks the page successful even when the value is empty;
     * setTargetUrl behaves the same way.
     */
    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath == null ? "" : targetPath;
        this.state = STATE_SUCCESS;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl == null ? "" : targetUrl;
        this.state = STATE_SUCCESS;
    }

    public static final Creator<ExamPaperEditEntity> CREATOR = new Creator<ExamPaperEditEntity>() {
        @Override
        public ExamPaperEditEntity createFromParcel(Parcel in) {
            return new ExamPaperEditEntity(in);
        }

        @Override
        public ExamPaperEditEntity[] newArray(int size) {
            return new ExamPaperEditEntity[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them and must stay in step with it
     * and with the Parcel constructor. cropPoints is replaced by a new list that readList fills,
     * so it is never null afterwards.
     */
    public void readFromParcel(Parcel in) {
        taskId = in.readInt();
        state = in.readInt();
        originUrl = in.readString();
        cropUrl = in.readString();
        cropPoints = new ArrayList<>();
        in.readList(cropPoints, List.class.getClassLoader());
        targetUrl = in.readString();
        rotateDegrees = in.readInt();
        originPath = in.readString();
        cropPath = in.readString();
        targetPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeInt(state);
        dest.writeString(originUrl);
        dest.writeString(cropUrl);
        dest.writeList(cropPoints);
        dest.writeString(targetUrl);
        dest.writeInt(rotateDegrees);
        dest.writeString(originPath);
        dest.writeString(cropPath);
        dest.writeString(targetPath);
    }

    /**
     * Used by CREATOR; repeats readFromParcel's read order field for field.
     */
    protected ExamPaperEditEntity(Parcel in) {
        taskId = in.readInt();
        state = in.readInt();
        originUrl = in.readString();
        cropUrl = in.readString();
        cropPoints = new ArrayList<>();
        in.readList(cropPoints, List.class.getClassLoader());
        targetUrl = in.readString();
        rotateDegrees = in.readInt();
        originPath = in.readString();
        cropPath = in.readString();
        targetPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string getters return an empty string for null, so callers need no null check;
     * getCropPoints is the exception and can return null.
     */
    public String getCropPath() {
        return cropPath == null ? "" : cropPath;
    }

    public List<List<Float>> getCropPoints() {
        return cropPoints;
    }

    public String getCropUrl() {
        return cropUrl == null ? "" : cropUrl;
    }

    public String getOriginPath() {
        return originPath == null ? "" : originPath;
    }

    public String getOriginUrl() {
        return originUrl == null ? "" : originUrl;
    }

    public int getRotateDegrees() {
        return rotateDegrees;
    }

    public int getState() {
        return state;
    }

    public String getTargetPath() {
        return targetPath == null ? "" : targetPath;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath == null ? "" : cropPath;
    }

    public void setCropPoints(List<List<Float>> cropPoints) {
        this.cropPoints = cropPoints;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl == null ? "" : cropUrl;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath == null ? "" : originPath;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl == null ? "" : originUrl;
    }

    public void setRotateDegrees(int rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    /**
     * Any int is stored as is; nothing here checks it against the three STATE constants.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
