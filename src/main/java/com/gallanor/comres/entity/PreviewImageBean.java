/*
 * Tracks one preview image through its original, cropped and edited file paths, together with its
 * filter, rotation, gray flag, corner points and rotation degrees, and carries them between
 * Android components as a Parcelable. Constructors fill any crop or edit path they are not given
 * from the original path, so a fresh bean shows the original until a later path is set.
 * getDisplayImage, from SortItemInterface, returns the edit path. writeToParcel, the Parcel
 * constructor and readFromParcel share one field order, and the enum fields travel as ordinals.
 */
package com.gallanor.comres.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.itf.SortItemInterface;

public class PreviewImageBean implements Parcelable, SortItemInterface {
    private String originImagePath; // 原图路径
    private String cropImagePath; // 裁剪图路径
    private String editImagePath; // 编辑图路径

    /**
     * AUTO and NORMAL are defaults only for constructors that do not take these values; the
     * FilterType and FilterRotation constructor arguments may be null, and the parcel code handles
     * that.
     */
    private FilterType filterType = FilterType.AUTO; // 滤镜类型
    private FilterRotation filterRotation = FilterRotation.NORMAL; // 旋转类型
    private Point[] points; //图像四个顶点坐标
    private int degrees;//旋转角度
    private boolean isGray8 = false; // 是否是灰度图

    public PreviewImageBean(String originImagePath) {
        this.originImagePath = originImagePath;
        this.editImagePath = originImagePath;
        this.cropImagePath = originImagePath;
    }
    public PreviewImageBean(String originImagePath, boolean isGray8) {
        this.originImagePath = originImagePath;
        this.editImagePath = originImagePath;
        this.cropImagePath = originImagePath;
        this.isGray8 = isGray8;
    }
    /**
     * The crop path is still taken from the original path here, not from the edit path.
     */
    public PreviewImageBean(String originImagePath, String editImagePath) {
        this.originImagePath = originImagePath;
        this.editImagePath = editImagePath;
        this.cropImagePath = originImagePath;
    }

    public PreviewImageBean(String originImagePath, String cropImagePath, String editImagePath) {
        this.originImagePath = originImagePath;
        this.cropImagePath = cropImagePath;
        this.editImagePath = editImagePath;
    }

    public PreviewImageBean(String originImagePath, FilterType filterType) {
        this.originImagePath = originImagePath;
        this.editImagePath = originImagePath;
        this.cropImagePath = originImagePath;
        this.filterType = filterType;
    }

    public PreviewImageBean(String originImagePath, String editImagePath, FilterType filterType, FilterRotation filterRotation) {
        this.originImagePath = originImagePath;
        this.editImagePath = editImagePath;
        this.cropImagePath = originImagePath;
        this.filterType = filterType;
        this.filterRotation = filterRotation;
    }

    protected PreviewImageBean(Parcel in) {
        originImagePath = in.readString();
        cropImagePath = in.readString();
        editImagePath = in.readString();
        int tmpFilterType = in.readInt();
        // -1 stands for null because ordinals are never negative; any other int indexes values(),
        // e.g. 1 maps back to AUTO, the second FilterType constant. Reordering either enum's
        // constants changes which constant a written ordinal restores.
        filterType = tmpFilterType == -1 ? null : FilterType.values()[tmpFilterType];
        int tmpFilterRotation = in.readInt();
        filterRotation = tmpFilterRotation == -1 ? null : FilterRotation.values()[tmpFilterRotation];
        // isGray8 travels as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        isGray8 = in.readByte() != 0;
        points = in.createTypedArray(Point.CREATOR);
        degrees = in.readInt();
    }

    public static final Creator<PreviewImageBean> CREATOR = new Creator<PreviewImageBean>() {
        @Override
        public PreviewImageBean createFromParcel(Parcel in) {
            return new PreviewImageBean(in);
        }

        @Override
        public PreviewImageBean[] newArray(int size) {
            return new PreviewImageBean[size];
        }
    };

    public String getCropImagePath() {
        // Only the crop path is null-guarded; the original and edit path getters return null as
        // stored.
        return cropImagePath != null ? cropImagePath : "";
    }

    public int getDegrees() {
        return degrees;
    }

    @Override
    public String getDisplayImage() {
        return editImagePath;
    }

    public String getEditImagePath() {
        return editImagePath;
    }

    public FilterRotation getFilterRotation() {
        return filterRotation;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public boolean isGray8() {
        return isGray8;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public Point[] getPoints() {
        return points;
    }
    /**
     * Stores an empty string for null, matching getCropImagePath; setEditImagePath and
     * setOriginImagePath keep null as given.
     */
    public void setCropImagePath(String cropImagePath) {
        this.cropImagePath = cropImagePath == null ? "" : cropImagePath;
    }

    /**
     * Degrees stays 0 unless it is set here or read from a parcel; no constructor sets it.
     */
    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public void setEditImagePath(String editImagePath) {
        this.editImagePath = editImagePath;
    }

    public void setFilterRotation(FilterRotation filterRotation) {
        this.filterRotation = filterRotation;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setGray8(boolean gray8) {
        isGray8 = gray8;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    /**
     * Refills this object in the same order as the Parcel constructor, so both must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        originImagePath = source.readString();
        cropImagePath = source.readString();
        editImagePath = source.readString();
        int tmpFilterType = source.readInt();
        filterType = tmpFilterType == -1 ? null : FilterType.values()[tmpFilterType];
        int tmpFilterRotation = source.readInt();
        filterRotation = tmpFilterRotation == -1 ? null : FilterRotation.values()[tmpFilterRotation];
        isGray8 = source.readByte() != 0;
        points = source.createTypedArray(Point.CREATOR);
        degrees = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originImagePath);
        dest.writeString(cropImagePath);
        dest.writeString(editImagePath);
        // Writes ordinals, not getEnhanceMode codes, so FilterType's enhance values play no part
        // in parceling.
        dest.writeInt(filterType == null ? -1 : filterType.ordinal());
        dest.writeInt(filterRotation == null ? -1 : filterRotation.ordinal());
        dest.writeByte((byte) (isGray8 ? 1 : 0));
        dest.writeTypedArray(points, flags);
        dest.writeInt(degrees);
    }
}
