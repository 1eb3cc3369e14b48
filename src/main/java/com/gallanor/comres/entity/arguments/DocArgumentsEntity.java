/*
 * Passes the options for a document-picking screen as a Parcelable: whether an image-pick entry is
 * offered, plus the size and page limits. The data goes out as a byte for the flag, then two ints
 * with maxSize before maxPages. Both the Parcel constructor and readFromParcel read in that order,
 * so swapping the two ints on one side would silently swap the limits.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

public class DocArgumentsEntity implements Parcelable {

    /**
     * 是否有图片选择的跳转入口
     */
    private boolean hasImagePick;

    /**
     * 最大限制文档大小,单位 K，默认 0，代表不限制
     */
    private int maxSize = 0;
    /**
     * 最大限制文档页数,单位P，默认 0，代表不限制
     */
    private int maxPages = 0;


    public DocArgumentsEntity() {
    }

    /**
     * Stores the values as given, without checks.
     */
    public DocArgumentsEntity(boolean hasImagePick, int maxSize, int maxPages) {
        this.hasImagePick = hasImagePick;
        this.maxSize = maxSize;
        this.maxPages = maxPages;
    }

    /**
     * Keeps both limits at 0, the no-limit value.
     */
    public DocArgumentsEntity(boolean hasImagePick) {
        this.hasImagePick = hasImagePick;
    }

    /**
     * Refreshes an existing instance in place from a Parcel positioned at data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        hasImagePick = source.readByte() != 0;
        maxSize = source.readInt();
        maxPages = source.readInt();
    }

    public static final Creator<DocArgumentsEntity> CREATOR = new Creator<DocArgumentsEntity>() {
        public DocArgumentsEntity createFromParcel(Parcel source) {
            return new DocArgumentsEntity(source);
        }

        public DocArgumentsEntity[] newArray(int size) {
            return new DocArgumentsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag becomes one byte; for example, true is written as 1 and read back as true
        // because 1 != 0.
        dest.writeByte(hasImagePick ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxSize);
        dest.writeInt(this.maxPages);
    }

    protected DocArgumentsEntity(Parcel in) {
        hasImagePick = in.readByte() != 0;
        maxSize = in.readInt();
        maxPages = in.readInt();
    }

    public int getMaxPages() {
        return maxPages;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isHasImagePick() {
        return hasImagePick;
    }

    public void setHasImagePick(boolean hasImagePick) {
        this.hasImagePick = hasImagePick;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
