/*
 * Wraps a list of RnPropertyOriginEntity records so the list can travel through an Android Parcel.
 * writeToParcel writes it as a typed list, and both the Parcel constructor used by CREATOR and
 * readFromParcel rebuild it through RnPropertyOriginEntity.CREATOR, so the element class's own
 * write and read orders must agree for this list to come back intact.
 */
package com.gallanor.comres.rn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RnGetPropResultOriginEntity implements Parcelable {

    /**
     * Null until set or read from a parcel; getProperties returns the stored reference, so it can
     * be null.
     */
    private List<RnPropertyOriginEntity> properties;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.properties);
    }

    public void readFromParcel(Parcel source) {
        // Replaces the field with a newly built list rather than filling the existing one.
        this.properties = source.createTypedArrayList(RnPropertyOriginEntity.CREATOR);
    }

    public RnGetPropResultOriginEntity() {
    }

    public List<RnPropertyOriginEntity> getProperties() {
        return properties;
    }

    public void setProperties(List<RnPropertyOriginEntity> properties) {
        this.properties = properties;
    }

    protected RnGetPropResultOriginEntity(Parcel in) {
        this.properties = in.createTypedArrayList(RnPropertyOriginEntity.CREATOR);
    }

    public static final Parcelable.Creator<RnGetPropResultOriginEntity> CREATOR = new Parcelable.Creator<RnGetPropResultOriginEntity>() {
        @Override
        public RnGetPropResultOriginEntity createFromParcel(Parcel source) {
            return new RnGetPropResultOriginEntity(source);
        }

        @Override
        public RnGetPropResultOriginEntity[] newArray(int size) {
            return new RnGetPropResultOriginEntity[size];
        }
    };
}
