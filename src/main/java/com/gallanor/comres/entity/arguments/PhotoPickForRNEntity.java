/*
 * Holds the settings for a photo picker and moves them through a Parcel. The settings are
 * selection limits, image width and height, camera and animation switches, the picker type, a
 * sandbox path, a target size, a size cap and a finish flag. Field defaults apply only to
 * instances made with the no-argument constructor; a rebuilt instance takes every value from the
 * Parcel. The picker type is sent as its enum ordinal, with -1 for null, so writer and reader must
 * share the same PickPhotoType constant order.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.type.PickPhotoType;

/**
 * Only the fields written in writeToParcel survive a Parcel round trip. mMinNumber is among
 * them, so a rebuilt instance keeps its minimum count.
 */
public class PhotoPickForRNEntity implements Parcelable{
    //UI属性
    private int mMaxNumber = 9;
    private int mMinNumber = 1;
    private int mImageWidth = 960;
    private int mImageHeight = 960;
    private boolean mIsSupportCamera = false;
    private boolean isPushAnimated = true;
    private PickPhotoType mPickPhotoType = PickPhotoType.PHOTO;

    /**
     * Starts as null. getSandBoxPath returns "" for null, and setSandBoxPath stores "" in place of
     * null.
     */
    private String mSandBoxPath;
    private int mTargetWidth = 2400;
    private int mTargetHeight = 3600;
    private int mMaxSize = 10240;
    private boolean mIsFinish;

    public PhotoPickForRNEntity() {
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getMaxNumber() {
        return mMaxNumber;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public int getMinNumber() {
        return mMinNumber;
    }

    public PickPhotoType getPickPhotoType() {
        return mPickPhotoType;
    }

    public String getSandBoxPath() {
        return mSandBoxPath == null ? "" : mSandBoxPath;
    }

    public int getTargetHeight() {
        return mTargetHeight;
    }

    public int getTargetWidth() {
        return mTargetWidth;
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    public boolean isPushAnimated() {
        return isPushAnimated;
    }

    public boolean isSupportCamera() {
        return mIsSupportCamera;
    }

    /**
     * Repeats the Parcel constructor's reads for an existing instance, so any change to the field
     * order must be made here, in that constructor, and in writeToParcel together.
     */
    public void readFromParcel(Parcel source) {
        mMaxNumber = source.readInt();
        mMinNumber = source.readInt();
        mImageWidth = source.readInt();
        mImageHeight = source.readInt();
        mIsSupportCamera = source.readByte() != 0;
        isPushAnimated = source.readByte() != 0;
        mSandBoxPath = source.readString();
        int tmpMPickPhotoType = source.readInt();
        // -1 restores null, and any other value indexes values(). A number at or past
        // values().length, or below -1, throws ArrayIndexOutOfBoundsException.
        mPickPhotoType = tmpMPickPhotoType == -1 ? null : PickPhotoType.values()[tmpMPickPhotoType];
        mTargetWidth = source.readInt();
        mTargetHeight = source.readInt();
        mMaxSize = source.readInt();
        mIsFinish = source.readByte() != 0;
    }

    public void setFinish(boolean finish) {
        mIsFinish = finish;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    public void setMinNumber(int minNumber) {
        mMinNumber = minNumber;
    }

    public void setPickPhotoType(PickPhotoType pickPhotoType) {
        mPickPhotoType = pickPhotoType;
    }

    public void setPushAnimated(boolean pushAnimated) {
        isPushAnimated = pushAnimated;
    }

    public void setSandBoxPath(String sandBoxPath) {
        // Null becomes "", so a later writeToParcel sends an empty string rather than null.
        mSandBoxPath = sandBoxPath == null ? "" : sandBoxPath;
    }

    public void setSupportCamera(boolean supportCamera) {
        mIsSupportCamera = supportCamera;
    }

    public void setTargetHeight(int targetHeight) {
        mTargetHeight = targetHeight;
    }

    public void setTargetWidth(int targetWidth) {
        mTargetWidth = targetWidth;
    }

    /**
     * Required by Parcelable: createFromParcel builds a new instance through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PhotoPickForRNEntity> CREATOR = new Parcelable.Creator<PhotoPickForRNEntity>() {
        public PhotoPickForRNEntity createFromParcel(Parcel source) {
            return new PhotoPickForRNEntity(source);
        }

        public PhotoPickForRNEntity[] newArray(int size) {
            return new PhotoPickForRNEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: mMaxNumber, mMinNumber, mImageWidth, mImageHeight, mIsSupportCamera, isPushAnimated,
        // mSandBoxPath, mPickPhotoType, mTargetWidth, mTargetHeight, mMaxSize, mIsFinish.
        // readFromParcel and the Parcel constructor must read in exactly this order.
        dest.writeInt(this.mMaxNumber);
        dest.writeInt(this.mMinNumber);
        dest.writeInt(this.mImageWidth);
        dest.writeInt(this.mImageHeight);
        dest.writeByte(this.mIsSupportCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPushAnimated ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSandBoxPath);
        // Stores the position rather than the name. For example, a null type goes out as -1 and
        // comes back as null, while PHOTO goes out as its index in the enum and comes back as
        // PHOTO only if the constant order is unchanged.
        dest.writeInt(this.mPickPhotoType == null ? -1 : this.mPickPhotoType.ordinal());
        dest.writeInt(this.mTargetWidth);
        dest.writeInt(this.mTargetHeight);
        dest.writeInt(this.mMaxSize);
        dest.writeByte(this.mIsFinish ? (byte) 1 : (byte) 0);
    }

    protected PhotoPickForRNEntity(Parcel in) {
        this.mMaxNumber = in.readInt();
        this.mMinNumber = in.readInt();
        this.mImageWidth = in.readInt();
        this.mImageHeight = in.readInt();
        this.mIsSupportCamera = in.readByte() != 0;
        this.isPushAnimated = in.readByte() != 0;
        // May be null if null was written, since the default field value is null and only the
        // setter replaces null with "".
        this.mSandBoxPath = in.readString();
        int tmpMPickPhotoType = in.readInt();
        // Uses the same mapping as readFromParcel: -1 becomes null, and any other value is looked
        // up in values().
        this.mPickPhotoType = tmpMPickPhotoType == -1 ? null : PickPhotoType.values()[tmpMPickPhotoType];
        this.mTargetWidth = in.readInt();
        this.mTargetHeight = in.readInt();
        this.mMaxSize = in.readInt();
        this.mIsFinish = in.readByte() != 0;
    }
}
