/*
 * Packs the arguments for opening the camera capture screen into a Parcelable: the function it
 * starts in, whether switching is locked, how many images are already chosen, and the last image
 * path. The Parcel constructor reads fields in the exact order writeToParcel writes them. The
 * boolean travels as a single byte, 1 for true and 0 for false. lastImagePath starts as an empty
 * string, but the four-argument constructor stores whatever it receives, including null, and
 * getLastImagePath maps null back to "".
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail: CameraPlus 页面入参
 */
public class CameraScanEntity implements Parcelable {
    private int funcType; // 功能入口类型
    private boolean isLockStatus; // 是否锁定切换功能
    private int selectedCount; // 当前已选几张。或者是入口进入的已选几张
    private String lastImagePath="";//最后一张图片的路径

    /**
     * Leaves isLockStatus false, selectedCount 0 and lastImagePath "".
     */
    public CameraScanEntity(int funcType) {
        this.funcType = funcType;
    }

    public CameraScanEntity(int funcType, boolean isLockStatus, int selectedCount, String lastImagePath) {
        this.funcType = funcType;
        this.isLockStatus = isLockStatus;
        this.selectedCount = selectedCount;
        this.lastImagePath = lastImagePath;
    }


    protected CameraScanEntity(Parcel in) {
        funcType = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isLockStatus = in.readByte() != 0;
        selectedCount = in.readInt();
        lastImagePath = in.readString();
    }

    public static final Creator<CameraScanEntity> CREATOR = new Creator<CameraScanEntity>() {
        @Override
        public CameraScanEntity createFromParcel(Parcel in) {
            return new CameraScanEntity(in);
        }

        @Override
        public CameraScanEntity[] newArray(int size) {
            return new CameraScanEntity[size];
        }
    };

    public int getFuncType() {
        return funcType;
    }

    public String getLastImagePath() {
        return lastImagePath == null ? "" : lastImagePath;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isLockStatus() {
        return isLockStatus;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setLastImagePath(String lastImagePath) {
        this.lastImagePath = lastImagePath == null ? "" : lastImagePath;
    }

    public void setLockStatus(boolean lockStatus) {
        isLockStatus = lockStatus;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(funcType);
        dest.writeByte((byte) (isLockStatus ? 1 : 0));
        dest.writeInt(selectedCount);
        // A null path is written as null and read back as null, which the getter then turns into
        // "".
        dest.writeString(lastImagePath);
    }

    @Override
    public String toString() {
        return "CameraScanEntity{" +
                "funcType=" + funcType +
                ", isLockStatus=" + isLockStatus +
                ", selectedCount=" + selectedCount +
                ", lastImagePath='" + lastImagePath + '\'' +
                '}';
    }
}
