/*
 * Describes one page of an answer book: source image, corrected image, the corner points used for
 * correction, final target image and rotation angle, read from JSON by Gson through the serialized
 * names. It is Parcelable, so ExamPaperEntity can carry its pages in a parcel. It meets
 * SortItemInterface by exposing the target image as its display image.
 */
package com.gallanor.comres.entity.orion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gallanor.comres.itf.SortItemInterface;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperPageEntity implements Parcelable, SortItemInterface {

    //原图地址
    @SerializedName("source")
    private String originImage;
    //矫正图片
    @SerializedName("crop_image")
    private String cropImage;
    //矫正点
    @SerializedName("crop_points")
    private List<List<Float>> cropPoints = new ArrayList<>();
    //目标图片地址
    @SerializedName("target_image")
    private String targetImage;
    //旋转角度
    @SerializedName("rotate_degrees")
    private int rotateDegrees;

    /**
     * Uses the one source image for crop and target too, so the page shows the original until a
     * corrected image is set.
     */
    public ExamPaperPageEntity(String originImage) {
        this.originImage = originImage;
        this.cropImage = originImage;
        this.targetImage = originImage;
    }

    public ExamPaperPageEntity(String originImage, String cropImage, List<List<Float>> cropPoints, String targetImage, int rotateDegrees) {
        this.originImage = originImage;
        this.cropImage = cropImage;
        this.cropPoints = cropPoints;
        this.targetImage = targetImage;
        this.rotateDegrees = rotateDegrees;
    }

    public ExamPaperPageEntity() {
    }

    public static final Creator<ExamPaperPageEntity> CREATOR = new Creator<ExamPaperPageEntity>() {
        @Override
        public ExamPaperPageEntity createFromParcel(Parcel in) {
            return new ExamPaperPageEntity(in);
        }

        @Override
        public ExamPaperPageEntity[] newArray(int size) {
            return new ExamPaperPageEntity[size];
        }
    };

    /**
     * The read order must mirror writeToParcel: origin, crop, points, target, rotation. The Parcel
     * constructor repeats the same steps and must change with this method.
     */
    public void readFromParcel(Parcel in) {
        originImage = in.readString();
        cropImage = in.readString();
        cropPoints = new ArrayList<>();
        in.readList(cropPoints, List.class.getClassLoader());
        targetImage = in.readString();
        rotateDegrees = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originImage);
        dest.writeString(cropImage);
        // writeList stores each inner list as a generic value, which is why the readers use
        // readList into a fresh ArrayList rather than a typed reader.
        dest.writeList(cropPoints);
        dest.writeString(targetImage);
        dest.writeInt(rotateDegrees);
    }

    protected ExamPaperPageEntity(Parcel in) {
        originImage = in.readString();
        cropImage = in.readString();
        cropPoints = new ArrayList<>();
        in.readList(cropPoints, List.class.getClassLoader());
        targetImage = in.readString();
        rotateDegrees = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCropImage() {
        return cropImage == null ? "" : cropImage;
    }

    public List<List<Float>> getCropPoints() {
        return cropPoints;
    }

    public String getOriginImage() {
        return originImage == null ? "" : originImage;
    }

    public int getRotateDegrees() {
        return rotateDegrees;
    }

    public String getTargetImage() {
        return targetImage == null ? "" : targetImage;
    }

    /**
     * Setters store null as an empty string, except setCropPoints, which keeps whatever list or
     * null it receives.
     */
    public void setCropImage(String cropImage) {
        this.cropImage = cropImage == null ? "" : cropImage;
    }

    public void setCropPoints(List<List<Float>> cropPoints) {
        this.cropPoints = cropPoints;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage == null ? "" : originImage;
    }

    public void setRotateDegrees(int rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    public void setTargetImage(String targetImage) {
        this.targetImage = targetImage == null ? "" : targetImage;
    }

    @Override
    public String toString() {
        return "ExamPaperPageEntity{" +
                "originImage='" + originImage + '\'' +
                ", cropImage='" + cropImage + '\'' +
                ", cropPoints=" + cropPoints +
                ", targetImage='" + targetImage + '\'' +
                ", rotateDegrees=" + rotateDegrees +
                '}';
    }

    /**
     * Returns the raw targetImage field, so it can be null where getTargetImage would give an
     * empty string.
     */
    @Override
    public String getDisplayImage() {
        return targetImage;
    }
}
