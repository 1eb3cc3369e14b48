/*
 * Holds the options a photo or document picker needs: how many items may be chosen, the crop width
 * and height, whether the camera is offered, photo or document mode, whether to close as soon as
 * picking is done, and the toast texts for choosing too many or too few. It moves between Android
 * components as a Parcelable. writeToParcel writes nine values in a fixed order, and both the
 * Parcel constructor behind CREATOR and readFromParcel read them back in that same order, so a new
 * field must be added to all three at the same position. The getters clamp the counts to at least
 * 1 and turn null toast texts into empty strings.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.type.PickPhotoType;

/**
 * @description 选择图片/文件 参数对象
*/
public class PickPhotoEntity implements Parcelable {


    /**
     * Stored exactly as set and parcelled raw; only getMaxNumber clamps it, so 0 or -3 reads back
     * as 1.
     */
    private int mMaxNumber = 1;
    private int mMinNumber = 1;

    /**
     * The no-argument constructor keeps these 1200 by 1800 defaults; both argument constructors
     * overwrite them.
     */
    private int mImageWidth = 1200;
    private int mImageHeight = 1800;
    /**
     * 是否支持相机
     */
    private boolean mIsSupportCamera = false;
    /**
     * 选择照片或者文档
     */
    private PickPhotoType mPickPhotoType = PickPhotoType.PHOTO;
    /**
     * true : 完成图片选择 马上结束
     */
    private boolean mIsFinish;
    /**
     * 选中图片数量已经超出的Toast
     */
    private String mMaxNumToast;
    /**
     * 选中图片数量小于最小值的Toast
     */
    private String mMinNumToast;

    public PickPhotoEntity() {

    }

    /**
     * Each read must match writeToParcel in type and order, or every later field shifts. The pick
     * type arrives as an ordinal, and -1 restores null. Any other value indexes
     * PickPhotoType.values(), so the writer and the reader must share the same enum constant
     * order.
     */
    protected PickPhotoEntity(Parcel in) {
        mMaxNumber = in.readInt();
        mMinNumber = in.readInt();
        mImageWidth = in.readInt();
        mImageHeight = in.readInt();
        mIsSupportCamera = in.readByte() != 0;
        int tmpMPickPhotoType = in.readInt();
        mPickPhotoType = tmpMPickPhotoType == -1 ? null : PickPhotoType.values()[tmpMPickPhotoType];
        mIsFinish = in.readByte() != 0;
        mMaxNumToast = in.readString();
        mMinNumToast = in.readString();
    }

    /**
     * Repeats the constructor's reads into an existing instance, so it must change whenever
     * writeToParcel or the Parcel constructor changes.
     */
    public void readFromParcel(Parcel in) {
        mMaxNumber = in.readInt();
        mMinNumber = in.readInt();
        mImageWidth = in.readInt();
        mImageHeight = in.readInt();
        mIsSupportCamera = in.readByte() != 0;
        int tmpMPickPhotoType = in.readInt();
        mPickPhotoType = tmpMPickPhotoType == -1 ? null : PickPhotoType.values()[tmpMPickPhotoType];
        mIsFinish = in.readByte() != 0;
        mMaxNumToast = in.readString();
        mMinNumToast = in.readString();
    }

    /**
     * @param maxNumber  最大选中图片数量
     * @param imageWidth 图片裁剪的时候 宽
     * @param imageHeight 图片裁剪的时候 高
     * @param isSupportCamera 是否使用拍照
     * @param pickPhotoType 选择照片或者文档
     * @param isFinish true : 完成图片选择 马上结束
     */
    public PickPhotoEntity(int maxNumber, int imageWidth, int imageHeight, boolean isSupportCamera,
                           PickPhotoType pickPhotoType, boolean isFinish) {
        // This overload never sets mMinNumber, so it stays at the default of 1, and both toast
        // texts stay null until their setters run.
        this.mMaxNumber = maxNumber;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.mIsSupportCamera = isSupportCamera;
        this.mPickPhotoType = pickPhotoType;
        this.mIsFinish = isFinish;

    }

    /**
     * @param maxNumber  最大选中图片数量
     * @param minNumber  最少图片数量
     * @param imageWidth 图片裁剪的时候 宽
     * @param imageHeight 图片裁剪的时候 高
     * @param isSupportCamera 是否使用拍照
     * @param pickPhotoType 选择照片或者文档
     * @param isFinish true : 完成图片选择 马上结束
     */
    public PickPhotoEntity(int maxNumber, int minNumber,int imageWidth, int imageHeight, boolean isSupportCamera,
                           PickPhotoType pickPhotoType, boolean isFinish) {
        this.mMaxNumber = maxNumber;
        this.mMinNumber = minNumber;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.mIsSupportCamera = isSupportCamera;
        this.mPickPhotoType = pickPhotoType;
        this.mIsFinish = isFinish;

    }



    public boolean isFinish()
    {
        return mIsFinish;
    }

    public void setFinish(boolean finish)
    {
        mIsFinish = finish;
    }

    public boolean isSupportCamera()
    {
        return mIsSupportCamera;
    }

    public void setSupportCamera(boolean supportCamera)
    {
        mIsSupportCamera = supportCamera;
    }

    public PickPhotoType getPickPhotoType()
    {
        return mPickPhotoType;
    }

    public void setPickPhotoType(PickPhotoType pickPhotoType)
    {
        mPickPhotoType = pickPhotoType;
    }

    public String getMaxNumToast() {
        // Turns a null text into "" for callers. The field itself can still hold null after
        // parcelling, because writeToParcel writes the raw field.
        return mMaxNumToast == null ? "" : mMaxNumToast;
    }

    public String getMinNumToast() {
        return mMinNumToast == null ? "" : mMinNumToast;
    }

    public void setMinNumToast(String minNumToast){
        this.mMinNumToast = minNumToast == null ? "" : minNumToast;
    }

    public void setMaxNumToast(String maxNumToast) {
        this.mMaxNumToast = maxNumToast == null ? "" : maxNumToast;
    }

    /**
     * 获取最大选中图片数量 (至少为1)
     */
    public int getMaxNumber() {
        // Clamps on read instead of on write, so the raw value survives a parcel round trip: a
        // stored 0 is written as 0 and still reads back as 1.
        return mMaxNumber < 1 ? 1 : mMaxNumber;
    }

    /**
     * 获取最少选中图片数量 (至少为1)
     */
    public int getMinNumber() {
        return mMinNumber < 1 ? 1 : mMinNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.mMaxNumber = maxNumber;
    }

    public void setMinNumber(int minNumber) {
        this.mMinNumber = minNumber;
    }

    public int getImageWidth()
    {
        return mImageWidth;
    }

    public void setImageWidth(int imageWidth)
    {
        mImageWidth = imageWidth;
    }

    public int getImageHeight()
    {
        return mImageHeight;
    }

    public void setImageHeight(int imageHeight)
    {
        mImageHeight = imageHeight;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that both readers follow.
        dest.writeInt(mMaxNumber);
        dest.writeInt(mMinNumber);
        dest.writeInt(mImageWidth);
        dest.writeInt(mImageHeight);
        dest.writeByte(mIsSupportCamera ? (byte) 1 : (byte) 0);
        // Null is encoded as -1, which never clashes with an ordinal because ordinals start at 0.
        dest.writeInt(mPickPhotoType == null ? -1 : mPickPhotoType.ordinal());
        dest.writeByte(mIsFinish ? (byte) 1 : (byte) 0);
        dest.writeString(mMaxNumToast);
        dest.writeString(mMinNumToast);
    }

    /**
     * Android calls createFromParcel to rebuild the object through the protected Parcel
     * constructor.
     */
    public static final Creator<PickPhotoEntity> CREATOR = new Creator<PickPhotoEntity>() {
        @Override
        public PickPhotoEntity createFromParcel(Parcel in) {
            return new PickPhotoEntity(in);
        }

        @Override
        public PickPhotoEntity[] newArray(int size) {
            return new PickPhotoEntity[size];
        }
    };
}
