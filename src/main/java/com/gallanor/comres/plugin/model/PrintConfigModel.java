/*
 * Holds two print limits and four margins as boxed numbers. Gson reads them from JSON keys that
 * match the field names, and the class also passes between Android components as a Parcelable.
 * writeToParcel, the protected constructor and readFromParcel all handle the six fields in one
 * fixed order: allowPrintMaxPages, allowPrintMaxSize, then the bottom, left, right and top
 * margins. Any added or reordered field must be changed in all three places.
 */
package com.gallanor.comres.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrintConfigModel implements Parcelable {

    /**
     * Boxed types keep an absent value as null, separate from 0 or 0.0, and the getters return
     * that null unchanged.
     */
    @SerializedName("allowPrintMaxPages")
    private Integer allowPrintMaxPages;
    @SerializedName("allowPrintMaxSize")
    private Integer allowPrintMaxSize;
    @SerializedName("marginBottom")
    private Double marginBottom;
    @SerializedName("marginLeft")
    private Double marginLeft;
    @SerializedName("marginRight")
    private Double marginRight;
    @SerializedName("marginTop")
    private Double marginTop;

    public PrintConfigModel() {
    }


    /**
     * Fills an existing instance from a Parcel using the same reads as the constructor. If the
     * writer used a different order, a cast fails with ClassCastException, for example when a
     * Double arrives where an Integer is expected.
     */
    public void readFromParcel(Parcel source) {
        this.allowPrintMaxPages = (Integer) source.readValue(Integer.class.getClassLoader());
        this.allowPrintMaxSize = (Integer) source.readValue(Integer.class.getClassLoader());
        this.marginBottom = (Double) source.readValue(Double.class.getClassLoader());
        this.marginLeft = (Double) source.readValue(Double.class.getClassLoader());
        this.marginRight = (Double) source.readValue(Double.class.getClassLoader());
        this.marginTop = (Double) source.readValue(Double.class.getClassLoader());
    }

    public Integer getAllowPrintMaxPages() {
        return allowPrintMaxPages;
    }

    public Integer getAllowPrintMaxSize() {
        return allowPrintMaxSize;
    }

    public Double getMarginBottom() {
        return marginBottom;
    }

    public Double getMarginLeft() {
        return marginLeft;
    }

    public Double getMarginRight() {
        return marginRight;
    }

    public Double getMarginTop() {
        return marginTop;
    }

    public void setAllowPrintMaxPages(Integer allowPrintMaxPages) {
        this.allowPrintMaxPages = allowPrintMaxPages;
    }

    public void setAllowPrintMaxSize(Integer allowPrintMaxSize) {
        this.allowPrintMaxSize = allowPrintMaxSize;
    }

    public void setMarginBottom(Double marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(Double marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(Double marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(Double marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value and gives null its own tag, so readValue
        // restores a null field as null rather than 0. For example, a null marginTop is read back
        // as null.
        dest.writeValue(this.allowPrintMaxPages);
        dest.writeValue(this.allowPrintMaxSize);
        dest.writeValue(this.marginBottom);
        dest.writeValue(this.marginLeft);
        dest.writeValue(this.marginRight);
        dest.writeValue(this.marginTop);
    }

    protected PrintConfigModel(Parcel in) {
        this.allowPrintMaxPages = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allowPrintMaxSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.marginBottom = (Double) in.readValue(Double.class.getClassLoader());
        this.marginLeft = (Double) in.readValue(Double.class.getClassLoader());
        this.marginRight = (Double) in.readValue(Double.class.getClassLoader());
        this.marginTop = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * The framework's entry point for rebuilding an instance from a Parcel, which delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<PrintConfigModel> CREATOR = new Parcelable.Creator<PrintConfigModel>() {
        @Override
        public PrintConfigModel createFromParcel(Parcel source) {
            return new PrintConfigModel(source);
        }

        @Override
        public PrintConfigModel[] newArray(int size) {
            return new PrintConfigModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
