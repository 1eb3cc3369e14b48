/*
 * Holds one card side's data (type, label, number, validity, rotation, side, width and crop
 * points) and carries it between components as a Parcelable. writeToParcel writes the fields in
 * one fixed sequence. readFromParcel and the Parcel constructor read them back in that same
 * sequence, and all three must stay in step for a round trip to work. Label and number always read
 * back as empty strings rather than null.
 */
package com.gallanor.idcard.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class IdCardInfo implements Parcelable {
    private int side;
    private float width;
    private int type;
    private float rotation;
    private Point[] cropPoints;
    private String label;
    private String number;
    private boolean valid;

    /**
     * Only type, label and validity are set here; side, width and rotation stay 0, cropPoints and
     * number stay null until setters or parcel reads fill them.
     */
    public IdCardInfo(int type, String label, boolean isValid) {
        this.type = type;
        this.label = label;
        this.valid = isValid;
    }

    public int getSide() {
        return side;
    }

    public float getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        // The null check is still needed because the constructor and parcel reads store label
        // without normalising it, so it can be null here.
        return label == null ? "" : label;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isValid() {
        return valid;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setCropPoints(Point[] cropPoints) {
        this.cropPoints = cropPoints;
    }

    public void setNumber(String number) {
        this.number = number == null ? "" : number;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is type, label, number, rotation, valid, side, width, cropPoints; reordering any
        // write without the matching reads shifts every later field.
        dest.writeInt(type);
        dest.writeString(this.label);
        dest.writeString(this.number);
        dest.writeFloat(this.rotation);
        // The boolean travels as a byte, and readers treat any non-zero byte as true.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.side);
        dest.writeFloat(this.width);
        dest.writeTypedArray(this.cropPoints, flags);
    }

    /**
     * Refills this existing instance in place from the same field sequence. Unlike the setters, it
     * can leave label or number null, which the getters then turn into "".
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.label = source.readString();
        this.number = source.readString();
        this.rotation = source.readFloat();
        this.valid = source.readByte() != 0;
        this.side = source.readInt();
        this.width = source.readFloat();
        this.cropPoints = source.createTypedArray(Point.CREATOR);
    }

    protected IdCardInfo(Parcel in) {
        this.type = in.readInt();
        this.label = in.readString();
        this.number = in.readString();
        this.rotation = in.readFloat();
        this.valid = in.readByte() != 0;
        this.side = in.readInt();
        this.width = in.readFloat();
        this.cropPoints = in.createTypedArray(Point.CREATOR);
    }

    /**
     * The framework rebuilds instances through this creator, which delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<IdCardInfo> CREATOR = new Parcelable.Creator<IdCardInfo>() {
        @Override
        public IdCardInfo createFromParcel(Parcel source) {
            return new IdCardInfo(source);
        }

        @Override
        public IdCardInfo[] newArray(int size) {
            return new IdCardInfo[size];
        }
    };
}
