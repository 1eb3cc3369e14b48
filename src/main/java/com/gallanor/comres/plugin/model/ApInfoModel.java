/*
 * Holds two lists of prefix/suffix pairs, apName and directName, and passes them between Android
 * components as a Parcelable. writeToParcel writes apName and then directName with writeTypedList.
 * The protected constructor and readFromParcel read them back in that same order through each
 * element type's CREATOR, so all three must change together. The nested beans share one layout and
 * the same null-to-empty accessors, but each is a separate type with its own CREATOR.
 */
package com.gallanor.comres.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApInfoModel implements Parcelable {

    private List<ApNameBean> apName;
    private List<DirectNameBean> directName;

    public ApInfoModel() {
    }

    /**
     * Refills an existing instance instead of creating a new one. It must read in exactly the
     * order writeToParcel wrote, or each list would receive the other's data.
     */
    public void readFromParcel(Parcel source) {
        this.apName = source.createTypedArrayList(ApNameBean.CREATOR);
        this.directName = source.createTypedArrayList(DirectNameBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a null marker, so createTypedArrayList returns null
        // for it rather than an empty list. Callers of getApName and getDirectName must allow for
        // null.
        dest.writeTypedList(this.apName);
        dest.writeTypedList(this.directName);
    }

    protected ApInfoModel(Parcel in) {
        this.apName = in.createTypedArrayList(ApNameBean.CREATOR);
        this.directName = in.createTypedArrayList(DirectNameBean.CREATOR);
    }

    /**
     * The framework uses this to rebuild instances from a Parcel, and it finds it only because the
     * field is public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ApInfoModel> CREATOR = new Parcelable.Creator<ApInfoModel>() {
        @Override
        public ApInfoModel createFromParcel(Parcel source) {
            return new ApInfoModel(source);
        }

        @Override
        public ApInfoModel[] newArray(int size) {
            return new ApInfoModel[size];
        }
    };

    public List<ApNameBean> getApName() {
        return apName;
    }

    public void setApName(List<ApNameBean> apName) {
        this.apName = apName;
    }

    public List<DirectNameBean> getDirectName() {
        return directName;
    }

    public void setDirectName(List<DirectNameBean> directName) {
        this.directName = directName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Getters return "" for a null field, and setters store "" when given a null argument.
     */
    public static class ApNameBean implements Parcelable {
        private String prefix;
        private String suffix;

        public ApNameBean() {
        }

        public void readFromParcel(Parcel source) {
            this.prefix = source.readString();
            this.suffix = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as they are stored, so a null from the parcel constructor or the
            // default constructor is parcelled as null even though getPrefix shows "".
            dest.writeString(this.prefix);
            dest.writeString(this.suffix);
        }

        protected ApNameBean(Parcel in) {
            this.prefix = in.readString();
            this.suffix = in.readString();
        }

        public static final Parcelable.Creator<ApNameBean> CREATOR = new Parcelable.Creator<ApNameBean>() {
            @Override
            public ApNameBean createFromParcel(Parcel source) {
                return new ApNameBean(source);
            }

            @Override
            public ApNameBean[] newArray(int size) {
                return new ApNameBean[size];
            }
        };

        public String getPrefix() {
            return prefix == null ? "" : prefix;
        }

        public String getSuffix() {
            return suffix == null ? "" : suffix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix == null ? "" : prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix == null ? "" : suffix;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Has the same fields, parcel order and null handling as ApNameBean, but a change made to one
     * class is not carried over to the other.
     */
    public static class DirectNameBean implements Parcelable {
        private String prefix;
        private String suffix;

        public DirectNameBean() {
        }

        public void readFromParcel(Parcel source) {
            this.prefix = source.readString();
            this.suffix = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prefix);
            dest.writeString(this.suffix);
        }

        protected DirectNameBean(Parcel in) {
            this.prefix = in.readString();
            this.suffix = in.readString();
        }

        public static final Parcelable.Creator<DirectNameBean> CREATOR = new Parcelable.Creator<DirectNameBean>() {
            @Override
            public DirectNameBean createFromParcel(Parcel source) {
                return new DirectNameBean(source);
            }

            @Override
            public DirectNameBean[] newArray(int size) {
                return new DirectNameBean[size];
            }
        };

        public String getPrefix() {
            return prefix == null ? "" : prefix;
        }

        public String getSuffix() {
            return suffix == null ? "" : suffix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix == null ? "" : prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix == null ? "" : suffix;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
