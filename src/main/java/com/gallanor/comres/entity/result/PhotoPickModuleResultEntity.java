/*
 * Carries a list of picked photo Uris between components as a Parcelable. The list is written as a
 * typed list and rebuilt with Uri.CREATOR, so each element comes back as a Uri. The list object
 * given to the constructor or setter is stored and returned as it is.
 */
package com.gallanor.comres.entity.result;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoPickModuleResultEntity implements Parcelable {
    private List<Uri> mUriList;

    public PhotoPickModuleResultEntity(List<Uri> uriList) {
        this.mUriList = uriList;
    }

    protected PhotoPickModuleResultEntity(Parcel in) {
        // Pairs with writeTypedList in writeToParcel; a null list written there reads back as
        // null.
        mUriList = in.createTypedArrayList(Uri.CREATOR);
    }

    public static final Creator<PhotoPickModuleResultEntity> CREATOR = new Creator<PhotoPickModuleResultEntity>() {
        @Override
        public PhotoPickModuleResultEntity createFromParcel(Parcel in) {
            return new PhotoPickModuleResultEntity(in);
        }

        @Override
        public PhotoPickModuleResultEntity[] newArray(int size) {
            return new PhotoPickModuleResultEntity[size];
        }
    };

    public List<Uri> getUriList() {
        return mUriList;
    }

    public void setUriList(List<Uri> uriList) {
        this.mUriList = uriList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mUriList);
    }
}
