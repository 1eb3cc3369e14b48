/*
 * Carries a list of picked photo paths, as strings, between components. The list passes through a
 * Parcel as a string list. The list object given to the constructor or setter is stored and
 * returned as it is.
 */
package com.gallanor.comres.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoPickForRNModuleResultEntity implements Parcelable {
    private List<String> mPathList;

    public PhotoPickForRNModuleResultEntity(List<String> pathList) {
        this.mPathList = pathList;
    }

    protected PhotoPickForRNModuleResultEntity(Parcel in) {
        // Builds a new list from the string list that writeToParcel wrote; a null list written
        // there comes back as null.
        mPathList = in.createStringArrayList();
    }

    public static final Creator<PhotoPickForRNModuleResultEntity> CREATOR = new Creator<PhotoPickForRNModuleResultEntity>() {
        @Override
        public PhotoPickForRNModuleResultEntity createFromParcel(Parcel in) {
            return new PhotoPickForRNModuleResultEntity(in);
        }

        @Override
        public PhotoPickForRNModuleResultEntity[] newArray(int size) {
            return new PhotoPickForRNModuleResultEntity[size];
        }
    };

    /**
     * Replaces the held list with a freshly read one, the same way the Parcel constructor does.
     */
    public void readFromParcel(Parcel in){
        mPathList = in.createStringArrayList();
    }

    public List<String> getPathList() {
        return mPathList;
    }

    public void setPathList(List<String> pathList) {
        this.mPathList = pathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(mPathList);
    }
}
