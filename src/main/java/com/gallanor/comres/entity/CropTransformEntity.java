/*
 * Carries an image path plus optional corner points, camera width and rotation between Android
 * components as a Parcelable. The constructor chosen sets the type: path only gives TYPE_ALBUM,
 * path with points gives TYPE_WITH_POINT, and adding cameraWidth gives TYPE_CAMERA. No constructor
 * sets rotateDegrees, so it stays 0 until setRotateDegrees or a parcel read changes it.
 * writeToParcel, the Parcel constructor and readFromParcel must all keep the same field order.
 */
package com.gallanor.comres.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class CropTransformEntity implements Parcelable {
    public static int TYPE_ALBUM = 0; // 从相册获取
    public static int TYPE_WITH_POINT = 1;// 拍摄图像以及四个点坐标
    public static int TYPE_CAMERA = 2;//拍摄图像

    private int type; //类型
    private String path; //截图文件路径
    private Point[] points;//四个顶点坐标
    private int cameraWidth;//摄像机文件的宽度
    private int rotateDegrees;//自动旋转角度

    public CropTransformEntity(String path) {
        this.type = TYPE_ALBUM;
        this.path = path;
    }

    public CropTransformEntity(String path, Point[] points) {
        this.type = TYPE_WITH_POINT;
        this.path = path;
        // The caller's array is stored itself, not copied, so later changes to it show through
        // getPoints.
        this.points = points;
    }

    public CropTransformEntity(String path, Point[] points, int cameraWidth) {
        this.type = TYPE_CAMERA;
        this.path = path;
        this.points = points;
        this.cameraWidth = cameraWidth;
    }

    protected CropTransformEntity(Parcel in) {
        type = in.readInt();
        path = in.readString();
        // Reads fields in exactly the order writeToParcel writes them; a null points array comes
        // back as null.
        points = in.createTypedArray(Point.CREATOR);
        cameraWidth = in.readInt();
        rotateDegrees = in.readInt();
    }

    public static final Creator<CropTransformEntity> CREATOR = new Creator<CropTransformEntity>() {
        @Override
        public CropTransformEntity createFromParcel(Parcel in) {
            return new CropTransformEntity(in);
        }

        @Override
        public CropTransformEntity[] newArray(int size) {
            return new CropTransformEntity[size];
        }
    };

    public int getCameraWidth() {
        return cameraWidth;
    }

    public String getPath() {
        // Constructors and parcel reading can leave path null, so callers of getPath get an empty
        // string instead.
        if (path == null) {
            return "";
        }
        return path;
    }

    public Point[] getPoints() {
        return points;
    }

    public int getRotateDegrees() {
        return rotateDegrees;
    }

    public int getType() {
        return type;
    }

    public void setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
    }

    public void setPath(String path) {
        // Unlike the constructors, this setter turns null into an empty string before storing it.
        if (path == null) {
            path = "";
        }
        this.path = path;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    public void setRotateDegrees(int rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeTypedArray(points, flags);
        dest.writeInt(cameraWidth);
        dest.writeInt(rotateDegrees);
    }

    /**
     * Refills this existing object from a parcel and must consume values in the order
     * writeToParcel wrote them, or fields receive shifted values.
     */
    public void readFromParcel(Parcel source) {
        type = source.readInt();
        path = source.readString();
        points = source.createTypedArray(Point.CREATOR);
        cameraWidth = source.readInt();
        rotateDegrees = source.readInt();
    }

    @Override
    public String toString() {
        return "CropTransformEntity{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", points=" + Arrays.toString(points) +
                ", cameraWidth=" + cameraWidth +
                ", rotateDegrees=" + rotateDegrees +
                '}';
    }
}
